package com.brinera.audit.client.example;

import com.brinera.hit.registry.RegistryUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part for the example and the tests: the audit schema and a small configuration in the
 * database that the registry settings (reg.properties) name. Two products: shared services (HUB)
 * with its user provisioning and configuration tasks, and planning (PLN) with one application.
 */
public class ExampleDatabase {

	public static final String HUB = "HUB-11.1.2.0";
	public static final String PLANNING = "PLN-11.1.2.0";
	public static final String PLANNING_APP = "PLN_APP1";

	/** Table name, then its rows in column order. */
	private static final Object[][][] CONFIGURATION = {
		{ { "PRODUCT" }, { HUB, HUB }, { PLANNING, PLANNING } },
		{ { "VW_APPLICATIONS" },
			{ "1111.HUB", "Shared Services", HUB, "Foundation", "FOUNDATION_PROJ" },
			{ PLANNING_APP, "Planning - Budget", PLANNING, "Finance", "FIN_PROJ" } },
		{ { "SMA_AUDIT_AREA_DIM" }, { "A_PROV", "User Provisioning", HUB },
			{ "A_CFG", "Configuration", HUB }, { "A_PLN", "Planning Data", PLANNING } },
		{ { "SMA_TASK_DIM" }, { "T_ASSIGN", "Assign User As Group Member", "A_PROV" },
			{ "T_CFG", "Configuration Auditing", "A_CFG" }, { "T_SAVE", "Save Form", "A_PLN" },
			{ "T_EXPORT", "Export Data", "A_PLN" } },
		{ { "SMA_FILTER_DIM" }, { "F_ASSIGN", "ALL", "All", "T_ASSIGN" },
			{ "F_CFG", "ALL", "All", "T_CFG" }, { "F_FORM", "Form", "Forms", "T_SAVE" },
			{ "F_RULE", "Rule", "Rules", "T_SAVE" }, { "F_EXPORT", "ALL", "All", "T_EXPORT" } },
		{ { "SMA_CONFIG" }, { "C_ASSIGN", "F_ASSIGN", HUB }, { "C_CFG", "F_CFG", HUB },
			{ "C_FORM", "F_FORM", PLANNING }, { "C_RULE", "F_RULE", PLANNING },
			{ "C_EXPORT", "F_EXPORT", PLANNING } },
		{ { "SMA_GLOBAL_SETTING" }, { 1, 1, 0, Timestamp.valueOf("2026-12-01 09:30:00") } },
		{ { "SMA_GLOBAL_CONFIG_MAP" }, { "C_ASSIGN", 1 }, { "C_FORM", 1 }, { "C_RULE", 0 },
			{ "C_EXPORT", 1 } },
	};

	/** Creates the schema that ships with the library and inserts the configuration. */
	public static void create() throws Exception {
		// RUNSCRIPT is H2 SQL, so reg.properties must name an H2 database. The schema script runs
		// first because every insert below needs its table.
		execute("RUNSCRIPT FROM 'classpath:/sql/audit_schema.sql'");
		for (Object[][] table : CONFIGURATION) {
			// Row 0 holds only the table name, so data rows start at 1. A table given with just
			// its name inserts nothing.
			for (int i = 1; i < table.length; i++) {
				// No column list is given, so each row must hold every column in table order. For
				// example, the row { "C_ASSIGN", "F_ASSIGN", HUB } gives INSERT INTO SMA_CONFIG
				// VALUES (?,?,?).
				StringBuilder sql = new StringBuilder("INSERT INTO " + table[0][0] + " VALUES (?");
				for (int j = 1; j < table[i].length; j++) {
					sql.append(",?");
				}
				execute(sql.append(")").toString(), table[i]);
			}
		}
	}

	/**
	 * Each call opens and closes its own connection and never commits, so the change stays only if
	 * the connection auto-commits (the JDBC default).
	 */
	public static void execute(String sql, Object... values) throws Exception {
		try (Connection conn = RegistryUtils.createNewConnection();
				PreparedStatement statement = conn.prepareStatement(sql)) {
			// JDBC parameters count from 1, so value 0 binds to the first "?".
			for (int i = 0; i < values.length; i++) {
				statement.setObject(i + 1, values[i]);
			}
			statement.execute();
		}
	}

	/** The rows of a query, each as its columns joined by " | ". */
	public static List<String> rows(String sql, Object... values) throws Exception {
		// A SQL NULL comes back from getString as null, and append writes it as "null". So a row
		// with an empty last column reads "A1 | F1 | Period | Q1 | Q2 | null".
		List<String> rows = new ArrayList<String>();
		try (Connection conn = RegistryUtils.createNewConnection();
				PreparedStatement statement = conn.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				statement.setObject(i + 1, values[i]);
			}
			// The result set closes with its statement at the end of the try block, so every row
			// is read inside it.
			ResultSet rs = statement.executeQuery();
			int columns = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				StringBuilder row = new StringBuilder();
				for (int i = 1; i <= columns; i++) {
					row.append(i > 1 ? " | " : "").append(rs.getString(i));
				}
				rows.add(row.toString());
			}
		}
		return rows;
	}
}
