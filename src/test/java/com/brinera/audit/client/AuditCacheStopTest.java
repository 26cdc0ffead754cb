/*
 * Checks that stopping the only started client writes the still-queued event before stopClient
 * returns. It also checks that a stopped client writes nothing more. Separately, flushClient must
 * reject a blank product code with error id 14.
 */
package com.brinera.audit.client;

import static com.brinera.audit.client.AuditEvents.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.brinera.audit.client.example.ExampleDatabase;
import com.brinera.audit.client.exception.AuditClientException;
import com.brinera.audit.client.runtime.AuditRuntime;

import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;

import org.junit.Test;

/**
 * CacheMode ON with the default size and interval: stopping the last client drains the queue.
 */
public class AuditCacheStopTest {

	@Test(timeout = 20000)
	public void stopWritesWhatIsQueuedAndNothingAfterIt() throws Exception {
		ExampleDatabase.create();
		Properties props = props(ExampleDatabase.PLANNING);
		AuditClientIF planning = AuditRuntime.startClient(props);

		planning.auditEvent(event("Save Form", ExampleDatabase.PLANNING_APP, "Form"));
		// This is read at once: under the default settings the single event is still in the queue.
		assertEquals(Collections.emptyList(), facts());

		AuditRuntime.stopClient(props);
		// No waiting is needed, because the queued event is already written when stopClient
		// returns.
		assertEquals(Arrays.asList("T_SAVE | PLN_APP1 | Form"), facts());

		planning.auditEvent(event("Export Data", ExampleDatabase.PLANNING_APP, "Data"));
		assertEquals(Arrays.asList("T_SAVE | PLN_APP1 | Form"), facts());
	}

	@Test
	public void flushClientRejectsABlankProductCode() {
		// A code of one space counts as blank.
		assertEquals(14, assertThrows(AuditClientException.class,
				() -> AuditRuntime.flushClient(" ")).getId());
	}
}
