/*
 * Checks the timer trigger: with CacheMode ON and a 300 ms refresh interval, one queued event is
 * written without stopping the client.
 */
package com.brinera.audit.client;

import static com.brinera.audit.client.AuditEvents.*;
import static org.junit.Assert.assertEquals;

import com.brinera.audit.client.example.ExampleDatabase;
import com.brinera.audit.client.runtime.AuditRuntime;

import java.util.Arrays;

import org.junit.Test;

/**
 * CacheMode ON: the timer wakes the flush thread every CacheRefreshInterval ms.
 */
public class AuditCacheTimerTest {

	@Test
	public void queuedEventIsWrittenWhenTheIntervalHasPassed() throws Exception {
		ExampleDatabase.create();
		AuditClientIF planning = AuditRuntime.startClient(props(ExampleDatabase.PLANNING,
				AuditConstants.CACHE_MODE, AuditConstants.CACHE_ON_MODE,
				AuditConstants.CACHE_REFRESH_INTERVAL, "300"));

		planning.auditEvent(event("Save Form", ExampleDatabase.PLANNING_APP, "Form"));
		// awaitFacts polls every 50 ms for up to ten seconds.
		assertEquals(Arrays.asList("T_SAVE | PLN_APP1 | Form"), awaitFacts(1));
	}
}
