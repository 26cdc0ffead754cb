/*
 * Holds fixed English log message texts as string constants. Each name from PURGE_DATA_REQUEST
 * through AUDIT_BACKWARD, plus DATE_FORMAT_NOT_SUPPORTED, matches a code constant of the same name
 * in AuditLogCodesIF, though nothing here links the two.
 */
package com.brinera.audit.client.dbaccess.common;

public class LogMessages {
	/**
	 * Ends in a space, so a day count appended to it, such as 30, reads "No. of days is 30".
	 */
	public static final String PURGE_DATA_REQUEST ="Request for data purge has been received. No. of days is ";
	public static final String PURGE_DATA_SUCCESS ="Data has been deleted.";
	public static final String PURGE_DATA_FAILED ="Data could not be deleted. For further details refer the log files";
	public static final String CONNECTION_POOL ="Initalized the Connection Pool";
	/**
	 * Same wording as AUDIT_TRANS_SUCCESS in AuditServerConstants apart from the trailing space
	 * here, so equals between the two is false.
	 */
	public static final String DATA_INSERT_SUCCESS ="Data has been Entered ";
	/**
	 * Same text as DATABASE_CONNECT_NOT_OBTAINED in AuditServerConstants.
	 */
	public static final String DATABASE_CONNECTION_FAILURE ="DataBase connection not obtained";
	public static final String APPLICATION_CONFIG_INSERT_FAILED ="Exception occured while inserting into Application config. ";
	public static final String PROJECT_CONFIG_INSERT_FAILED ="Exception occured while inserting into Project config. ";
	public static final String CONFIGID_DELETEION_FAILED ="Exception occured while deleting config ids in application_config for a project with id ";
	public static final String GLOBAL_CONFIG_MODIFICATION_FAILURE ="Exception occured while modifying for global_config. ";
	public static final String CONFIGID_ENABLE_FAILED ="Exception occured while getting is_enabled for configId. ";
	public static final String USER_INSERT_FAILED ="Unable to insert into temp users while retrieving artifacts level = ";
	public static final String NO_ARTIFACT_REPORT = "Null Artifact Records obtained";      
	public static final String EXCEPTION_OCCURED ="AuditConfigParam: IOException occured - Refer log in debug mode for details";
	public static final String AUDIT_TASKS_NOT_DEFINED ="Audit Related tasks not defined in the registration file";
	public static final String CONFIGDETAILS_INSERT_FAILED ="Error while saving the configDetails ";
	public static final String REGISTRATION_FILE_PARSING_ERROR ="Error in parsing the XML Registration file";
	/**
	 * Ends with an open parenthesis that this constant leaves unclosed.
	 */
	public static final String NO_TASK_SPECIFIED ="No tasks specified for an audit area (";
	public static final String INVALID_PRODUCT ="Invalid product code";
	public static final String AUDIT_BACKWARD ="Ignoring the audit record as no authentication info is provided.";
	public static final String DATE_FORMAT_NOT_SUPPORTED = "Date format not supported";

}
