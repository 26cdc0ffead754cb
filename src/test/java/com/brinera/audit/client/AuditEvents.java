/*
 * Builds the inputs and reads the outputs of the audit tests. It makes client Properties from a
 * product code and key-value pairs, AuditRecords with a fixed user, status, artifact name and
 * times, and attribute objects. Through ExampleDatabase it empties and queries SMA_AUDIT_FACT and
 * SMA_AUDIT_ATTRIBUTE_FACT, with each row returned as one string. awaitFacts polls for writes made
 * on the flush thread.
 */
package com.brinera.audit.client;

import com.brinera.audit.client.data.AuditRecord;
import com.brinera.audit.client.data.AuditRecordAttribute;
import com.brinera.audit.client.example.ExampleDatabase;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
 * Events, client settings and the written rows, for the tests that audit events.
 */
public class AuditEvents {

	/**
	 * These are in Timestamp.valueOf form, which is also how the time columns appear in the row
	 * strings the tests expect.
	 */
	static final String START = "2026-12-12 10:00:00";
	static final String END = "2026-12-12 10:05:00";

	/**
	 * The settings must come in key, value pairs; with an odd count the last key has no value to
	 * read.
	 */
	static Properties props(String productCode, String... settings) {
		Properties props = new Properties();
		props.setProperty(AuditConstants.PRODUCT_CODE, productCode);
		for (int i = 0; i < settings.length; i += 2) {
			props.setProperty(settings[i], settings[i + 1]);
		}
		return props;
	}

	static AuditRecord event(String task, String applicationId, String artifactType,
			AuditRecordAttribute... attributes) {
		AuditRecord record = new AuditRecord();
		record.setUsername("admin");
		record.setTaskname(task);
		record.setApplicationId(applicationId);
		record.setStatus("Success");
		record.setArtifactType(artifactType);
		record.setArtifactName("Budget");
		record.setStarttime(Timestamp.valueOf(START));
		record.setEndtime(Timestamp.valueOf(END));
		// attrObj is always set, and is an empty Vector when no attributes are given.
		record.setAttrObj(new Vector(Arrays.asList(attributes)));
		return record;
	}

	static AuditRecordAttribute attribute(String name, String oldValue, String currValue) {
		AuditRecordAttribute attribute = new AuditRecordAttribute();
		attribute.setAttributeName(name);
		attribute.setAttributeOldValue(oldValue);
		attribute.setAttributeCurrValue(currValue);
		return attribute;
	}

	static void clearFacts() throws Exception {
		// Both tables are emptied so that each test counts only its own rows.
		ExampleDatabase.execute("DELETE FROM SMA_AUDIT_FACT");
		ExampleDatabase.execute("DELETE FROM SMA_AUDIT_ATTRIBUTE_FACT");
	}

	static List<String> facts() throws Exception {
		// The rows are sorted on all three columns, so the list does not depend on write order.
		return ExampleDatabase.rows("SELECT TASK_ID, APPLICATION_ID, ARTIFACT_TYPE FROM SMA_AUDIT_FACT"
				+ " ORDER BY TASK_ID, APPLICATION_ID, ARTIFACT_TYPE");
	}

	static List<String> attributes() throws Exception {
		// The join keeps only attribute rows whose fact row exists, sorted by attribute name.
		return ExampleDatabase.rows("SELECT f.TASK_ID, a.ATTRIBUTE_NAME, a.ATTRIBUTE_OLD_VALUE,"
				+ " a.ATTRIBUTE_CURR_VALUE, a.SEQ_NUM FROM SMA_AUDIT_ATTRIBUTE_FACT a"
				+ " JOIN SMA_AUDIT_FACT f ON f.AUDIT_FACT_ID = a.AUDIT_FACT_ID ORDER BY a.ATTRIBUTE_NAME");
	}

	/** The fact rows once there are at least count of them, or after ten seconds. */
	static List<String> awaitFacts(int count) throws Exception {
		// The deadline is ten seconds from the first call.
		long end = System.currentTimeMillis() + 10000;
		List<String> facts = facts();
		// The loop stops once count rows exist, so rows written later are missed. After the
		// deadline it returns what is there, and the caller's assertion shows the shortfall.
		while (facts.size() < count && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			facts = facts();
		}
		return facts;
	}
}
