package com.brinera.audit.client;

import com.brinera.audit.client.data.AuditRecord;
import com.brinera.audit.client.exception.AuditClientException;

/**
 * The single entry point products use to submit audit events.
 */
public interface AuditClientIF {

	/*
	 * Method to be exposed in the Audit Client API , To call the audit client.
	 * Records the given audit event.
	 */
	void auditEvent( AuditRecord data ) throws AuditClientException;
}
