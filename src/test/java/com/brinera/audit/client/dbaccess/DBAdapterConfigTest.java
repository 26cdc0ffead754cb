/*
 * Checks how DBAdapter builds the audit console's configuration from global settings, project rows
 * and application rows. Setup inserts two project rows and two application rows, creates an
 * adapter, and loads the globally enabled config ids into the ConfigMap that the tree reads take.
 * Each tree is flattened to one "name status editable" line per node, so a whole product hierarchy
 * compares as one list. Tests that change SMA_GLOBAL_SETTING restore it in finally, because the
 * class shares one database.
 */
package com.brinera.audit.client.dbaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brinera.audit.client.DefaultAuditClient;
import com.brinera.audit.client.dbaccess.config.AuditArea;
import com.brinera.audit.client.dbaccess.config.ConfigMap;
import com.brinera.audit.client.dbaccess.config.Filter;
import com.brinera.audit.client.dbaccess.config.GlobalSettingsBean;
import com.brinera.audit.client.dbaccess.config.Product;
import com.brinera.audit.client.dbaccess.config.Task;
import com.brinera.audit.client.example.ExampleDatabase;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The configuration reads of the audit console. The finance project enables the rule filter and
 * disables data export; its planning application disables forms and enables data export.
 */
public class DBAdapterConfigTest {

	private static DBAdapter adapter;
	private static ConfigMap globalConfig = new ConfigMap();

	@BeforeClass
	public static void configure() throws Exception {
		ExampleDatabase.create();
		// Each entry gives the table, the entity id, the config id and the flag, 1 or 0, that goes
		// into the three VALUES columns.
		Object[][] rows = { { "SMA_PROJECT_CONFIG_MAP", "FIN_PROJ", "C_RULE", 1 },
				{ "SMA_PROJECT_CONFIG_MAP", "FIN_PROJ", "C_EXPORT", 0 },
				{ "SMA_APPLICATION_CONFIG_MAP", "PLN_APP1", "C_FORM", 0 },
				{ "SMA_APPLICATION_CONFIG_MAP", "PLN_APP1", "C_EXPORT", 1 } };
		for (Object[] row : rows) {
			ExampleDatabase.execute("INSERT INTO " + row[0] + " VALUES (?,?,?)", row[1], row[2], row[3]);
		}
		adapter = DBAdapter.initializeAdapter(new DBContext());
		// Each globally enabled id is entered with the value "1".
		for (String configId : (HashSet<String>) adapter.getEnabledConfigsForGlobal(null)) {
			globalConfig.addToGlobalConfig(configId, "1");
		}
	}

	/** Each node as "name status editable", indented by its depth. */
	private static List<String> tree(Vector products) {
		// Products hold a map of areas, areas hold a map of tasks, and tasks hold a collection of
		// filters. Lines follow those maps' iteration order and are indented two spaces per level.
		List<String> lines = new ArrayList<String>();
		for (Object p : products) {
			Product product = (Product) p;
			lines.add(product.getProductName() + " " + product.getStatus() + " " + product.checkEditableStatus());
			for (Object a : product.getChildren().values()) {
				AuditArea area = (AuditArea) a;
				lines.add("  " + area.getAuditAreaName() + " " + area.getStatus() + " " + area.checkEditableStatus());
				for (Object t : area.getChildren().values()) {
					Task task = (Task) t;
					lines.add("    " + task.getTaskName() + " " + task.getStatus() + " " + task.checkEditableStatus());
					for (Object f : task.getChildren()) {
						Filter filter = (Filter) f;
						lines.add("      " + filter.getFilterName() + " " + filter.getStatus() + " " + filter.isEditable());
					}
				}
			}
		}
		return lines;
	}

	private static List<String> tree(String entityId, String level, String projectId) throws Exception {
		// The global settings are read again on each call, so tests that update SMA_GLOBAL_SETTING
		// see the change.
		return tree(adapter.getAllConfiguredTasks(null, entityId, level, projectId, globalConfig,
				adapter.getGlobalSettings(null)));
	}

	@Test
	public void globalTreeHasSharedServicesThenTheOtherProductsWithoutConfigurationAuditing() throws Exception {
		// At GLOBAL level the Rule filter is off even though FIN_PROJ enables it, because project
		// rows are not applied here.
		assertEquals(Arrays.asList(
				"Shared Services true true",
				"  User Provisioning true true",
				"    Assign User As Group Member true true",
				"      ALL true true",
				"PLN-11.1.2.0 false true",
				"  Planning Data false true",
				"    Export Data true true",
				"      ALL true true",
				"    Save Form false true",
				"      Form true true",
				"      Rule false true"), tree(null, "GLOBAL", null));
	}

	@Test
	public void projectRowsSetStatusAndGloballyEnabledFiltersWithoutOneAreLocked() throws Exception {
		// The project row turns Export Data off and Rule on. Form is enabled globally but has no
		// project row, so it is shown as enabled but not editable.
		assertEquals(Arrays.asList(
				"PLN-11.1.2.0 false true",
				"  Planning Data false true",
				"    Export Data false true",
				"      ALL false true",
				"    Save Form true true",
				"      Form true false",
				"      Rule true true"), tree("Finance", "PROJECT", "FIN_PROJ"));

		// With the override flag set, the same Form filter becomes editable.
		ExampleDatabase.execute("UPDATE SMA_GLOBAL_SETTING SET GLB_SETTING_OVERRIDE = 1");
		try {
			// Index 5 is the Form filter line.
			assertEquals("      Form true true", tree("Finance", "PROJECT", "FIN_PROJ").get(5));
		} finally {
			ExampleDatabase.execute("UPDATE SMA_GLOBAL_SETTING SET GLB_SETTING_OVERRIDE = 0");
		}
	}

	@Test
	public void applicationRowsOverrideTheProjectAndMakeFiltersEditable() throws Exception {
		// The application rows re-enable Export Data and disable Form, leaving both editable. Rule
		// has no application row and is shown as enabled but not editable.
		assertEquals(Arrays.asList(
				"PLN-11.1.2.0 false true",
				"  Planning Data false true",
				"    Export Data true true",
				"      ALL true true",
				"    Save Form false true",
				"      Form false true",
				"      Rule true false"), tree("PLN_APP1", "APPLICATION", null));
	}

	@Test
	public void globalSettingsAndStatusReads() throws Exception {
		GlobalSettingsBean settings = adapter.getGlobalSettings(null);
		// The example database starts with auditing enabled and the override off.
		assertTrue(settings.isAuditEnable());
		assertFalse(settings.isAuditOverride());
		assertTrue(adapter.getAuditStatus());
		assertTrue(adapter.checkAuditStatus(null));

		// With ENABLE_AUDIT at 0, both getAuditStatus and checkAuditStatus report false.
		ExampleDatabase.execute("UPDATE SMA_GLOBAL_SETTING SET ENABLE_AUDIT = 0, GLB_SETTING_OVERRIDE = 1");
		try {
			settings = adapter.getGlobalSettings(null);
			assertFalse(settings.isAuditEnable());
			assertTrue(settings.isAuditOverride());
			assertFalse(adapter.getAuditStatus());
			assertFalse(adapter.checkAuditStatus(null));
		} finally {
			ExampleDatabase.execute("UPDATE SMA_GLOBAL_SETTING SET ENABLE_AUDIT = 1, GLB_SETTING_OVERRIDE = 0");
		}

		// Level 1 gives the project id "FIN_PROJ" and level 2 the project name "Finance".
		assertEquals("FIN_PROJ", adapter.getProjectAppIdFromApplication(null, "PLN_APP1", 1));
		assertEquals("Finance", adapter.getProjectAppIdFromApplication(null, "PLN_APP1", 2));
		// The task names come back lower-cased.
		assertEquals(new HashSet<String>(Arrays.asList("assign user as group member")),
				adapter.getAuditTaskNamesForCSS(null));
	}

	@Test
	public void auditConfigurationTakesApplicationThenProjectThenGlobal() throws Exception {
		// Each row lists the application id twice, the task name and id, a config id, the area id
		// and name, and the filter id and name; the Vector ends with "TRUE". The application row
		// decides over the project row, and the project row over the global setting.
		Vector configuration = adapter.getAuditConfiguration(null, ExampleDatabase.PLANNING);

		// Forms are left out: enabled globally but disabled by the application. Data export is in:
		// disabled by the project but enabled by the application.
		assertEquals(Arrays.asList(
				Arrays.asList("PLN_APP1", "PLN_APP1", "Export Data", "T_EXPORT", "C_EXPORT", "A_PLN",
						"Planning Data", "F_EXPORT", "ALL"),
				Arrays.asList("PLN_APP1", "PLN_APP1", "Save Form", "T_SAVE", "C_RULE", "A_PLN",
						"Planning Data", "F_RULE", "Rule"),
				Arrays.asList("PLN_APP1", "PLN_APP1", "Assign User As Group Member", "T_ASSIGN", "C_ASSIGN",
						"A_PROV", "User Provisioning", "F_ASSIGN", "ALL"),
				"TRUE"), configuration);
	}

	@Test
	public void configModifiedDateIsTheGlobalSettingsDateInMilliseconds() throws Exception {
		// Timestamp.valueOf reads the text in the JVM's default time zone, so the expected value
		// is that instant in epoch milliseconds.
		DefaultAuditClient client = new DefaultAuditClient();
		client.init();
		assertEquals(Timestamp.valueOf("2026-12-01 09:30:00").getTime(),
				client.sendToServerForConfigModifyDate(null));
	}
}
