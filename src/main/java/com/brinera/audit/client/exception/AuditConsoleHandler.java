/*
 * Adds nothing to its parent; records still go to System.out, flushed per record.
 */
package com.brinera.audit.client.exception;

public class AuditConsoleHandler extends AuditClientConsoleHandler {
	
	public AuditConsoleHandler(){
		
		super();
		
	}

}
