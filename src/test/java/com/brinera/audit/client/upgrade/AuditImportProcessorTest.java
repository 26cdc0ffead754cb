/*
 * Feeds CSV text through AuditImportProcessor into the tables that ExampleDatabase creates and
 * checks both the stored rows and the report from getMSRLog. Each import builds a new processor on
 * an in-memory stream. The tables are created once for the class, so rows that one test writes are
 * visible to the others.
 */
package com.brinera.audit.client.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brinera.audit.client.example.ExampleDatabase;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class AuditImportProcessorTest {

	/**
	 * Two lines come ahead of the data rows in each CSV given to the processor.
	 */
	private static final String HEADERS = "AUDIT DATA\nID,USER,...\n";

	/**
	 * F1 to F3 name tasks found in SMA_TASK_DIM and are imported; F4's Unknown Task is not, so the
	 * report counts 3.
	 */
	private static final String FACTS = HEADERS
			+ "F1,admin,,15-Mar-2011 14:05:00,15-Mar-2011 14:10:00,Success,PLN_APP1,Form,Budget,,"
			+ "Save Form,Planning Data,PLN-11.1.1.3,1,Old Name,Old Group\n"
			+ "F2,admin,,15-Mar-2011 15:00:00,15-Mar-2011 15:01:00,Success,1111.HUB:-:HSS,USER,jdoe,,"
			+ "Assign User As Group Member,User Provisioning,HREG-9.5.0,1.0,Shared Services,Foundation\n"
			+ "F3,admin,,15-Mar-2011 16:00:00,15-Mar-2011 16:00:00,Success,PLN_APP1,,,,"
			+ "Export Data,Planning Data,PLN-11.1.1.3,0,,\n"
			+ "F4,admin,,15-Mar-2011 17:00:00,15-Mar-2011 17:00:00,Success,PLN_APP1,Form,Budget,,"
			+ "Unknown Task,Planning Data,PLN-11.1.1.3,1,,\n";

	@BeforeClass
	public static void createDatabase() throws Exception {
		ExampleDatabase.create();
	}

	private static String importCsv(String artifactType, String csv) {
		return new AuditImportProcessor(new ByteArrayInputStream(csv.getBytes(StandardCharsets.UTF_8)))
				.doImport(artifactType, "id", artifactType, "/Audit/" + artifactType).getMSRLog();
	}

	@Test
	public void factsLandWithTheirTasksAndTheSameFileAgainAddsNothing() throws Exception {
		String report = importCsv("AuditData", FACTS);

		// Dates in dd-MMM-yyyy HH:mm:ss form are stored as timestamps; for example, 15-Mar-2011
		// 14:05:00 becomes 2011-03-15 14:05:00.
		assertEquals(Arrays.asList(
				"F1 | T_SAVE | PLN_APP1 | Budget | 2011-03-15 14:05:00 | 2011-03-15 14:10:00 | Planning - Budget | Finance",
				"F2 | T_ASSIGN | Shared Services | jdoe | 2011-03-15 15:00:00 | 2011-03-15 15:01:00 | Shared Services | Foundation",
				"F3 | T_CFG | PLN_APP1 | F_EXPORT | 2011-03-15 16:00:00 | 2011-03-15 16:00:00 | Planning - Budget | Finance"),
				facts());
		assertTrue(report, report.contains("details=\"3 records of AuditData imported"));
		assertFalse(report, report.contains("ErrorCode"));

		// Importing the same rows again adds none and raises no error, so facts already present
		// are skipped rather than reported.
		report = importCsv("AuditData", FACTS);
		assertEquals(3, facts().size());
		assertTrue(report, report.contains("details=\"0 records of AuditData imported"));
		assertFalse(report, report.contains("ErrorCode"));
	}

	@Test
	public void attributesLand() throws Exception {
		// Empty fields are stored as null, whether they trail, as in A1, or sit inside the row, as
		// in A2.
		String report = importCsv("AuditAttributeData", HEADERS + "A1,F1,Period,Q1,Q2,\nA2,F2,Group,,Admins,assign\n");

		assertEquals(Arrays.asList("A1 | F1 | Period | Q1 | Q2 | null", "A2 | F2 | Group | null | Admins | assign"),
				ExampleDatabase.rows("SELECT * FROM SMA_AUDIT_ATTRIBUTE_FACT ORDER BY AUDIT_ATTRIBUTE_ID"));
		assertTrue(report, report.contains("details=\"2 records of AuditAttributeData imported"));
	}

	@Test
	public void rowWithABadDateIsAnErrorInTheReport() throws Exception {
		// 2011-03-15 lacks the dd-MMM-yyyy HH:mm:ss form that the other rows use; the report names
		// the error, repeats the raw row as its arguments, and no F9 row is written.
		String report = importCsv("AuditData", HEADERS
				+ "F9,admin,,2011-03-15,15-Mar-2011 14:10:00,Success,PLN_APP1,Form,Budget,,"
				+ "Save Form,Planning Data,PLN-11.1.1.3,1,,\n");

		assertTrue(report, report.contains("details=\"EPMAudit-11053"));
		assertTrue(report, report.contains("arguments=\"F9,admin,,2011-03-15"));
		assertEquals(0, ExampleDatabase.rows("SELECT * FROM SMA_AUDIT_FACT WHERE AUDIT_FACT_ID = ?", "F9").size());
	}

	private static List<String> facts() throws Exception {
		// AUDIT_FACT_ID < 'F9' compares strings, so F9 is left out whichever test runs first.
		return ExampleDatabase.rows("SELECT AUDIT_FACT_ID, TASK_ID, APPLICATION_ID, ARTIFACT_NAME, STARTTIME,"
				+ " ENDTIME, APP_DISPLAY_NAME, APP_GROUP_NAME FROM SMA_AUDIT_FACT WHERE AUDIT_FACT_ID < ?"
				+ " ORDER BY AUDIT_FACT_ID", "F9");
	}
}
