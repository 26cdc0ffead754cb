/*
 * Exercises the direct write path with CacheMode OFF, where rows are read right after auditEvent
 * with no waiting. Two clients, planning and hub, are started once for the class, and each test
 * begins with empty fact tables. The tests cover fact and attribute columns, filtering by task and
 * artifact type, and mandatory fields. They also cover a blank end time sent through the database
 * handler, a failed retry on a fresh connection, and disabled or stopped clients.
 */
package com.brinera.audit.client;

import static com.brinera.audit.client.AuditEvents.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.brinera.audit.client.data.AuditRecord;
import com.brinera.audit.client.dbaccess.DBAdapter;
import com.brinera.audit.client.example.ExampleDatabase;
import com.brinera.audit.client.exception.AuditClientException;
import com.brinera.audit.client.runtime.AuditRuntime;

import java.sql.Connection;
import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;
import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Events written directly, with CacheMode OFF.
 */
public class AuditClientTest {

	/**
	 * The clients are cast to AuditClient because the tests call setEnable and setState and read
	 * STARTED.
	 */
	private static AuditClient planning;
	private static AuditClient hub;

	@BeforeClass
	public static void startClients() throws Exception {
		ExampleDatabase.create();
		planning = (AuditClient) AuditRuntime.startClient(offProps(ExampleDatabase.PLANNING));
		hub = (AuditClient) AuditRuntime.startClient(offProps(ExampleDatabase.HUB));
	}

	/**
	 * stoppedOrDisabledClientWritesNothing rebuilds these same properties to stop each client.
	 */
	static Properties offProps(String productCode) {
		return props(productCode, AuditConstants.CACHE_MODE, AuditConstants.CACHE_OFF_MODE);
	}

	@Before
	public void clear() throws Exception {
		clearFacts();
	}

	@Test
	public void eventWithAttributesLandsAsOneFactAndItsAttributes() throws Exception {
		// The attribute whose name is a single space is not written; only Period appears below.
		planning.auditEvent(event("Save Form", ExampleDatabase.PLANNING_APP, "Form",
				attribute("Period", "Q1", "Q2"), attribute(" ", "x", "y")));

		assertEquals(Arrays.asList("T_SAVE | PLN_APP1 | admin | Success | Form | Budget | "
				+ START + " | " + END + " | Planning - Budget | Finance"),
				ExampleDatabase.rows("SELECT TASK_ID, APPLICATION_ID, USER_NAME, STATUS, ARTIFACT_TYPE,"
						+ " ARTIFACT_NAME, STARTTIME, ENDTIME, APP_DISPLAY_NAME, APP_GROUP_NAME FROM SMA_AUDIT_FACT"));
		assertEquals(Arrays.asList("T_SAVE | Period | Q1 | Q2 | null"), attributes());
	}

	@Test
	public void sharedServicesGroupMembershipIsStoredUnderSharedServicesWithAssign() throws Exception {
		// The id "1111.HUB:-:HSS" is stored as "Shared Services", the empty old value comes back
		// null, and "assign" lands in the SEQ_NUM column.
		hub.auditEvent(event("Assign User As Group Member", "1111.HUB:-:HSS", "USER",
				attribute("Group", "", "Admins")));

		assertEquals(Arrays.asList("T_ASSIGN | Shared Services | USER"), facts());
		assertEquals(Arrays.asList("T_ASSIGN | Group | null | Admins | assign"), attributes());
	}

	@Test
	public void filtersPassConfiguredTypesOfConfiguredTasksOnly() throws Exception {
		// Only Export Data with any type and Save Form with Form pass. An id with a ":-:" suffix
		// matches PLN_APP1 and is stored whole, while Delete Form and OTHER_APP are dropped.
		String app = ExampleDatabase.PLANNING_APP;
		planning.auditEvent(event("Export Data", app, "Anything"));
		planning.auditEvent(event("Save Form", app, "Form"));
		planning.auditEvent(event("Save Form", app, "Rule"));
		planning.auditEvent(event("Save Form", app + ":-:Budget", "Form"));
		planning.auditEvent(event("Delete Form", app, "Form"));
		planning.auditEvent(event("Save Form", "OTHER_APP", "Form"));

		assertEquals(Arrays.asList("T_EXPORT | PLN_APP1 | Anything", "T_SAVE | PLN_APP1 | Form",
				"T_SAVE | PLN_APP1:-:Budget | Form"), facts());
	}

	@Test
	public void recordMissingAMandatoryFieldWritesNothing() throws Exception {
		AuditRecord noUser = event("Save Form", ExampleDatabase.PLANNING_APP, "Form");
		// An empty user name is treated like a missing one.
		noUser.setUsername("");
		AuditRecord noTask = event(null, ExampleDatabase.PLANNING_APP, "Form");
		AuditRecord noApplication = event("Save Form", null, "Form");
		AuditRecord noStatus = event("Save Form", ExampleDatabase.PLANNING_APP, "Form");
		noStatus.setStatus(null);
		for (AuditRecord record : Arrays.asList(noUser, noTask, noApplication, noStatus)) {
			planning.auditEvent(record);
		}
		assertEquals(Collections.emptyList(), facts());
	}

	@Test
	public void blankEndTimeIsWrittenAsNoEndTime() throws Exception {
		// The record is passed as field values, bypassing the client, and an end time of "" is
		// stored as a null ENDTIME.
		AuditRuntime.getDBHandler().sendToServer(null, serverRecord("admin", ""));
		assertEquals(Arrays.asList("T_SAVE | " + START + " | null"),
				ExampleDatabase.rows("SELECT TASK_ID, STARTTIME, ENDTIME FROM SMA_AUDIT_FACT"));
	}

	@Test
	public void failureOfTheRetryOnAFreshConnectionReachesTheCaller() throws Exception {
		DBAdapter adapter = AuditRuntime.getDBHandler().getAdapter();
		Connection closed = adapter.getContext().getDbConnection();
		// The closed connection makes the first attempt fail. With a 300-character user name the
		// retry on a fresh connection fails too, and that failure must reach the caller as
		// AuditClientException.
		closed.close();
		char[] tooLong = new char[300];
		Arrays.fill(tooLong, 'u');
		assertThrows(AuditClientException.class,
				() -> adapter.auditEvent(closed, serverRecord(new String(tooLong), "12-12-2026 10:05:00")));
	}

	/** An event as the validator hands it to the database handler. */
	private static Vector serverRecord(String user, String endTime) {
		// The fields are user, task, application id, start, end, status, artifact type, artifact
		// name, optional task info and an empty attribute Vector.
		return new Vector(Arrays.asList(user, "Save Form", ExampleDatabase.PLANNING_APP,
				"12-12-2026 10:00:00", endTime, "Success", "Form", "Budget", "", new Vector()));
	}

	@Test(timeout = 20000)
	public void stoppedOrDisabledClientWritesNothing() throws Exception {
		// While the client is disabled its event is dropped.
		planning.setEnable(false);
		planning.auditEvent(event("Save Form", ExampleDatabase.PLANNING_APP, "Form"));
		planning.setEnable(true);

		// Once every client is stopped the cache is shut down; without caching that returns at once.
		AuditRuntime.stopClient(offProps(ExampleDatabase.HUB));
		AuditRuntime.stopClient(offProps(ExampleDatabase.PLANNING));
		// This event arrives after the client is stopped and must write nothing.
		planning.auditEvent(event("Save Form", ExampleDatabase.PLANNING_APP, "Form"));
		// Both shared clients are set back to STARTED so that tests running after this one can
		// still use them.
		planning.setState(planning.STARTED);
		hub.setState(hub.STARTED);

		assertEquals(Collections.emptyList(), facts());
	}
}
