/*
 * Exposes the protected Level constructor so callers can define custom logging levels.
 */
package com.brinera.audit.client.exception;

import java.util.logging.Level;

public class AuditClientLevel extends Level{

	public AuditClientLevel(String name, int value) {
		super(name, value);
	}	
}
