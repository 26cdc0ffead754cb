package com.brinera.audit.client.exception;

import java.util.logging.ConsoleHandler;

/**
 * Sends records to System.out; ConsoleHandler writes to System.err by default.
 */
public class AuditClientConsoleHandler extends ConsoleHandler {
	public AuditClientConsoleHandler() {
		super();
		setOutputStream(System.out);
	}
}
