/*
 * Tests the audit client's logging: Log writes messages at or above its level to the file from
 * getLogFilePath, with text from its message bundle, and AuditClientException turns an id and
 * parameters into text. The level is set through a static call, so a test that lowers it affects
 * what later tests write. Every check reads the whole file, so lines from earlier tests are in it
 * too.
 */
package com.brinera.audit.client.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class LogTest {

	@Test
	public void messagesAboveTheLevelAreWrittenWithTheirBundleTextAndCaller() throws Exception {
		// The expected caller part names this class and method plus the source line of this call,
		// so moving the call breaks the first assertion.
		Log.error("11020", new String[] { "ORA-00942" });
		Log.info("11000", new String[] { "PLN-11.1.2.0" });

		String log = read(Log.getLogFilePath());
		assertTrue(log, log.contains("[ERROR] [" + LogTest.class.getName()
				+ ".messagesAboveTheLevelAreWrittenWithTheirBundleTextAndCaller:19]"
				+ " Audit database call failed: ORA-00942"));
		assertTrue(log, log.contains("[NOTIFICATION] Audit Client has been created for product PLN-11.1.2.0"));
	}

	@Test
	public void debugIsWrittenOnlyAfterTheLevelIsLowered() throws Exception {
		// At the default level this message is not written; the check holds only if no earlier
		// test lowered the level and wrote it.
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

		// Parameter index 1 fills the slot after the colon in id 14's text.
		assertEquals("Cannot initialize the client: no product",
				AuditLoggingHandler.getStringMessage(14, new String[] { "", "no product" }));

		AuditClientException numeric = new AuditClientException();
		numeric.setId(14);
		numeric.setParameter(1, 5);
		assertEquals("Cannot initialize the client: 5", numeric.getMessage());
	}

	@Test
	public void throwableWithNoFrameOfTheClientIsLoggedWithItsTopFrame() throws Exception {
		Log.setLogLevel(Log.INFO_LEVEL);
		Exception outside = new Exception("outside");
		// The only frame lies outside the client, so the root cause falls back to it, written as
		// class.method(line).
		outside.setStackTrace(new StackTraceElement[] { new StackTraceElement("java.lang.Thread", "run", null, 840) });
		Log.error(outside);
		assertTrue(read(Log.getLogFilePath()).contains(
				"[MESSAGE - java.lang.Exception: outside, ROOT CAUSE - java.lang.Thread.run(840)]"));

		outside.setStackTrace(new StackTraceElement[0]);
		assertEquals("[MESSAGE - java.lang.Exception: outside]", Log.getMethodCallAsString(outside));
	}

	@Test
	public void consoleHandlerLeavesTheErrorStreamOpen() {
		PrintStream err = System.err;
		PrintStream probe = new PrintStream(new ByteArrayOutputStream());
		System.setErr(probe);
		try {
			// The handler is built while the probe is System.err; checkError stays false only if
			// printing to the probe still works, which fails once a PrintStream is closed.
			new AuditClientConsoleHandler();
		} finally {
			System.setErr(err);
		}
		probe.print("still open");
		assertFalse(probe.checkError());
	}

	public static String read(String path) throws Exception {
		return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
	}
}
