package com.brinera.audit.client;

import static com.brinera.audit.client.AuditEvents.*;
import static org.junit.Assert.assertEquals;

import com.brinera.audit.client.example.ExampleDatabase;
import com.brinera.audit.client.runtime.AuditRuntime;

import java.util.Arrays;
import java.util.Properties;

import org.junit.Test;

/**
 * CacheMode ON with a CacheSize above the queue's limit of 10000 events, so only a full queue
 * wakes the flush thread before the client stops.
 */
public class AuditCacheOverflowTest {

	/**
	 * The timeout fails the test, instead of hanging, if the call that meets the full queue never
	 * returns.
	 */
	@Test(timeout = 60000)
	public void eventThatMeetsAFullQueueWaitsForTheFlushThreadAndIsWritten() throws Exception {
		ExampleDatabase.create();
		Properties props = props(ExampleDatabase.PLANNING,
				AuditConstants.CACHE_MODE, AuditConstants.CACHE_ON_MODE, AuditConstants.CACHE_SIZE, "20000");
		AuditClientIF planning = AuditRuntime.startClient(props);
		// <= gives 10001 events, one more than the queue holds, so the last call meets a full
		// queue.
		for (int i = 0; i <= 10000; i++) {
			planning.auditEvent(event("Save Form", ExampleDatabase.PLANNING_APP, "Form"));
		}
		AuditRuntime.stopClient(props);
		// Every event, including the one that waited, must be written by the time stopClient
		// returns.
		assertEquals(Arrays.asList("10001"), ExampleDatabase.rows("SELECT COUNT(*) FROM SMA_AUDIT_FACT"));
	}
}
