/*
 * Holds audit log message codes as constants on an interface, together with a message bundle name
 * and an error-key prefix. Interface fields are implicitly public, static and final, so a class
 * that implements this interface can use every code unqualified. Each value is a compile-time
 * constant that is inlined where it is read, so code that reads one must be recompiled when it
 * changes.
 */
package com.brinera.audit.client.dbaccess.common;

public interface AuditLogCodesIF {
	
	/**
	 * Dotted base name in the form ResourceBundle takes; it differs from MESSAGE_FILE in
	 * AuditServerConstants, which has an extra common segment before i18n.
	 */
	public static final String  logMessageBundleName = "com.brinera.audit.client.dbaccess.i18n.AuditLogMessages";
	/**
	 * Ends in a hyphen, so joined with a code such as PURGE_DATA_REQUEST it reads EPMAudit-11000.
	 */
	public static final String  ERROR_KEY_PREFIX = "EPMAudit-";
	/**
	 * Codes are strings, not ints, so they must be compared with equals; every value here is
	 * distinct, and they run from 11000 to 11054.
	 */
	public static final String PURGE_DATA_REQUEST ="11000";
	public static final String PURGE_DATA_SUCCESS ="11001";
	public static final String PURGE_DATA_FAILED ="11002";
	public static final String CONNECTION_POOL ="11003";
	public static final String DATA_INSERT_SUCCESS ="11004";
	public static final String DATABASE_CONNECTION_FAILURE ="11005";
	public static final String APPLICATION_CONFIG_INSERT_FAILED ="11006";
	public static final String PROJECT_CONFIG_INSERT_FAILED ="11007";
	public static final String CONFIGID_DELETEION_FAILED ="11008";
	public static final String GLOBAL_CONFIG_MODIFICATION_FAILURE ="11009";
	public static final String CONFIGID_ENABLE_FAILED ="11010";
	public static final String USER_INSERT_FAILED ="11011";
	public static final String NO_ARTIFACT_REPORT ="11012";   
	public static final String EXCEPTION_OCCURED ="11013";
	public static final String AUDIT_TASKS_NOT_DEFINED ="11014";
	public static final String CONFIGDETAILS_INSERT_FAILED ="11015";
	public static final String REGISTRATION_FILE_PARSING_ERROR ="11016";
	public static final String NO_TASK_SPECIFIED ="11017";
	public static final String INVALID_PRODUCT ="11018";
	public static final String AUDIT_BACKWARD ="11019";
	public static final String GENERAL_LOG ="11020";
	public static final String TOKEN_INVALID = "11021";
	public static final String FILE_PATH = "11022";
	/**
	 * The name has a lower-case l in FIlE and must be referenced with that exact spelling.
	 */
	public static final String FIlE_NOT_FOUND = "11023";		
	public static final String FILE_IO_EXCEPTION_ERROR = "11024";
	public static final String FILE_IO_EXCEPTION_DEBUG = "11025";	
	public static final String FILE_PICK_EXCEPTION_ERROR = "11026";
	public static final String FILE_PICK_EXCEPTION_DEBUG = "11027";	
	public static final String AUDIT_SERVLET = "11028";
	public static final String PARSING_FILE  = "11029";
	public static final String PARSING_UPGRADE  = "11030";
	public static final String VALIDATION_CONFIG = "11031";
	public static final String PRODUCT_EXISTENCE = "11032";
	/**
	 * 11033 is not assigned; the numbering resumes here at 11034.
	 */
	public static final String DBTYPE_NOT_SUPPORTED = "11034";
	public static final String DATABASE_INFO = "11035";
	public static final String EXCEPTION_CONFIG = "11036";	
	public static final String ATTRIBUTE_NAME = "11037";
	public static final String TEMP_USERS_DELETION_FAILED ="11038";
	public static final String DATE_FORMAT_NOT_SUPPORTED = "11039";
	public static final String ERROR_CONFIG_LEVEL = "11040";
	public static final String ERROR_ARTIFACT_LEVEL = "11041";
	public static final String CAUGHT_EXCPETION = "11042";
	public static final String CAUGHT_ERROR = "11043";	
	public static final String AUTHENTICATE_EXCEP = "11044";
	public static final String CONFIG_FILE_PATH = "11045";
	public static final String CONFIG_FILE_NULL = "11046";
	public static final String CONFIG_FILE_ERROR = "11047";
	public static final String JNDI_LOOK_UP_FAILED = "11048";
	public static final String DATABASE_CONNECTION_DATASOURCE = "11049";
	public static final String DATABASE_CONNECTION_DBCP = "11050";	
	public static final String JNDI_EPMREG_DS_NOT_FOUND = "11051";
	public static final String FAILED_CSV_READER = "11052";
	public static final String FAILED_TO_IMPORT = "11053";
	/**
	 * Highest code in the list, so any new code must avoid 11000 to 11054, except 11033, to keep
	 * every value distinct.
	 */
	public static final String RECORD_EXISTS = "11054";

}
