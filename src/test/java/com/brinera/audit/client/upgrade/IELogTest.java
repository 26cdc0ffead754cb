/*
 * Checks IELog the way LogTest checks Log: a debug message reaches its file only after the level
 * is lowered to DEBUG_LEVEL. An exception whose only frame lies outside the client is logged with
 * that frame as its root cause.
 */
package com.brinera.audit.client.upgrade;

import static com.brinera.audit.client.exception.LogTest.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IELogTest {

	@Test
	public void debugIsWrittenOnlyAfterTheLevelIsLowered() throws Exception {
		IELog.debug("51005");
		assertFalse(read(IELog.getLogFilePath()).contains("Writing Audit Records"));

		IELog.setLogLevel(IELog.DEBUG_LEVEL);
		IELog.debug("51005");
		assertTrue(read(IELog.getLogFilePath()).contains("[TRACE] Writing Audit Records for migrated Artifacts ..."));
	}

	@Test
	public void throwableWithNoFrameOfTheClientIsLoggedWithItsTopFrame() throws Exception {
		// The level goes back to INFO_LEVEL here, since the debug test leaves it lowered through a
		// static call.
		IELog.setLogLevel(IELog.INFO_LEVEL);
		Exception outside = new Exception("outside");
		outside.setStackTrace(new StackTraceElement[] { new StackTraceElement("java.lang.Thread", "run", null, 840) });
		IELog.error(outside);
		assertTrue(read(IELog.getLogFilePath()).contains(
				"[MESSAGE - java.lang.Exception: outside, ROOT CAUSE - java.lang.Thread.run(840)]"));

		outside.setStackTrace(new StackTraceElement[0]);
		assertEquals("[MESSAGE - java.lang.Exception: outside]", IELog.getMethodCallAsString(outside));
	}
}
