package com.brinera.audit.client.example;

import com.brinera.audit.client.AuditClientIF;
import com.brinera.audit.client.AuditConstants;
import com.brinera.audit.client.data.AuditRecord;
import com.brinera.audit.client.data.AuditRecordAttribute;
import com.brinera.audit.client.runtime.AuditRuntime;

import java.sql.Timestamp;
import java.util.Properties;
import java.util.Vector;

/**
 * The library's example: a planning product starts its audit client, without caching or with the
 * CacheMode given as the argument, audits three events (one with attributes, one that its filter
 * drops, one without a user name, which is dropped too), stops the client and prints what was
 * written.
 */
public class AuditExample {

	public static void main(String[] args) throws Exception {
		// The host's part: the registry settings (reg.properties) point at an H2 database; create
		// the audit schema and a small configuration in it.
		ExampleDatabase.create();

		Properties props = new Properties();
		props.setProperty(AuditConstants.PRODUCT_CODE, ExampleDatabase.PLANNING);
		// The first argument, if given, is the CacheMode; without one, events are written
		// directly.
		props.setProperty(AuditConstants.CACHE_MODE, args.length > 0 ? args[0] : AuditConstants.CACHE_OFF_MODE);
		AuditClientIF client = AuditRuntime.startClient(props);

		// Save Form with a Form artifact passes the filter, and its Period change is written as an
		// attribute row.
		AuditRecord saved = event("admin", "Save Form", "Form", "Budget Form");
		AuditRecordAttribute attribute = new AuditRecordAttribute();
		attribute.setAttributeName("Period");
		attribute.setAttributeOldValue("Q1");
		attribute.setAttributeCurrValue("Q2");
		Vector attributes = new Vector();
		attributes.add(attribute);
		// attrObj must hold AuditRecordAttribute objects, which the client converts during
		// validation.
		saved.setAttrObj(attributes);
		client.auditEvent(saved);
		// Only forms are audited for "Save Form", so this rule is dropped.
		client.auditEvent(event("admin", "Save Form", "Rule", "Allocation"));
		// A user name is mandatory, so this is dropped.
		client.auditEvent(event(null, "Export Data", "Data", "Actuals"));

		// Stop before reading: with caching on, stopping drains the queue, so the printed rows
		// include every accepted event.
		AuditRuntime.stopClient(props);

		System.out.println("SMA_AUDIT_FACT:");
		for (String row : ExampleDatabase.rows("SELECT USER_NAME, TASK_ID, STARTTIME, ENDTIME, STATUS,"
				+ " APPLICATION_ID, ARTIFACT_TYPE, ARTIFACT_NAME, APP_DISPLAY_NAME, APP_GROUP_NAME"
				+ " FROM SMA_AUDIT_FACT")) {
			System.out.println("  " + row);
		}
		System.out.println("SMA_AUDIT_ATTRIBUTE_FACT:");
		for (String row : ExampleDatabase.rows("SELECT ATTRIBUTE_NAME, ATTRIBUTE_OLD_VALUE,"
				+ " ATTRIBUTE_CURR_VALUE, SEQ_NUM FROM SMA_AUDIT_ATTRIBUTE_FACT")) {
			System.out.println("  " + row);
		}
	}

	/**
	 * attrObj is left null for these records, and every event gets the same start and end times.
	 */
	private static AuditRecord event(String user, String task, String type, String name) {
		AuditRecord record = new AuditRecord();
		record.setUsername(user);
		record.setTaskname(task);
		record.setApplicationId(ExampleDatabase.PLANNING_APP);
		record.setStatus("Success");
		record.setArtifactType(type);
		record.setArtifactName(name);
		record.setStarttime(Timestamp.valueOf("2026-12-12 10:00:00"));
		record.setEndtime(Timestamp.valueOf("2026-12-12 10:05:00"));
		return record;
	}
}
