package com.brinera.audit.client.cache;

import com.brinera.audit.client.AuditClient;
import com.brinera.audit.client.AuditConstants;
import com.brinera.audit.client.data.AuditRecord;
import com.brinera.audit.client.data.AuditRecordAttribute;
import com.brinera.audit.client.exception.AuditClientException;
import com.brinera.audit.client.runtime.AuditRuntime;

import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Holds one product's filter map and turns valid audit records into the positional Vector sent to
 * the server.
 */
public  class AuditValidator {
	private Map configFilterMap = null;
	
	private Vector getFilterConfig( String key ) {
		if ( this.configFilterMap != null ) {
			return ( Vector )this.configFilterMap.get( key );
		}
		return null;
	}
	/*
	 * Map keys have the format applicationId:taskname (task in lower case);
	 * values are the Vectors of configured artifact types.
	 */
	public void setConfigFilter( Map confFilterMap ) {
		// The map is kept by reference, not copied.
		this.configFilterMap = confFilterMap;
	}
	/*
	 * Check for mandatory fields:
	 * Taskname, Username, ApplicationId (non-empty) and Status.
	 * Missing optional fields are filled with defaults.
	 */
	
	private boolean auditRecordValidityCheck( AuditRecord data) {
		// Fills defaults in place, so the caller's record is modified.
		if ( ( data.getTaskname() != null && data.getUsername() != null 
				&& data.getApplicationId() != null && data.getStatus() != null  ) ) {
		   if ( !data.getTaskname().equalsIgnoreCase("") 
				   && !data.getUsername().equalsIgnoreCase("")
				   && !data.getApplicationId().equalsIgnoreCase("") && data.getStatus() != null
				   ) {
			   //validate if artifact name is null ...
			   if ( data.getArtifactName() == null ) data.setArtifactName("");
			   //validate if artifact type is null ..
			   if ( data.getArtifactType() == null ) data.setArtifactType("");
			   
			   if ( data.getEndtime() == null ) {
				   // A missing end time becomes the epoch, 0 ms, while a missing start time
				   // becomes now.
				   data.setEndtime(new Date(0L));
			   }
			   if ( data.getStarttime() == null ) {
				   data.setStarttime( new Date(System.currentTimeMillis()));
			   }
			   if ( data.getOptional_taskinfo() == null ) {
				   data.setOptional_taskinfo("");
			   }
			   if ( data.getAttrObj() == null ) {
				   data.setAttrObj(new Vector());
			   }
			   return true;
		   }else {
			   return false;
		   }
		}
		return false;
	}

	public void getLatestConfigForCaheOff( Connection conn ) throws AuditClientException {
		HashMap auditClients = AuditRuntime.getAuditClients();
		Iterator i = auditClients.keySet().iterator();
		// for each audit client check the client status and get the filter for the clients that are not stopped..
		while ( i.hasNext() ) {
			AuditClient audClient = (AuditClient) auditClients.get( i.next() );
			// Compares against the constant 1, which equals AuditClient.STOPPED.
			if ( audClient.getState() != AuditConstants.CLIENT_STOPPED ) {
				AuditRuntime.populateFilterForAuditClient(conn,audClient );
			}
		}
	}
	
	public boolean validateFilterConfigForCacheOff( Connection conn, AuditRecord data ) throws AuditClientException {
		if ( this.configFilterMap == null ) {
			getLatestConfigForCaheOff( conn );
		}
		Vector filterConfig = null;
		String key = null;
		String appId = data.getApplicationId();
		// Only the part before the first ":-:" is used, and only when the separator is not at
		// index 0; for example "app1:-:x" with task "Save" gives key "app1:save".
		if ( appId.indexOf(":-:") > 0 ) {
			String [] appArr = appId.split(":-:");
			appId = appArr[0];
		}
		String task = data.getTaskname().toLowerCase();
		 key = appId + ":" + task;
		 filterConfig = getFilterConfig( key );
		if ( filterConfig != null ) {
			// A single "ALL" entry, in any case, accepts every artifact type for that key.
			if ( filterConfig.size() == 1 ) {
				String filter = ( String )filterConfig.get( 0 );
				if ( filter.equalsIgnoreCase( "ALL" ) ) {
					return true;
				}
			}	
			if ( filterConfig.contains( data.getArtifactType() )) {
				return true;
			}
			return false;
		} else {
			//check if config is valid and pull latest config....
			getLatestConfigForCaheOff( conn );
			return validateFilterConfig( conn, data );
		} 
	}	

/*
* Validates the event against the filter configuration for its application and task.
* If no configuration is loaded yet, it is populated first; if it is still missing,
* the event is put back into the cache.
*/
	private boolean validateFilterConfig( Connection conn, AuditRecord data ) throws AuditClientException {
		// This block runs only while no map is loaded; the lookup afterwards runs in every case.
		if ( this.configFilterMap == null ) {
			HashMap auditClients = AuditRuntime.getAuditClients();
			Iterator i = auditClients.keySet().iterator();
			// for each audit client check the client status and get the filter for the clients that are not stopped..
			while ( i.hasNext() ) {
				AuditClient audClient = (AuditClient) auditClients.get( i.next() );
				if ( audClient.getState() != AuditConstants.CLIENT_STOPPED ) {
					AuditRuntime.populateFilterForAuditClient(conn,audClient );
				}
			}
			Vector filterConfig = null;
			String key = null;
			if ( this.configFilterMap != null ) {
				String appId = data.getApplicationId();
				if ( appId.indexOf(":-:") > 0 ) {
					String [] appArr = appId.split(":-:");
					appId = appArr[0];
				}
				String task = data.getTaskname().toLowerCase();
				 key = appId + ":" + task;
				 filterConfig = getFilterConfig( key );
				if ( filterConfig != null ) {
					if ( filterConfig.size() == 1 ) {
						String filter = ( String )filterConfig.get( 0 );
						if ( filter.equalsIgnoreCase( "ALL" ) ) {
							return true;
						}
					}	
					if ( filterConfig.contains( data.getArtifactType() )) {
						return true;
					}
					return false;
				} else {
					return false;
				}
			} else {
				// When no configuration can be loaded, the record is requeued and then rejected
				// below, because the map is still null.
				AuditRuntime.auditDataCaching.addEventToCache(data, data.getProductCode());
			}
		}
		// Catch all : in case no filter for particular combination exists then ignore the event.
		Vector filterConfig = null;
		String key = null;
		String appId = data.getApplicationId();
		if ( appId.indexOf(":-:") > 0 ) {
			String [] appArr = appId.split(":-:");
			appId = appArr[0];
		}
		String task = data.getTaskname().toLowerCase();
		 key = appId + ":" + task;
		 filterConfig = getFilterConfig( key );
		if ( filterConfig != null ) {
			if ( filterConfig.size() == 1 ) {
				String filter = ( String )filterConfig.get( 0 );
				if ( filter.equalsIgnoreCase( "ALL" ) ) {
					return true;
				}
			}	
			if ( filterConfig.contains( data.getArtifactType() )) {
				return true;
			}
			return false;
		} else {
			return false;
		}
		
	}
	
	public Vector getServerReadyVector( Connection conn, AuditRecord data ) {
		boolean validAuditRecord = false;
		boolean validFilterConfig = false;
		try {
			validAuditRecord = auditRecordValidityCheck( data );
			// An incomplete record is dropped without the filter lookup, which needs its task name
			// and application id.
			validFilterConfig = validAuditRecord && validateFilterConfig( conn, data );
		} catch ( AuditClientException e ) {
			return null;
		}
		// build the record only if it is complete and passes the filter configuration
		if ( validAuditRecord &&  validFilterConfig ) {
			Vector auditRecordSet = new Vector();
			// Dates are formatted as month-day-year, for example 03-15-2024 14:05:09, in the
			// default time zone.
			SimpleDateFormat fmt = new SimpleDateFormat ( "MM-dd-yyyy HH:mm:ss" );
			
			// Element order is the wire format: user, task, application, start, end, status,
			// artifact type, artifact name, task info, attributes.
			auditRecordSet.add( data.getUsername() );
			auditRecordSet.add( data.getTaskname() );
			auditRecordSet.add( data.getApplicationId() );
			auditRecordSet.add( fmt.format( data.getStarttime() ) );
			auditRecordSet.add( fmt.format( data.getEndtime() ) );
			auditRecordSet.add( data.getStatus() );
			auditRecordSet.add( data.getArtifactType() );
			auditRecordSet.add( data.getArtifactName() );
			auditRecordSet.add( data.getOptional_taskinfo() );
			auditRecordSet.add( convertAttToVector( data.getAttrObj() ) );
			return auditRecordSet;
	   }
	   return null;
	}
	
	public Vector getServerReadyVectorForCacheOff( Connection conn, AuditRecord data ) {
		boolean validAuditRecord = false;
		boolean validFilterConfig = false;
		try {
			validAuditRecord = auditRecordValidityCheck( data );
			validFilterConfig = validAuditRecord && validateFilterConfigForCacheOff( conn, data );
		} catch ( AuditClientException e ) {
			return null;
		}
		
		// build the record only if it is complete and passes the filter configuration
		if ( validAuditRecord &&  validFilterConfig ) {
			Vector auditRecordSet = new Vector();
			SimpleDateFormat fmt = new SimpleDateFormat ( "MM-dd-yyyy HH:mm:ss" );
			
			auditRecordSet.add( data.getUsername() );
			auditRecordSet.add( data.getTaskname() );
			auditRecordSet.add( data.getApplicationId() );
			auditRecordSet.add( fmt.format( data.getStarttime() ) );
			auditRecordSet.add( fmt.format( data.getEndtime() ) );
			auditRecordSet.add( data.getStatus() );
			auditRecordSet.add( data.getArtifactType() );
			auditRecordSet.add( data.getArtifactName() );
			auditRecordSet.add( data.getOptional_taskinfo() );
			auditRecordSet.add( convertAttToVector( data.getAttrObj() ) );
			return auditRecordSet;
	   }
	   return null;
	}

	
	/**
	 * Each attribute becomes a three-element Vector of name, old value and current value, with
	 * nulls replaced by empty strings.
	 */
	private Vector convertAttToVector ( Vector params ) {
		Vector auditParams = new Vector();
		if ( params != null ) {
			for ( int i = 0; i< params.size(); i++ ) {
				AuditRecordAttribute auditRecord = ( AuditRecordAttribute )params.get( i );
				Vector auditData = new Vector();
				String attributeName = auditRecord.getAttributeName();
				if ( attributeName == null ) attributeName = "";
				String attributeOldValue = auditRecord.getAttributeOldValue();
				if ( attributeOldValue == null ) attributeOldValue = "";
				String attributeCurrValue = auditRecord.getAttributeCurrValue();
				if ( attributeCurrValue == null ) attributeCurrValue = "";
				
				auditData.add( attributeName );
				auditData.add( attributeOldValue );
				auditData.add( attributeCurrValue );
				auditParams.add( auditData );
			}
		}
		return auditParams;
	}
}
