package com.brinera.audit.client.exception;

import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

/**
 * Sends records to System.out, flushing each one as ConsoleHandler does. System.out is given at
 * construction: ConsoleHandler starts on System.err, and changing its stream would close
 * System.err.
 */
public class AuditClientConsoleHandler extends StreamHandler {
	public AuditClientConsoleHandler() {
		super(System.out, new SimpleFormatter());
	}

	@Override
	public synchronized void publish(LogRecord record) {
		super.publish(record);
		flush();
	}

	/**
	 * Flushes only, so System.out stays open.
	 */
	@Override
	public synchronized void close() {
		flush();
	}
}
