package com.brinera.audit.client.exception;

/**
 *<code> AuditServerDownException</code>  is thrown to indicate that EPMAUD server is down.
 * 
 * 
 * */


public class AuditServerDownException extends AuditClientException {

}
