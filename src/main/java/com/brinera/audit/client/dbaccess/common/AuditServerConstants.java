/*
 * Gathers string constants for the audit client: scope and level names, checkbox image paths,
 * session attribute keys, user-facing messages, report labels, group-membership task names and
 * bundle names. The class has only static final String fields and no methods. Each field is a
 * compile-time constant, so code reading it gets the value inlined and must be recompiled when a
 * value changes.
 */
package com.brinera.audit.client.dbaccess.common;

public class AuditServerConstants {

	/**
	 * Upper-case strings; String.equals is case-sensitive, so these do not match CHECKED or
	 * UNCHECKED, whose values are lower case.
	 */
	public static final String TRUE = "TRUE";

	public static final String FALSE = "FALSE";

	public static final String GLOBAL = "GLOBAL";

	public static final String PROJECT = "PROJECT";

	public static final String PROJECTALL = "PROJECTALL";

	public static final String PROJECTUSER = "PROJECTUSER";

	public static final String APPLICATION = "APPLICATION";

	public static final String APPLICATIONALL = "APPLICATIONALL";

	public static final String APPLICATIONUSER = "APPLICATIONUSER";

	public static final String ARTIFACT = "ARTIFACT";

	/**
	 * DEFAULT_FILTER has the same value, so either one matches an ALL string.
	 */
	public static final String ALL = "ALL";

	/**
	 * The value is ARTIFACTUSER, without the S that ends the field name.
	 */
	public static final String ARTIFACTUSERS = "ARTIFACTUSER";

	public static final String USER = "USER";

	public static final String GROUP = "GROUP";

	/**
	 * The colon also separates the two parts of HSS_APP_ID.
	 */
	public static final String DELIMITER = ":";

	public static final String CHECKED = "true";

	public static final String UNCHECKED = "false";

	/**
	 * Relative paths with no leading slash; they resolve against whatever base they are joined to,
	 * not a fixed root.
	 */
	public static final String CHECKEDIMAGE = "images/CheckBoxEnabledChecked.gif";

	public static final String CHECKEDGRAYEDIMAGE = "images/ct_user_active.gif";

	public static final String UNCHECKEDIMAGE = "images/CheckBoxEnabledUnchecked.gif";
	
	public static final String AUDITCONFIG_FAILED= "Audit Configuration failed";
	public static final String AUDITCONFIG_SUCCESS= "Audit Configuration has been saved successfully";
	
	public static final String HSS ="HUB-9.5.0";
	public static final String HSS_APP ="1111.HUB";
	public static final String HSS_APP_ID = "HSS_APP:HSS_ID"; // ApplicationName:NodeMappingId 
	public static final String SHAREDSERVICES = "Shared Services";
	public static final String DEFAULT_FILTER = "ALL";
	
	public static final String EXCEPTION = "EXCEPTION";

	public static final String QUOTE_DELIMITER = "\"";
	public static final String SEC_QUOTE_DELIMITER = "'";
	public static final String COMMA_DELIMITER = ",";
	/**
	 * &#44; is the HTML numeric character reference for a comma, so text holding it does not split
	 * on COMMA_DELIMITER.
	 */
	public static final String SEC_COMMA_DELIMITER = "&#44;";
   
	//SESSION parameters
	public static final String GLOBAL_SETTING_OVERRIDE = "override_GlobalSettings";
	public static final String AUDIT_ENABLE = "enable_Auditing";
	/**
	 * Lower-case true, the same value as CHECKED, not TRUE.
	 */
	public static final String AUDIT_ENABLE_TRUE = "true";
	public static final String AUDIT_NODE_IDENTITY = "nodeIdentity";
	public static final String AUDIT_LEVEL = "level";
	
	public static final String SESSION_ATTR_USERS = "USERS";
	
	//MESSAGE 
	public static final String AUDIT_TRANS_SUCCESS = "Data has been Entered";
	public static final String DATABASE_CONNECT_NOT_OBTAINED = "DataBase connection not obtained";
	public static final String ERROR_PAGE = "Error";
	public static final String CONFIG_AUDIT_TASK ="Configuration Auditing";
	
	//PARAMETERS FOR IMPORT/INSTALL
	public static final String PROJECT_ID = "PROJECT_ID";
	public static final String APPLICATION_ID = "APPLICATION_ID";
	
	//CONSTANTS
	public static final String ENABLE = "ENABLE";
	public static final String DISABLE = "DISABLE";
	public static final String PURGE = "PURGE";
	
	//LCM Audit Report constants
	public static final String LCMREPORT = "LCM ARTIFACT REPORT";
	/**
	 * Date pattern: MMMMM gives the full month name, hh the 12-hour hour from 01 to 12, and aaa
	 * the AM/PM marker; the year, month and day are separated by dots.
	 */
	public static final String DATE_FORMAT = "yyyy.MMMMM.dd hh:mm aaa";	
	public static final String REP_GEN_DATE = "REPORT GENERATED DATE";
	public static final String TYPE = "TYPE OF REPORT";
	public static final String LCMAUDITREPORT = "AUDIT ARTIFACT REPORT";
	public static final String AUDITCONFIGREPORT = "AUDIT CONFIG REPORT";
	public static final String LCMSECURITYREPORT = "AUDIT SECURITY REPORT";
	public static final String EXPORTED_APPLICATION = "Exported Applications";	
	public static final String LCM_AUDITAREA = "LCM";
	public static final String LCMEXPORT_TASKNAME = "LCM Export"; 
	public static final String LCMIMPORT_TASKNAME = "LCM Import";
	public static final String PURGE_STATUS="SUCCESS";
	public static final String LOG_PROPERTIES_FILE= "HSSLogger.properties";
	public static final String HYPERION_HOME = "hyperion.home";
	
	public static final String ASSIGN_USER = "Assign User As Group Member";
	public static final String ASSIGN_GROUP = "Assign Group As Group Member";
	public static final String ASSIGN_GROUP_PARENT = "Assign Group As Group Parent";
	public static final String REMOVE_GROUP = "Remove Group As Group Member";
	public static final String REMOVE_GROUP_PARENT = "Remove Group As Group Parent";
	public static final String REMOVE_USER = "Remove User As Group Member";
	public static final String REMOVE_DEL_GRP = "Remove Group As Delegated Member";
	public static final String DEL_LIST = "Delegated List";	
	/**
	 * Dotted resource bundle base name; PRODUCT_NAME_LIST below has the same form in another
	 * package.
	 */
	public static final String MESSAGE_FILE ="com.brinera.audit.client.dbaccess.common.i18n.AuditMessages";
	public static final String PRODUCT_NAME_LIST = "com.brinera.cas.common.i18n.CASLocalizedProductList";
	/**
	 * A bare name with no java:comp/env prefix.
	 */
	public static final String AUDIT_DATABASE_JNDI_NAME = "EPMSystemRegistry";
		

}
