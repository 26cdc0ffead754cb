package com.brinera.audit.client;

import com.brinera.audit.client.dbaccess.AuditTaskAndAppHelper;
import com.brinera.audit.client.dbaccess.DBAdapter;
import com.brinera.audit.client.dbaccess.DBContext;
import com.brinera.audit.client.exception.AuditClientException;

import java.sql.Connection;
import java.util.Vector;

/**
 * This class is a bridge between the AuditClient
 * and the audit database. All communication goes
 * through the DBAdapter held by this class.
 *
**/
public class DefaultAuditClient
{
    /**
     * Null until init or initForUpgrade runs; every send method dereferences it.
     */
    private DBAdapter adapter;
    
    /**
     * Stays null after initForUpgrade, which only sets up the adapter.
     */
    private AuditTaskAndAppHelper auditTaskHelper = null;
   
    public DefaultAuditClient ( )
    {
    }
    
    /**
     * Initialises only the DB adapter.
    */
    public void initForUpgrade ( ) throws AuditClientException
    {
    	DBContext ctx = new DBContext();
    	adapter = DBAdapter.initializeAdapter( ctx);
    }
    
    /**
     * Initialises the DB adapter and the task helper, and loads
     * the task names and the audit status into the context.
    */
    public void init ( ) throws AuditClientException
    {
    	DBContext ctx = new DBContext();
    	adapter = DBAdapter.initializeAdapter( ctx);
    	auditTaskHelper = new AuditTaskAndAppHelper( ctx );
    	// Order matters: the adapter must exist before task names and audit status are queried,
    	// both with a null connection.
    	ctx.setTaskSet( adapter.getAuditTaskNamesForCSS(null));
    	ctx.setEnable(adapter.checkAuditStatus(null));
    }
    
    public DBAdapter getAdapter() {
		return adapter;
	}
    
    public AuditTaskAndAppHelper getAuditTaskandAppHelper(){
    	return auditTaskHelper;
    }

	/**
     * Sends the data to the server; delegates to sendToServer.
     * @param auditEvent The audit event data
    */
    public void cleanAndSendToServer( Connection conn, Vector auditEvent ) throws AuditClientException
    {
        sendToServer( conn, auditEvent );
    }
    
    
    /**
     * Sends data to the server.
     * @param auditEvent The information about the Audit Event.
     * The Vector containing information about the Audit Event to
     * sent to the server
     * @throws AuditClientException
    */
    public void sendToServer( Connection conn, Vector auditEvent ) throws AuditClientException
    {
    	adapter.auditEvent(conn, auditEvent);
    }
    
    /**
     * Sends a batch of audit events to the server.
     * @param data The events to send
     */
    public void sendToServerArrayObject( Connection conn, Vector data ) throws AuditClientException
    {
    	adapter.auditEventArray(conn, data );
    }
   
    /**
     * Returns the last modification date of the configuration.
     */
    public long sendToServerForConfigModifyDate( Connection conn ) throws AuditClientException
    {
    	// The adapter's value is cast to long, so any fractional part is dropped.
    	return (long) adapter.getConfigModifiedDate(conn);
    }
    
    /**
     * Returns the audit filter configuration for the given product.
     */
    public Vector sendToServerForFilterConfig( Connection conn, String serviceContext ) throws AuditClientException
    {
        // Any failure is rewrapped as AuditClientException carrying only the message; the original
        // cause and stack are printed but not chained.
        try {
	    	return adapter.getAuditConfiguration(conn, serviceContext );
        }
        catch( Exception e )
        {
            e.printStackTrace();
            AuditClientException e1 = new AuditClientException();
            e1.setMessage(e.getMessage());
            throw e1;
        }
    }
    
    /**
     * Always returns null.
     */
    public Vector sendToServerForLogMessages( ) throws AuditClientException
    {
    	return null;
    }
}
