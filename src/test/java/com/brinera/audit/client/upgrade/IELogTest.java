package com.brinera.audit.client.upgrade;

import static com.brinera.audit.client.exception.LogTest.read;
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
}
