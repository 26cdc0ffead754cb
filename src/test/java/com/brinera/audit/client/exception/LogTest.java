package com.brinera.audit.client.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class LogTest {

	@Test
	public void messagesAboveTheLevelAreWrittenWithTheirBundleTextAndCaller() throws Exception {
		Log.error("11020", new String[] { "ORA-00942" });
		Log.info("11000", new String[] { "PLN-11.1.2.0" });

		String log = read(Log.getLogFilePath());
		assertTrue(log, log.contains("[ERROR] [" + LogTest.class.getName()
				+ ".messagesAboveTheLevelAreWrittenWithTheirBundleTextAndCaller:17]"
				+ " Audit database call failed: ORA-00942"));
		assertTrue(log, log.contains("[NOTIFICATION] Audit Client has been created for product PLN-11.1.2.0"));
	}

	@Test
	public void debugIsWrittenOnlyAfterTheLevelIsLowered() throws Exception {
		Log.debug("51009");
		assertFalse(read(Log.getLogFilePath()).contains("Will not accept"));

		Log.setLogLevel(Log.DEBUG_LEVEL);
		Log.debug("51009");
		assertTrue(read(Log.getLogFilePath()).contains("[TRACE] Will not accept any request as Client is stopped"));
	}

	@Test
	public void exceptionMessagesComeFromTheErrorBundleUnlessSetDirectly() {
		AuditClientException set = new AuditClientException("Client stopped");
		set.setId(14);
		assertEquals("Client stopped", set.getMessage());

		assertEquals("Cannot initialize the client: no product",
				AuditLoggingHandler.getStringMessage(14, new String[] { "", "no product" }));
	}

	public static String read(String path) throws Exception {
		return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
	}
}
