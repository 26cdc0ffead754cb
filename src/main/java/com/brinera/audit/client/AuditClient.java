package com.brinera.audit.client;

import com.brinera.audit.client.cache.AuditValidator;
import com.brinera.audit.client.data.AuditRecord;
import com.brinera.audit.client.exception.AuditClientException;
import com.brinera.audit.client.exception.Log;
import com.brinera.audit.client.runtime.AuditRuntime;

import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/*
 * An AuditClient object is created per product
 * This would have a productCode identifier used for differentiating from other products.
 * Also this has its own configuration- for now like enable/disable and other.
 */
public class AuditClient implements AuditClientIF {
	
	/* Synchronizing on mutex object */
	private String mutex = "LOCK";
	
	private AuditValidator auditValidator;
	
	 // Represents the started state.
    public final int STARTED  = 0;
    // Represents the stopped state.
    public final int STOPPED  = 1;
    // Represents the current state of the client.
    private int state = STARTED ;

	//Config for Audit Client ( common )
	private Properties props = null;
	
	//Enabled or not
	private boolean enable = true;
	
	//Product code for this client
	private String productCode = null;

	
	/*
	 * The properties supply the product code of this client.
	 */
	public AuditClient( Properties properties ) {
		this.props = properties;
		this.auditValidator = new AuditValidator();
		// Product code is stamped onto every cached record so the flush thread can find this
		// client again; null if the property is absent.
		this.productCode =(String)properties.get( AuditConstants.PRODUCT_CODE );
	}
	
	public boolean isEnable() {
		synchronized ( mutex ) {
			return this.enable;
		}
		
	}

	/**
	 * Takes effect for cached events at flush time too, since the flush thread rechecks isEnable
	 * per record.
	 */
	public void setEnable(boolean enable) {
		synchronized ( mutex ) {
			this.enable = enable;
		}
	}
	
	public void setConfigFilterMap( Map confFilterMap ) {
		auditValidator.setConfigFilter(confFilterMap);
	}
	
	public Properties getProperties() {
		return this.props;
	}

	/**
	 * Any failure, including runtime errors from the cache or database handler, is printed and
	 * swallowed, so callers never see an exception from here.
	 */
	@Override
	public void auditEvent( AuditRecord data) throws AuditClientException {
		
		/*
		 * When caching is on, the event is added to the cache.
		 * Otherwise it is validated against the filter configuration and,
		 * if valid, sent directly to the server.
		 * If the data is null do nothing.
		 */
		if ( data == null ) {
			return;
		}
		try {
			// getState is unsynchronized while setState is synchronized, so a concurrent stop may
			// not be seen immediately.
			switch(this.getState()) {
			case STARTED : 
				if ( this.isEnable() ) {
					// Cache mode is compared case-insensitively against "ON"; any other value,
					// including "OFF", sends synchronously.
					if ( AuditRuntime.getCacheMode().equalsIgnoreCase( AuditConstants.CACHE_ON_MODE) ) {
						AuditRuntime.auditDataCaching.addEventToCache(data, productCode);
					} else {
						// A null event means the record failed the mandatory-field check or the
						// filter, and is silently dropped.
						Vector event = auditValidator.getServerReadyVectorForCacheOff(null, data);
						if ( event != null ) {
							AuditRuntime.getDBHandler().sendToServer(null,event);
						}
					}
				}
				break;
			case STOPPED : 
	        	// If the audit client is in a stopped state.
	        	Log.debug( "51009" );
	        	break;
			}
		
		} catch (Throwable e) {
			e.printStackTrace();
		}
			
	}
	
	public void stopClient(){
        // Sets the state to the stopped state.
		this.setState(STOPPED );
    }
	
	public int getState(){
		return state;
	}
	
	// This method sets appropriate state from the stopped state to the started state or 
	// vice-versa. Any other transition is rejected.
	public synchronized boolean setState(int inpState){
		// Captures the old and requested states before the change for the log message.
		String []  args = { null, productCode, Integer.toString(getState()), Integer.toString(inpState) };

		if(state == STARTED ){
			if ( inpState == STOPPED ) {
				Log.debug( "51010", args );
				state = inpState;
				return true;
			}
		}
		else if(state == STOPPED ){
			if(inpState == STARTED ){
				Log.debug( "51010", args );
				state = inpState;
				return true;
			}
		}
		// Same-state requests and unknown values return false and leave the state unchanged.
		return false;

	}

	public AuditValidator getAuditValidator() {
		return auditValidator;
	}

	public void setAuditValidator(AuditValidator auditValidator) {
		this.auditValidator = auditValidator;
	}
}
