package com.brinera.audit.client.exception;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class LogTest {

	@Test
	public void messagesAboveTheLevelAreWrittenWithTheirBundleTextAndCaller() throws Exception {
		Log.error("31000");
		Log.info("11000", new String[] { "PLN-11.1.2.0" });
		Log.debug("51009");

		String log = new String(Files.readAllBytes(Paths.get(Log.getLogFilePath())), StandardCharsets.UTF_8);
		assertTrue(log, log.contains("[ERROR] [" + LogTest.class.getName()
				+ ".messagesAboveTheLevelAreWrittenWithTheirBundleTextAndCaller:16]"
				+ " Cannot initialize the client without properties"));
		assertTrue(log, log.contains("[NOTIFICATION] Audit Client has been created for product PLN-11.1.2.0"));
		assertFalse(log, log.contains("Will not accept"));
	}
}
