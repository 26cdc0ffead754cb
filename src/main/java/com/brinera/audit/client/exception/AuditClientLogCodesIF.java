package com.brinera.audit.client.exception;

/**
 * Set of logging messages and debugging statements to be used by the
 * com.brinera.audit.client.core. It assigns the unique numbers to the
 * statements. These numbers or codes are unique per component bases, for e.g. different components or services can have
 * different sets of unique codes. These codes are generated based on the KEY_PREFIX eg: EPMAUDClient- to prefix the code.
 * 
 * The codes inside this interface are directly exposed to public class as constants.
 * 
 *  
 */
public interface AuditClientLogCodesIF {

	// AuditMessage Resource Bundles

	String logMessageBundle = "com.brinera.audit.client.commons.i18n.AuditClientLogMessages";
	/**
	 * These bundle names are declared here, but AuditClientException and AuditLoggingHandler both
	 * read AuditErrMsg instead.
	 */
	String debugMessageBundle = "com.brinera.audit.client.commons.i18n.AuditClientDebugMessages";
	String errorMessageBundle = "com.brinera.audit.client.commons.i18n.AuditClientErrorMessages";

	// The prefix attached to all the codes
	String KEY_PREFIX = "EPMAUDClient-";

			// Error Codes/Message Constants

			// Client created without any error
			public static final String AUDIT_CLIENT_CREATED_I= "11000";
					// The following exception will appear if no filter information is found. 
					public static final String INVALID_STATE = "11001";
						
					// The following exception will appear if the client is disabled. 
					public static final String CLIENT_ENABLE_STATUS = "11002";
		
					// The followinge exception will appear if the client is not authenticated.
					public static final String AUDIT_CLIENT_AUTHENTICATION = "11003";
		
					// The following exception will appear if the server is not up and running.
					public static final String SERVER_DOWN = "11004";
		
					// The following excpetion will appear if server is not valid occurs because of an exception
					// while channging FilterMode(ping).
					public static final String PING_FAILED = "11005";
		
					// this is the starting Text of the audit summary
					public static final String SUMMARY_RECORDS = "11006";
		
					// This block segregate the block information for which data has been succesfully recorded to the
					// server.
					public static final String BLOCK_SUMMARY = "11007";
					
					/**
					 * These numbers skip past 11007 within the error block; new error codes must
					 * not reuse any number already listed.
					 */
					public static final String FAILED_CSV_READER="11052";
					
					public static final String FAILED_TO_IMPORT="11053";
					
					public static final String RECORD_EXISTS="11054";
					
		


	// Debug Codes

	public static final String AUDIT_CLIENT_ENTERED="51000";

	public static final String MANAGER_EXIST="51001";
	public static final String MANAGER_CREATION="51002";
	public static final String AUDIT_CLIENT_CREATED_D="51003";
	public static final String STOP_RUNTIME="51004";
	// messages for flush start
	public static final String FLUSH_START_MSG="51005";
	// messages for flush end
	public static final String FLUSH_END_MSG="51006";
	public static final String MANAGER_STATE_CHANGE="51007";
	public static final String SERVER_UP="51008";
	// If client is internally stopped.
	public static final String CLIENT_STOPPED="51009";
	public static final String CLIENT_STATE="51010";
	public static final String FILTERCONFIG_POPULATE_FAILED="51011";
	public static final String AUDIT_CLIENT_NON_EXISTS="51012";
	public static final String AUDIT_CLIENT_EXISTS="51013";
	public static final String MANAGER_PROPERTIES="51014";
	public static final String RUNTIME_INITIALIZE="51015";
	public static final String AUDITCONTEXT_INITIAL="51016";
	public static final String MANAGER_STATE_CHANGING="51017";
	public static final String PING_START="51018";
	public static final String FILTERCONFIG_START="51019";
	public static final String CACHE_THRESHOLD_SIZE="51020";
	public static final String INTERRUPT_THREAD="51021";
	public static final String MANAGER_STATE_CHANGED="51022";
	public static final String CACHE_MODE_SET="51023";
	public static final String CACHE_MODE_SERVER="51024";
	public static final String FILTER_THREAD_START="51025";
	public static final String FILTER_INFO_PRODUCT="51026";
	public static final String NO_FILTER_INFO="51027";
	public static final String FILTER_THREAD_STATE_CHANGE="51028";
	public static final String FILTERCONFIG_DEAD="51029";
	// mesages for the cache stats before pop send to server.
	public static final String CACHE_SIZE_BEFORE_POP="51030";
	public static final String CACHE_SIZE_AFTER_POP="51031";
	public static final String FLUSH_ENTERING="51032";
	public static final String DATA_SIZE_FLUSH="51033";
	public static final String FLUSH_EXITING="51034";
	public static final String SERVER_DOWN_WHILE_CACHING="51035";
	public static final String CACHE_DEAD="51036";


	// Exception Codes
	
	public static final String PROPERTIES_NULL="31000";
	public static final String NO_MANAGER="31001";
	public static final String NO_CONTEXT="31002";
	public static final String PING_THREAD_SLEEP_EXCEPTION="31003";
	public static final String SERVER_URL_MALFORMED="31004";
	public static final String XML_RPC_EXCEPTION="31005";
	public static final String SENDING_AUDIT_EVENT_FAILED="31006";
	public static final String CLEANING_AUDIT_EVENT_FAILED="31007";
	// This will occur when an exception is thrown while parsing the filter-config file
	public static final String CONFIG_MODIFY_DATE_FAILED="31008";
	// This exception occurs due to filter config file missing/null etc. 
	public static final String FILTER_CONFIG_FAILED="31009";
	

	/**
	 * 31010 is not assigned in this set.
	 */
	public static final String SOCKET_TIME_OUT="31011";
	public static final String EROOR_HSS="31012";
	// This will occur when a null prudctcode is passed to the client.
	public static final String NO_PRODUCT_CODE="31013";
	// This will occur when a null ServerUrl is passed to the client.
	public static final String NO_SERVER_URL="31014";
	public static final String DATA_FAILED="31015";
	public static final String GENERAL_EXCEPTION="31016";

		
}
