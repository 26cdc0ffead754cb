/*
 * Checks the size trigger of the cache: with CacheSize 2, one queued event stays unwritten and the
 * second lets the flush thread write both, attributes included. One planning client is started for
 * the whole class, and both fact tables are emptied before each test. Results are read with
 * awaitFacts because the writes happen on the flush thread.
 */
package com.brinera.audit.client;

import static com.brinera.audit.client.AuditEvents.*;
import static org.junit.Assert.assertEquals;

import com.brinera.audit.client.data.AuditRecord;
import com.brinera.audit.client.example.ExampleDatabase;
import com.brinera.audit.client.runtime.AuditRuntime;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * CacheMode ON with CacheSize 2: the flush thread writes the queue once it holds two events.
 */
public class AuditCacheSizeTest {

	private static final String APP = ExampleDatabase.PLANNING_APP;

	private static AuditClientIF planning;

	@BeforeClass
	public static void startClient() throws Exception {
		ExampleDatabase.create();
		planning = AuditRuntime.startClient(props(ExampleDatabase.PLANNING,
				AuditConstants.CACHE_MODE, AuditConstants.CACHE_ON_MODE, AuditConstants.CACHE_SIZE, "2"));
	}

	@Before
	public void clear() throws Exception {
		clearFacts();
	}

	@Test
	public void secondEventWritesBothWithTheirAttributes() throws Exception {
		planning.auditEvent(event("Save Form", APP, "Form", attribute("Period", "Q1", "Q2")));
		// This is read at once rather than awaited, because one event is below the size of two and
		// nothing may be written yet.
		assertEquals(Collections.emptyList(), facts());

		planning.auditEvent(event("Export Data", APP, "Data", attribute("Scenario", "Plan", "Actual")));
		// facts() orders by task id, so T_EXPORT is listed first whatever order the flush wrote
		// in.
		assertEquals(Arrays.asList("T_EXPORT | PLN_APP1 | Data", "T_SAVE | PLN_APP1 | Form"), awaitFacts(2));
		assertEquals(Arrays.asList("T_SAVE | Period | Q1 | Q2 | null",
				"T_EXPORT | Scenario | Plan | Actual | null"), attributes());
	}

	@Test
	public void incompleteOrUnknownProductRecordIsDroppedAndLaterEventsAreStillWritten() throws Exception {
		// The record without a task is dropped, while the complete one after it is still written.
		planning.auditEvent(event(null, APP, "Form"));
		planning.auditEvent(event("Save Form", APP, "Form"));
		assertEquals(Arrays.asList("T_SAVE | PLN_APP1 | Form"), awaitFacts(1));

		AuditRecord noUser = event("Export Data", APP, "Data");
		noUser.setUsername(null);
		planning.auditEvent(noUser);
		planning.auditEvent(event("Export Data", APP, "Data"));
		assertEquals(Arrays.asList("T_EXPORT | PLN_APP1 | Data", "T_SAVE | PLN_APP1 | Form"), awaitFacts(2));

		// The tables are cleared mid-test, so the last check counts only rows from this step.
		clearFacts();
		// This queues a record directly under a product code no client was started with; only the
		// planning event queued after it reaches the table.
		AuditRuntime.auditDataCaching.addEventToCache(event("Save Form", APP, "Form"), "NO-SUCH-PRODUCT");
		planning.auditEvent(event("Export Data", APP, "Data"));
		assertEquals(Arrays.asList("T_EXPORT | PLN_APP1 | Data"), awaitFacts(1));
	}
}
