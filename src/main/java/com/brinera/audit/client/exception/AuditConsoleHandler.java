package com.brinera.audit.client.exception;

import java.util.logging.ConsoleHandler;

/**
 * Same behaviour as AuditClientConsoleHandler: it writes to System.out instead of System.err.
 */
public class AuditConsoleHandler extends ConsoleHandler {
	
	public AuditConsoleHandler(){
		
		super();
		setOutputStream(System.out);
		
	}

}
