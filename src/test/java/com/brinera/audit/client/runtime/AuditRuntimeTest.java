/*
 * Tests how AuditRuntime starts, looks up and stops clients against the tables that
 * ExampleDatabase creates. The class-wide setup registers a planning client, starts it and
 * captures the filter map it is given. The first test checks that map and the enable flag read
 * from SMA_GLOBAL_SETTING.
 */
package com.brinera.audit.client.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.brinera.audit.client.AuditClient;
import com.brinera.audit.client.AuditConstants;
import com.brinera.audit.client.example.ExampleDatabase;
import com.brinera.audit.client.exception.AuditClientException;

import java.util.Arrays;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class AuditRuntimeTest {

	private static AuditClient client;
	private static Map filters;

	@BeforeClass
	public static void startClient() throws Exception {
		ExampleDatabase.create();
		Properties props = offProps(ExampleDatabase.PLANNING);
		// A client already registered for the product code is the one startClient starts.
		client = new AuditClient(props) {
			@Override
			public void setConfigFilterMap(Map confFilterMap) {
				filters = confFilterMap;
				super.setConfigFilterMap(confFilterMap);
			}
		};
		// Starting from false means the later isEnable check shows that startClient took the flag
		// from the database.
		client.setEnable(false);
		AuditRuntime.getAuditClients().put(ExampleDatabase.PLANNING, client);
		assertSame(client, AuditRuntime.startClient(props));
	}

	@Test
	public void startingAClientBuildsItsFiltersAndEnableFlagFromTheDatabase() throws Exception {
		// Of the five SMA_CONFIG rows, C_CFG has no SMA_GLOBAL_CONFIG_MAP row and C_RULE maps to
		// 0, which leaves C_ASSIGN, C_FORM and C_EXPORT. Each key is PLN_APP1, a colon and the
		// lower-cased task name, even for the HUB task, so save form holds only F_FORM's Form and
		// not F_RULE's Rule.
		assertEquals(3, filters.size());
		assertEquals(new Vector(Arrays.asList("Form")), filters.get("PLN_APP1:save form"));
		assertEquals(new Vector(Arrays.asList("ALL")), filters.get("PLN_APP1:export data"));
		assertEquals(new Vector(Arrays.asList("ALL")), filters.get("PLN_APP1:assign user as group member"));
		assertTrue(client.isEnable());

		ExampleDatabase.execute("UPDATE SMA_GLOBAL_SETTING SET ENABLE_AUDIT = 0");
		// updateConfig(null) rereads the flag for the running client; setting it back to 1 leaves
		// the table as create() wrote it.
		AuditRuntime.updateConfig(null);
		assertFalse(client.isEnable());
		ExampleDatabase.execute("UPDATE SMA_GLOBAL_SETTING SET ENABLE_AUDIT = 1");
		AuditRuntime.updateConfig(null);
		assertTrue(client.isEnable());
	}

	/**
	 * Passes if 200 starts on one thread and repeated stops of another product on this thread
	 * finish within the timeout; the loop ends when the starter does.
	 */
	@Test(timeout = 60000)
	public void aProductStopsWhileOthersStart() throws Exception {
		Properties stopped = offProps("STOPPED-1");
		AuditRuntime.startClient(stopped);
		Thread starter = new Thread(() -> {
			for (int i = 0; i < 200; i++) {
				try {
					AuditRuntime.startClient(offProps("STARTED-" + i));
				} catch (AuditClientException e) {
					throw new IllegalStateException(e);
				}
			}
		});
		starter.start();
		while (starter.isAlive()) {
			AuditRuntime.stopClient(stopped);
		}
	}

	private static Properties offProps(String productCode) {
		Properties props = new Properties();
		props.setProperty(AuditConstants.PRODUCT_CODE, productCode);
		props.setProperty(AuditConstants.CACHE_MODE, AuditConstants.CACHE_OFF_MODE);
		return props;
	}

	@Test
	public void startAndLookupRejectMissingSettings() {
		// An empty Properties object gives id 14 with the text for null properties; a cache mode
		// without a product code gives 13, and a blank code passed to getAuditClient gives 14.
		AuditClientException empty = assertThrows(AuditClientException.class,
				() -> AuditRuntime.startClient(new Properties()));
		assertEquals(14, empty.getId());
		assertEquals("Cannot initialize the client: properties are null", empty.getMessage());

		Properties noCode = new Properties();
		noCode.setProperty(AuditConstants.CACHE_MODE, AuditConstants.CACHE_OFF_MODE);
		assertEquals(13, assertThrows(AuditClientException.class,
				() -> AuditRuntime.startClient(noCode)).getId());

		Properties blank = new Properties();
		blank.setProperty(AuditConstants.PRODUCT_CODE, " ");
		assertEquals(14, assertThrows(AuditClientException.class,
				() -> AuditRuntime.getAuditClient(blank)).getId());
	}
}
