package com.brinera.audit.client.dbaccess;

import au.com.bytecode.opencsv.CSVReader;

import com.brinera.audit.client.data.AuditAttributeBean;
import com.brinera.audit.client.data.AuditFactBean;
import com.brinera.audit.client.data.AuditRecord;
import com.brinera.audit.client.dbaccess.common.Uuid;
import com.brinera.audit.client.dbaccess.config.AuditArea;
import com.brinera.audit.client.dbaccess.config.ConfigMap;
import com.brinera.audit.client.dbaccess.config.Filter;
import com.brinera.audit.client.dbaccess.config.GlobalSettingsBean;
import com.brinera.audit.client.dbaccess.config.Product;
import com.brinera.audit.client.dbaccess.config.Task;
import com.brinera.audit.client.dbaccess.configcache.ApplicationBean;
import com.brinera.audit.client.dbaccess.configcache.ConfigCache;
import com.brinera.audit.client.dbaccess.configcache.ConfigViewBean;
import com.brinera.audit.client.exception.AuditClientException;
import com.brinera.audit.client.exception.AuditMsrErrorLog;
import com.brinera.audit.client.exception.Log;
import com.brinera.audit.client.runtime.AuditRuntime;
import com.brinera.audit.client.upgrade.IELog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * This class is used for handling the DB related calls.
 * 
 * 
 */
public class DBAdapter {

    /** The context. */
    private DBContext context;

    /**
     * Gets the context.
     * 
     * @return DBContext
     */
    public DBContext getContext() {
		return context;
    }

    /** DB Connect Version variable. */
    public static final String version = "11.1.2.0";

    private static final int BATCH_SIZE = 200;

    private static final int BLOCK_SIZE = 100;
    /**
     * Parameterized Constructor to initialize the context.
     * 
     * @param con
     *            DBContext
     */

    public DBAdapter(DBContext con) {
		context = con;
    }

    /**
     * Method to check the last modified date of settings using the connection.
     * 
     * @param c
     *            the c
     * 
     * @return the last modified date from db
     * @throws SQLException
     *             the SQL exception
     * @throws AuditClientException
     *             Audit client exception
     */
    public long getLastModifiedDateFromDB(Connection c) throws SQLException,
	    AuditClientException {
		return getConfigDateFromDB(c);
    }

    /**
     * Method to check if Audit is enabled or not at Global level.
     * 
     * @return the audit status
     * @throws SQLException
     *             the SQL exception
     * @throws AuditClientException
     *             Audit client exception
     */
    public boolean getAuditStatus() throws SQLException, AuditClientException {
		return getAuditStatusFromDB(null);
    }

    /**
     * Method to initialize the database adapter.
     * 
     * @param ctx
     *            the ctx
     * 
     * @return the database adapter
     * 
     * @throws AuditClientException
     *             Audit client exception
     */
    public static DBAdapter initializeAdapter(DBContext ctx)
	    throws AuditClientException {
		// Picks the connector from the context's database type, checking SQL Server, then Oracle,
		// then DB2. Any other database type gets null, so callers must handle a null adapter.
		if (ctx.isMsSQLDB()) {
		    return new SQLDBConnector(ctx);
		} else if (ctx.isOracleDB()) {
		    return new OracleDBConnector(ctx);
		} else if (ctx.isIBMDb2DB()) {
		    return new DB2Connector(ctx);
		}
		return null;
    }

    /**
     * This method returns all the Shared Services Audit Task names.
     * 
     * @param c
     *            the c
     * 
     * @return HashSet the audit task names for css
     * @throws AuditClientException
     *             the Audit client exception
     */
    public HashSet getAuditTaskNamesForCSS(Connection c)
	    throws AuditClientException {
		// A caller-supplied connection counts as local and stays open; only a connection taken
		// from the pool is closed in the finally block.
		boolean bLocal = (c != null);

		if (!bLocal) {
		    c = context.getPooledDbConnection();
		}

		HashSet allcsstasks = new HashSet();
		ResultSet rs = null;
		Statement getTaskNames = null;
		try {

		    getTaskNames = c.createStatement();

		    // The four area names are hard-coded, so a task counts as a Shared Services task only
		    // if its area has exactly one of these names.
		    rs = getTaskNames
			    .executeQuery("SELECT TASK.TASK_NAME FROM SMA_TASK_DIM TASK "
				    + ",SMA_AUDIT_AREA_DIM AREA "
				    + "WHERE AREA.AUDIT_AREA_ID=TASK.AUDIT_AREA_ID "
				    + "AND  AREA.AUDIT_AREA_NAME IN ('Authentication','Delegated List','Directory Management','User Provisioning')");

		    while (rs.next()) {
			// Names are lower-cased so that callers can look them up case-insensitively with
			// taskName.toLowerCase(). A null TASK_NAME would throw a NullPointerException here.
			allcsstasks.add(rs.getString(1).toLowerCase());
		    }

		} catch (SQLException e) {
		    String[] message = { e.getMessage() };
		    Log.debug("11020", message);
		    AuditClientException aExp = new AuditClientException(
			    e.getMessage());
		    throw aExp;
		} finally {
		    try {
				if (rs != null) {
				    rs.close();
				}
				if (getTaskNames != null) {
				    getTaskNames.close();
				}
				if (c != null && !bLocal) {
				   c.close();
				}

		    } catch (Exception e) {
				throw new AuditClientException(e.getMessage());
		    }
		}
		return allcsstasks;
    }

    /**
     * Execute update.
     * 
     * @param statment
     *            the statment
     * @param isBatchOperation
     *            the is batch operation
     * 
     * @throws SQLException
     *             the SQL exception
     */
    private void executeUpdate(PreparedStatement statment,
	    boolean isBatchOperation) throws SQLException {
		// In batch mode the row is only queued. Nothing reaches the table until the caller runs
		// executeBatch on the same statement.
		if (isBatchOperation) {
		    statment.addBatch();
		} else {
		    statment.executeUpdate();
		}
    }

    /**
     * Adds the an entry in the AUDIT_FACT table and AUDIT_ATTR table,
     * 
     * @param c
     *            the c
     * @param updateSeq
     *            the update seq
     * @param getTask
     *            the get task
     * @param auditTrans
     *            the audit trans
     * @param attributeTrans
     *            the attribute trans
     * @param taskIdMap
     *            the task id map
     * @param appInfoMap
     *            the app info map
     * @param auditRecord
     *            the audit record
     * @param isBatchOperation
     *            the is batch operation
     * 
     * @return the string
     * @throws SQLException
     *             the SQL exception
     * @throws AuditClientException
     *             the Audit client exception
     */
    public String addTransaction(Connection c, PreparedStatement updateSeq,
	    PreparedStatement getTask, PreparedStatement auditTrans,
	    PreparedStatement attributeTrans, Map taskIdMap, Map appInfoMap,
	    AuditRecord auditRecord, boolean isBatchOperation)
	    throws SQLException, AuditClientException {

		// Writes one fact row and then one attribute row for each named attribute. The parameter
		// order 1 to 12 must match the column order of INSERT_INTO_FACT.
		String taskId = null;
		String auditId = null;

		String taskAppId = auditRecord.getTaskAppId();
		String userName = auditRecord.getUsername();
		String taskName = auditRecord.getTaskname();
		String appId = auditRecord.getApplicationId();
		String artifactName = auditRecord.getArtifactName();
		String artifactType = auditRecord.getArtifactType();
		// The start time must be non-null, or getTime throws before any row is written. A null end
		// time is written as NULL.
		Timestamp startTime = new Timestamp(
			auditRecord.getStarttime().getTime());
		Timestamp endTime = auditRecord.getEndtime() == null ? null : new Timestamp(auditRecord.getEndtime()
			.getTime());
		String status = auditRecord.getStatus();
		String optionalTaskinfo = auditRecord.getOptional_taskinfo();

		Vector attribute = auditRecord.getAttrObj();

		try {

		    // Checks if the Connection established is not null, if null
		    // throws an AuditClientException
		    if (c == null) {
				String message = "DataBase connection not obtained";
				Log.debug("11005");
				throw new AuditClientException(message);
		    }

		    // Gets the task ID from the TASKNAME.
		    // Like GroupMemberShip will always have the same Task ID
		    // If the task name and taskAppId
		    // (App_Product_Code + App_provision id + App Ins id) combination
		    // is the same
		    //
		    taskId = AuditRuntime.getDBHandler().getAuditTaskandAppHelper()
			    .getTaskID(getTask, taskName, taskAppId);

		    // Gets the Application Information which has a combination of
		    // Meaningful Application Group Name and its Display Name
		    // (Meaningful Report).
		    //
		    // For example: "Financial Data Quality Management
		    // (PROD APP MGR):-:Administration" with Instance ID=3
		    // will have the display name
		    // "Financial Data Quality Management - Administration - 3"
		    //
		    String[] appInfo = AuditRuntime.getDBHandler().getAuditTaskandAppHelper()
			    .getApplicationInfo(c, taskAppId);

		    // When no application info is found, a two-element array of nulls is used. Columns 11
		    // and 12 are then written as null instead of failing.
		    if (appInfo == null) {
			appInfo = new String[2];
		    }

		    // Begin Audit Fact part
		    Uuid u = new Uuid(true);
		    // Each fact gets a fresh Uuid string as its key, and the attribute rows below point
		    // back to it.
		    auditId = u + "";
		    auditTrans.setString(1, auditId);
		    auditTrans.setString(2, userName);
		    // Concatenating with an empty string turns a null task id into the literal text
		    // "null", not an SQL NULL.
		    auditTrans.setString(3, taskId + "");
		    auditTrans.setTimestamp(4, startTime);
		    auditTrans.setTimestamp(5, endTime);
		    auditTrans.setString(6, status);
		    // Sets the Application ID as SHARED for SHARED Tasks
		    // else it is the APP_PRODUCT_CODE + APP_PROVISION + APP_INST Id.
		    //
		    if(context.getTaskSet().contains(taskName.toLowerCase())){
				if(taskName.equalsIgnoreCase("Authenticate")){
				    auditTrans.setString(7, (optionalTaskinfo!=null && optionalTaskinfo.length()!=0)?optionalTaskinfo:"Shared Services");
				}else{
				    auditTrans.setString(7, "Shared Services");
				}
		    }else {
		    	auditTrans.setString(7, appId);
		    }
		    auditTrans.setString(8, artifactType);
		    auditTrans.setString(9, artifactName);
		    auditTrans.setString(10, optionalTaskinfo);
		    auditTrans.setString(11, appInfo[0]);
		    auditTrans.setString(12, appInfo[1]);
		    executeUpdate(auditTrans, isBatchOperation);
		    // End Audit Fact part

		    // Begin Audit Attribute Fact part
		    // Checks if entries need to be made in the AUDIT_ATTR-FACT
		    // table

		    if (attribute != null && attribute.size() > 0) {
				// Each entry must be a Vector of at least three Strings: name, old value, current
				// value. Fewer entries throw ArrayIndexOutOfBoundsException.
				for (int i = 0; i < attribute.size(); i++) {
				    Vector attributes = (Vector) attribute.get(i);
				    String attributeName = (String) attributes.get(0);
				    String attributeOldValue = (String) attributes.get(1);
				    String attributeCurrValue = (String) attributes.get(2);
				    // This chain has empty branches and changes nothing. The branches that insert
				    // rows are the matching chain further down.
				    if ((taskName
					    .equals("Assign User As Group Member") || taskName
					    .equals("Remove User As Group Member"))
					    && artifactType
					    .equalsIgnoreCase("USER")) {
				    } else if ((taskName
					    .equals("Assign Group As Group Member")
					    || taskName
					    .equals("Assign Group As Group Parent")
					    || taskName
					    .equals("Remove Group As Group Member") || taskName
					    .equals("Remove Group As Group Parent"))
					    && artifactType
					    .equalsIgnoreCase("GROUP")) {
				    } else if (taskName
					    .equals("Remove Group As Delegated Member")
					    && artifactType
					    .equalsIgnoreCase("Delegated List")) {
				    }
				    // Empty strings are stored as SQL NULL. A null value here would throw a
				    // NullPointerException on equals.
				    if (attributeCurrValue.equals("")) {
						attributeCurrValue = null;
				    }
				    if (attributeOldValue.equals("")) {
						attributeOldValue = null;
				    }
				    // An attribute with a blank or whitespace-only name is logged and skipped. The
				    // rest of the record is still written.
				    if (attributeName.equals("")
					    || attributeName.trim().length() <= 0) {
						String[] message = { "" };
						Log.debug("11037", message);
				    } else {
						Uuid attributeUUID = new Uuid(true);
						String attributeId = attributeUUID + "";
						// Group-membership tasks on USER, GROUP or Delegated List artifacts use
						// the overload that stores "assign" as the sequence value. All other tasks
						// store NULL there.
						if ((taskName
							.equals("Assign User As Group Member") || taskName
							.equals("Remove User As Group Member"))
							&& artifactType
							.equalsIgnoreCase("USER")) {
						    _insertIntoAttribute(attributeTrans, auditId,
							    attributeId, attributeName,
							    attributeCurrValue, attributeOldValue,
							    updateSeq, isBatchOperation);
						} else if ((taskName
							.equals("Assign Group As Group Member")
							|| taskName
							.equals("Assign Group As Group Parent")
							|| taskName
							.equals("Remove Group As Group Member") || taskName
							.equals("Remove Group As Group Parent"))
							&& artifactType
							.equalsIgnoreCase("GROUP")) {
						    _insertIntoAttribute(attributeTrans, auditId,
							    attributeId, attributeName,
							    attributeCurrValue, attributeOldValue,
							    updateSeq, isBatchOperation);
						} else if (taskName
							.equals("Remove Group As Delegated Member")
							&& artifactType
							.equalsIgnoreCase("Delegated List")) {
						    _insertIntoAttribute(attributeTrans, auditId,
							    attributeId, attributeName,
							    attributeCurrValue, attributeOldValue,
							    updateSeq, isBatchOperation);
						} else {
						    _insertIntoAttribute(attributeTrans, auditId,
							    attributeId, attributeName,
							    attributeCurrValue, attributeOldValue,
							    isBatchOperation);
						}
				    }
				}
		    }
		    // End Audit Attribute part
		} catch (SQLException e1) {
		    String[] message = { e1.getMessage() };
		    Log.debug("11020", message);
		    throw e1;
		}
		// The same fixed text is returned on success. Failures surface only as exceptions.
		return "Data has been Entered ";
    }

    /**
     * Method for inserting into Attribute table .
     * 
     * @param attributeTrans
     *            the attribute trans
     * @param auditId
     *            the audit id
     * @param attributeId
     *            the attribute id
     * @param attributeName
     *            the attribute name
     * @param attributeCurrValue
     *            the attribute curr value
     * @param attributeOldValue
     *            the attribute old value
     * @param isBatchOperation
     *            the is batch operation
     * 
     * @throws AuditClientException
     *             Audit client exception
     */
    private void _insertIntoAttribute(PreparedStatement attributeTrans,
	    String auditId, String attributeId, String attributeName,
	    String attributeCurrValue, String attributeOldValue,
	    boolean isBatchOperation) throws AuditClientException {
		try {
		    attributeTrans.setString(1, attributeId);
		    attributeTrans.setString(2, auditId);
		    attributeTrans.setString(3, attributeName);
		    attributeTrans.setString(4, attributeOldValue);
		    attributeTrans.setString(5, attributeCurrValue);
		    // A plain attribute row has no sequence marker, so column 6 is bound to an explicit
		    // VARCHAR null.
		    attributeTrans.setNull(6, java.sql.Types.VARCHAR);
		    executeUpdate(attributeTrans, isBatchOperation);
		} catch (SQLException e) {
		    String message = e.getMessage();
		    Log.debug("11020", new String[] { message });
		    throw new AuditClientException(message);
		}
    }

    /**
     * Inserting into attribute table with sequence number.
     * 
     * @param attributeTrans
     *            the attribute trans
     * @param auditId
     *            the audit id
     * @param attributeId
     *            the attribute id
     * @param attributeName
     *            the attribute name
     * @param attributeCurrValue
     *            the attribute curr value
     * @param attributeOldValue
     *            the attribute old value
     * @param updateSeq
     *            the update seq
     * @param isBatchOperation
     *            the is batch operation
     * 
     * @throws AuditClientException
     *             Audit client exception
     */
    private void _insertIntoAttribute(PreparedStatement attributeTrans,
	    String auditId, String attributeId, String attributeName,
	    String attributeCurrValue, String attributeOldValue,
	    PreparedStatement updateSeq, boolean isBatchOperation)
	    throws AuditClientException {
		try {
		    attributeTrans.setString(1, attributeId);
		    attributeTrans.setString(2, auditId);
		    attributeTrans.setString(3, attributeName);
		    attributeTrans.setString(4, attributeOldValue);
		    attributeTrans.setString(5, attributeCurrValue);
		    // The literal "assign" marks membership-style attribute rows. The updateSeq parameter
		    // is accepted but never executed here.
		    attributeTrans.setString(6, "assign");
		    executeUpdate(attributeTrans, isBatchOperation);
		} catch (SQLException e) {
		    String message = e.getMessage();
		    Log.debug("11020", new String[] { message });
		    throw new AuditClientException(message);
		}
    }

    /**
     * Method to get the Audit status.
     * 
     * @param c
     *            the c
     * 
     * @return the audit status from db
     * @throws AuditClientException
     *             the Audit client exception
     */
    public boolean checkAuditStatus(Connection c) throws AuditClientException {
		boolean bLocal = (c != null);

		if (!bLocal) {
		    c = context.getPooledDbConnection();
		}

		ResultSet auditStatus = null;
		int isEnable = 0;
		PreparedStatement getStatus = null;

		try {
		    // The first column of the first row decides the status. Exactly 1 means enabled, and
		    // anything else, including no rows, means disabled.
		    getStatus = c.prepareStatement(SQLConstants.GET_AUDITSTATUS);
		    auditStatus = getStatus.executeQuery();
		    if (auditStatus.next()) {
				isEnable = auditStatus.getInt(1);
		    }
		} catch (SQLException e) {
		    String message = e.getMessage();
		    Log.error("11020", new String[] { message });
		    throw new AuditClientException(e.getMessage());
		} finally {

		    // The statement is closed whenever it was prepared, even if execute threw.
		    if (getStatus != null) {
				_closeResultSet(auditStatus, getStatus);
		    }
		    // freeConnection receives the local flag so that the context can tell a caller-owned
		    // connection from a pooled one.
		    context.freeConnection(c, bLocal);

		}

		if (isEnable == 1) {
		    return true;
		}
		return false;
    }

    /**
     * Retrives all the Configured tasks, product ID and APP ID.
     * 
     * @param conn
     *            the conn
     * @param entityId
     *            the entity id
     * @param levelOfAudit
     *            the level of audit
     * @param project_id
     *            the project_id
     * @param configMap
     *            the config map
     * @param settings
     *            the settings
     * 
     * @return the all configured tasks
     * @throws SQLException
     *             the SQL exception
     * @throws AuditClientException
     *             the Audit client exception
     */
    public Vector getAllConfiguredTasks(Connection conn, String entityId,
	    String levelOfAudit, String project_id, ConfigMap configMap,
	    GlobalSettingsBean settings) throws SQLException,
	    AuditClientException {
		boolean bLocal = (conn != null);

		if (!bLocal) {
		    conn = context.getPooledDbConnection();
		}

		PreparedStatement getProduct = null;
		PreparedStatement getGlobalProduct = null;
		Vector products = new Vector();
		ResultSet productDetails = null;
		ResultSet globalProduct = null;
		try {
		    // GLOBAL first adds the single global product row and then falls through to
		    // GET_PRODUCT, so both sources feed the same list. PROJECT and any other level bind
		    // entityId.
		    if (levelOfAudit.equalsIgnoreCase("GLOBAL")) {
				getProduct = conn.prepareStatement(SQLConstants.GET_PRODUCT);
				getGlobalProduct = conn
					.prepareStatement(SQLConstants.GET_GLOBALPRODUCT);
				globalProduct = getGlobalProduct.executeQuery();
				if (globalProduct.next()) {
				    _getDetails(globalProduct, conn, configMap, levelOfAudit,
					    entityId, products, settings, project_id);
				}
		    } else if (levelOfAudit.equalsIgnoreCase("PROJECT")) {
				getProduct = conn
					.prepareStatement(SQLConstants.GET_PRODUCT_FROM_PROJECT);
				getProduct.setString(1, entityId);
		    } else {
				getProduct = conn.prepareStatement(SQLConstants.GET_APPLICATION);
				getProduct.setString(1, entityId);
		    }

		    productDetails = getProduct.executeQuery();

		    while (productDetails.next()) {
				_getDetails(productDetails, conn, configMap, levelOfAudit,
					entityId, products, settings, project_id);
		    }
		} catch (SQLException e) {
		    String message = e.getMessage();
		    Log.error("11020", new String[] { message });
		    throw e;
		} finally {
		    if (getProduct != null) {
				_closeResultSet(productDetails, getProduct);
		    }
		    if (getGlobalProduct != null) {
				_closeResultSet(globalProduct, getGlobalProduct);
		    }
		    context.freeConnection(conn, bLocal);
		}
		return products;
    }

    /**
     * Gets the details.
     * 
     * @param productDetails
     *            the product details
     * @param conn
     *            the conn
     * @param configMap
     *            the config map
     * @param levelOfAudit
     *            the level of audit
     * @param entityId
     *            the entity id
     * @param products
     *            the products
     * @param globalSettings
     *            the global settings
     * @param projectIdentifier
     *            the project identifier
     * 
     * @throws SQLException
     *             the SQL exception
     * @throws AuditClientException
     *             the Audit client exception
     */
    private void _getDetails(ResultSet productDetails, Connection conn,
	    ConfigMap configMap, String levelOfAudit, String entityId,
	    Vector products, GlobalSettingsBean globalSettings,
	    String projectIdentifier) throws SQLException, AuditClientException {

		PreparedStatement getConfiguredMap = null;
		PreparedStatement getConfigurationId = null;
		PreparedStatement getHubName = null;
		ResultSet rsMap = null;
		ResultSet rsHub = null;
		String configurationId = null;
		String hubName = null;
		try {

		    // The configuration task id is looked up by the fixed name "Configuration Auditing"
		    // and bound as parameter 2 of SELECT_CONFIG_DETAILS. If no row is found, null is
		    // bound.
		    getConfigurationId = conn
			    .prepareStatement(SQLConstants.GET_CONFIGURATION_ID);
		    getConfigurationId.setString(1, "Configuration Auditing");
		    rsMap = getConfigurationId.executeQuery();
		    if (rsMap.next()) {
				configurationId = rsMap.getString(1);
		    }

		    getHubName = conn.prepareStatement(SQLConstants.GET_HUB_NAME);
		    rsHub = getHubName.executeQuery();
		    String productName = productDetails.getString(1);
		    if (rsHub.next()) {
				hubName = rsHub.getString(1);
		    }
		    // The product whose name equals the hub name is shown as "Shared Services".
		    // productName must be non-null or equalsIgnoreCase throws.
		    if (productName.equalsIgnoreCase(hubName)) {
				productName = "Shared Services";
		    }
		    String productId = productDetails.getString(2);
		    Product product = new Product();

		    product.setProductName(productName);
		    product.setId(productId);

		    getConfiguredMap = conn
			    .prepareStatement(SQLConstants.SELECT_CONFIG_DETAILS);
		    getConfiguredMap.setString(1, productId);
		    getConfiguredMap.setString(2, configurationId);
		    // rsMap is reassigned here, so the first result set, from the configuration-id query,
		    // is never closed through rsMap. Its statement is closed in the finally block.
		    rsMap = getConfiguredMap.executeQuery();
		    // Rows build a Product, then AuditArea, then Task, then Filter tree. Areas and tasks
		    // are reused by id, so repeated ids add filters under the same node.
		    while (rsMap.next()) {
				AuditArea auditArea = null;
	
				String auditAreaId = rsMap.getString(1);
				auditArea = (AuditArea) product.getChild(auditAreaId);
	
				if (auditArea == null) {
				    auditArea = new AuditArea();
				    auditArea.setAuditAreaId(auditAreaId);
				    auditArea.setAuditAreaName(rsMap.getString(2));
				    product.addChild(rsMap.getString(1), auditArea);
				}
	
				Task task = null;
	
				String taskId = rsMap.getString(3);
				task = (Task) auditArea.getChild(taskId);
	
				if (task == null) {
				    task = new Task();
				    task.setTaskId(taskId);
				    task.setTaskName(rsMap.getString(4));
	
				    auditArea.addChild(taskId, task);
				}
	
				Filter filter = new Filter();
	
				String filterId = rsMap.getString(5);
				String filterName = rsMap.getString(6);
				String configId = rsMap.getString(7);
	
				filter.setConfigId(configId);
				filter.setFilterId(filterId);
				filter.setFilterName(filterName);
	
				// Check if the filter is enabled or not at Global level.
				// If a filter is enabled at Global level then applicable to
				// all the applications
				// else if enabled at project level then applicable to all
				// child applications
				// else Applicable to all sub Groups
				//
				filter.setStatus(configMap.checkIfConfigured(filter
					.getConfigId()));
	
				if (levelOfAudit.equalsIgnoreCase("PROJECT")) {
				    _getProjectConfigDetails(conn, projectIdentifier,
					    filter.getConfigId(), filter, globalSettings);
				}
	
				if (levelOfAudit.equalsIgnoreCase("APPLICATION")) {
				    // Column 1 of the project lookup for the application is taken as the project
				    // id.
				    String projectId = getProjectAppIdFromApplication(conn,
					    entityId, 1);
				    _getProjectConfigDetails(conn, projectId, filter
					    .getConfigId(), filter, globalSettings);
				    _getApplicationConfigDetails(conn, entityId, filter
					    .getConfigId(), filter, globalSettings);
				}
	
				task.addChild(filterId, filter);
		    }
	
		    product.checkStatus();
		    product.checkEditableStatus();
		    products.add(product);
		} catch (SQLException e) {
		    String message = e.getMessage();
		    Log.error("11020", new String[] { message });
		    throw e;
		} finally {
		    if (getConfiguredMap != null) {
				_closeResultSet(rsMap, getConfiguredMap);
		    }
		    if (getHubName != null) {
				_closeResultSet(rsHub, getHubName);
		    }
		    if (getConfigurationId != null) {
				_closeResultSet(null, getConfigurationId);
		    }
	
		}
    }

    /**
     * Gets the project config details.
     * 
     * @param conn
     *            the conn
     * @param projectId
     *            the project id
     * @param configId
     *            the config id
     * @param filter
     *            the filter
     * @param globalSetting
     *            the global setting
     */
    private void _getProjectConfigDetails(Connection conn, String projectId,
	    String configId, Filter filter, GlobalSettingsBean globalSetting) {
		PreparedStatement getProjectDetails = null;
		ResultSet projectDetails = null;
		int status = 0;
		try {
		    getProjectDetails = conn
			    .prepareStatement(SQLConstants.GET_PROJECTSTATUSDETAILS);
		    getProjectDetails.setString(1, projectId);
		    getProjectDetails.setString(2, configId);
		    projectDetails = getProjectDetails.executeQuery();

		    // Only 1 or 0 change the status. Other values leave the global status as it was.
		    if (projectDetails.next()) {
				status = projectDetails.getInt(1);
				if (status == 1) {
				    filter.setStatus("true");
				}
				if (status == 0) {
				    filter.setStatus("false");
				}
		    } else {
				// With no project row, a globally enabled filter becomes read-only unless override
				// is allowed. getStatus must be non-null here.
				if (filter.getStatus().equals("true")) {
				    if (!globalSetting.isAuditOverride()) {
				    	// If the task is enabled at Global Level and not enabled
				    	// at Project level then it cannot be changed
				    	// In case of override not editable will be false
				    	filter.setEditable(false);
				    }
				}
		    }
		} catch (SQLException e) {
		    // SQL errors at the project level are logged and swallowed, so the filter keeps its
		    // earlier status.
		    String message = e.getMessage();
		    Log.error("11020", new String[] { message });
		    return;
		} finally {
		    if (getProjectDetails != null) {
			_closeResultSet(projectDetails, getProjectDetails);
		    }
		}
    }

    /**
     * Gets the application config details.
     * 
     * @param conn
     *            the conn
     * @param appId
     *            the app id
     * @param configId
     *            the config id
     * @param filter
     *            the filter
     * @param globalSetting
     *            the global setting
     * 
     * @throws SQLException
     *             the SQL exception
     */
    private void _getApplicationConfigDetails(Connection conn, String appId,
	    String configId, Filter filter, GlobalSettingsBean globalSetting)
	    throws SQLException {
		PreparedStatement getAppDetails = null;
		ResultSet applDetails = null;
		int status = 0;
		try {
		    getAppDetails = conn
			    .prepareStatement(SQLConstants.GET_APPLSTATUSDETAILS);
		    getAppDetails.setString(1, appId);
		    getAppDetails.setString(2, configId);

		    applDetails = getAppDetails.executeQuery();

		    if (applDetails.next()) {
				status = applDetails.getInt(1);
				if (status == 1) {
				    filter.setStatus("true");
				}
				if (status == 0) {
				    filter.setStatus("false");
				}
				// An explicit application-level row always makes the filter editable, even when a
				// higher level locked it.
				filter.setEditable(true);
		    } else {
				if (filter.getStatus().equals("true")) {
				    if (!globalSetting.isAuditOverride()) {
				    	// If the task is enabled at Global Level and not enabled
				    	// at Application level then it cannot be changed
				    	// In case of override not editable will be false
				    	filter.setEditable(false);
				    }
				}
		    }
		} catch (SQLException e) {
		    String message = e.getMessage();
		    Log.debug("11020", new String[] { message });
		    throw e;
		} finally {
		    if (getAppDetails != null) {
				_closeResultSet(applDetails, getAppDetails);
		    }
		}

    }

    /**
     * Close result set.
     * 
     * @param rs
     *            the rs
     * @param prdSt
     *            the prd st
     */
    private void _closeResultSet(ResultSet rs, PreparedStatement prdSt) {
		try {
		    if (rs != null) {
		    	rs.close();
		    }
		    if (prdSt != null) {
		    	prdSt.close();
		    }
		} catch (SQLException e) {
		    String[] message = { e.getMessage() };
		    Log.debug("11020", message);
		}
    }

    /**
     * Commit connection.
     * 
     * @param c
     *            the c
     * 
     * @throws SQLException
     *             the SQL exception
     */
    @SuppressWarnings("unused")
    private void _commitConnection(Connection c) throws SQLException {
		try {
		    if (c != null) {
		    	c.commit();
		    }
		} catch (SQLException e) {
		    throw e;
		} finally {
		}
    }

    /**
     * Rollback connection.
     * 
     * @param c
     *            the c
     * 
     * @throws SQLException
     *             the SQL exception
     */
    @SuppressWarnings("unused")
    private void _rollbackConnection(Connection c) throws SQLException {
		try {
		    if (c != null) {
		    	c.rollback();
		    }
		} catch (SQLException e) {
		    throw e;
		} finally {
		}
    }

    /**
     * Returns the product id.
     * 
     * @param conn
     *            the conn
     * @param productName
     *            the product name
     * 
     * @return the product id
     * @throws SQLException
     *             the SQL exception
     * @throws AuditClientException
     *             the Audit client exception
     */
    public String getProductId(Connection conn, String productName)
	    throws SQLException, AuditClientException {
		boolean bLocal = (conn != null);

		if (!bLocal) {
		    conn = context.getPooledDbConnection();
		}

		ResultSet productId = null;
		PreparedStatement getProductId = null;
		String prodId = null;

		try {

		    getProductId = conn
			    .prepareStatement(SQLConstants.GET_PRODUCT_ID);
		    getProductId.setString(1, productName);
		    productId = getProductId.executeQuery();
		    if (productId.next()) {
				prodId = productId.getString(1);
		    }
		} catch (SQLException e) {
		    e.printStackTrace();
		    String[] message = { e.getMessage() };
		    Log.debug("11020", message);

		    throw e;
		} finally {
		    if (getProductId != null) {
		    	_closeResultSet(productId, getProductId);
		    }
		    context.freeConnection(conn, bLocal);
		}
		return prodId;

    }

    /**
     * public method to get the date.
     * 
     * @param c
     *            the c
     * 
     * @return the config date from db
     * @throws SQLException
     *             the SQL exception
     * @throws AuditClientException
     *             the Audit client exception
     */
    public long getConfigDateFromDB(Connection c) throws SQLException,
	    AuditClientException {

		boolean bLocal = (c != null);

		if (!bLocal) {
		    c = context.getPooledDbConnection();
		}

		ResultSet rs = null;
		// Stays 0 when the settings table has no row. A null timestamp would throw a
		// NullPointerException.
		long dt = 0l;
		Statement getDate = null;
		try {

		    getDate = c.createStatement();

		    rs = getDate
			    .executeQuery("select enable_audit_last_mod_date from SMA_GLOBAL_SETTING"
				    .toUpperCase());

		    if (rs.next()) {
		    	dt = rs.getTimestamp(1).getTime();
		    }

		} catch (SQLException e) {
		    String[] message = { e.getMessage() };
		    Log.debug("11020", message);
		    throw e;
		} finally {
		    if (rs != null) {
		    	rs.close();
		    }
		    if (getDate != null) {
		    	getDate.close();
		    }
		    context.freeConnection(c, bLocal);
		}
		return dt;

    }

    /**
     * This method returns the status of audit by checking the global status at
     * Global Level.
     * 
     * @param c
     *            the c
     * 
     * @return the audit status from db
     * @throws SQLException
     *             the SQL exception
     * @throws AuditClientException
     *             the Audit client exception
     */
    public boolean getAuditStatusFromDB(Connection c) throws SQLException,
	    AuditClientException {

		boolean bLocal = (c != null);

		if (!bLocal) {
		    c = context.getPooledDbConnection();
		}

		ResultSet rs = null;
		boolean enableStatus = false;
		int i = 0;
		Statement getStatus = null;
		try {

		    getStatus = c.createStatement();

		    rs = getStatus.executeQuery("select enable_audit from SMA_GLOBAL_SETTING"
		    	.toUpperCase());

		    if (rs.next()) {
				// Any nonzero value counts as enabled, and no row counts as disabled.
				if (i == rs.getInt(1)) {
				    enableStatus = false;
				} else {
				    enableStatus = true;
				}
		    }

		} catch (SQLException e) {
		    String[] message = { e.getMessage() };
		    Log.debug("11020", message);
		    throw e;
		} finally {
		    if (rs != null) {
				rs.close();
		    }
		    if (getStatus != null) {
				getStatus.close();
		    }
		    context.freeConnection(c, bLocal);

		}
		return enableStatus;
    }

    /**
     * Returns Global Settings in GlobalSettingsBean object. It will contain the
     * status as STANDARD or OVERRIDE and AUDIT ENABLE or NOT
     * 
     * @param conn
     *            the conn
     * 
     * @return the global settings
     * @throws SQLException
     *             the SQL exception
     * @throws AuditClientException
     *             the Audit client exception
     */
    public GlobalSettingsBean getGlobalSettings(Connection conn)
	    throws SQLException, AuditClientException {
		GlobalSettingsBean globalSettings = new GlobalSettingsBean();

		PreparedStatement globalSetup = null;
		ResultSet globalSettingDetails = null;
		boolean bLocal = (conn != null);

		if (!bLocal) {
		    conn = context.getPooledDbConnection();
		}

		int override = 0;
		int enable = 0;

		boolean auditOverride = false;
		boolean auditEnable = false;

		try {
		    globalSetup = conn
			    .prepareStatement(SQLConstants.AUDIT_GLOBAL_SETTINGS);
		    globalSettingDetails = globalSetup.executeQuery();
		    // If several rows are returned, the last one wins. Only the exact value 1 turns either
		    // flag on.
		    while (globalSettingDetails.next()) {
				enable = globalSettingDetails.getInt(1);
				override = globalSettingDetails.getInt(2);
		    }
		    auditOverride = override == 1;
		    auditEnable = enable == 1;
		    globalSettings.setAuditEnable(auditEnable);
		    globalSettings.setAuditOverride(auditOverride);
		} catch (SQLException e) {
		    String[] message = { e.getMessage() };
		    Log.error("11020", message);
		    throw e;
		} finally {
		    if (globalSetup != null) {
			_closeResultSet(globalSettingDetails, globalSetup);
		    }
		    context.freeConnection(conn, bLocal);
		}
		return globalSettings;
    }

    /**
     * This method is used to get the project id, application id, name of given
     * application.
     * 
     * @param conn
     *            the conn
     * @param nodeIdentity
     *            the node identity
     * @param identity
     *            the identity
     * 
     * @return the project id from application
     * @throws AuditClientException
     *             the Audit client exception
     * @throws SQLException
     *             the SQL exception
     */
    public String getProjectAppIdFromApplication(Connection conn,
	    String nodeIdentity, int identity) throws AuditClientException,
	    SQLException {
		boolean bLocal = (conn != null);

		if (!bLocal) {
		    conn = context.getPooledDbConnection();
		}

		PreparedStatement getProjectId = null;
		ResultSet projIds = null;
		String projectId = null;

		try {
		    getProjectId = conn
			    .prepareStatement(SQLConstants.GET_PROJECT_APP_ID_FROM_APPNAME);
		    getProjectId.setString(1, nodeIdentity);
		    projIds = getProjectId.executeQuery();
		    // The identity argument picks which column to return. With several rows, the last one
		    // wins.
		    while (projIds.next()) {
		    	projectId = projIds.getString(identity);
		    }
		} catch (SQLException e) {
		    String[] message = { e.getMessage() };
		    Log.debug("11020", message);
		    throw e;
		} finally {
		    if (getProjectId != null) {
		    	_closeResultSet(projIds, getProjectId);
		    }
		    context.freeConnection(conn, bLocal);
		}
		return projectId;
    }

    /**
     * Get applications for product.
     * 
     * @param conn
     *            the conn
     * @param productName
     *            the product name
     * 
     * @return the apps for product
     * @throws AuditClientException
     *             the Audit client exception
     * @throws SQLException
     *             the SQL exception
     */
    public Vector getAppsForProduct(Connection conn, String productName)
	    throws AuditClientException, SQLException {
		boolean bLocal = (conn != null);

		if (!bLocal) {
		    conn = context.getPooledDbConnection();
		}

		PreparedStatement getApps = null;
		ResultSet appsOfProject = null;
		Vector apps = new Vector();

		try {
		    getApps = conn.prepareStatement(SQLConstants.GET_APPS_FOR_PRODUCT);
		    getApps.setString(1, productName);
		    appsOfProject = getApps.executeQuery();
		    while (appsOfProject.next()) {
				String name = appsOfProject.getString(1);
				String id = appsOfProject.getString(2);
				ApplicationBean appBean = new ApplicationBean(name, id);
				apps.add(appBean);
		    }
		} catch (SQLException e) {
		    String[] message = { e.getMessage() };
		    Log.debug("11020", message);
		    throw e;
		} finally {
		    if (getApps != null) {
				_closeResultSet(appsOfProject, getApps);
		    }
		    context.freeConnection(conn, bLocal);
		}
		return apps;
    }

    /**
     * Get Config_view details for a products mapped to them.
     * 
     * @param conn
     *            the conn
     * @param productid
     *            the productid
     * 
     * @return Hashtable configCache
     * @throws SQLException
     *             the SQL exception
     * @throws AuditClientException
     *             the Audit client exception
     */
    public Hashtable getConfigViewForProduct(Connection conn, String productid)
	    throws SQLException, AuditClientException {
		boolean bLocal = (conn != null);

		if (!bLocal) {
		    conn = context.getPooledDbConnection();
		}

		PreparedStatement getCViewCache = null;
		ResultSet configView = null;
		Hashtable configCache = new Hashtable();
		ConfigViewBean cBean;
		String configId;

		try {
		    getCViewCache = conn.prepareStatement(SQLConstants.GET_CONFIG_VIEW);
		    getCViewCache.setString(1, productid);
		    configView = getCViewCache.executeQuery();
		    while (configView.next()) {
		    	cBean = new ConfigViewBean();
				configId = configView.getString(1);
				cBean.setFilter_id(configView.getString(2));
				cBean.setFilter_type(configView.getString(3));
				cBean.setFilter_desc(configView.getString(4));
				cBean.setTask_id(configView.getString(5));
				cBean.setTask_name(configView.getString(6));
				cBean.setAudit_Area_id(configView.getString(7));
				cBean.setAudit_area_name(configView.getString(8));
				// Keyed by config id, so a duplicate id keeps the last row read.
				configCache.put(configId, cBean);
		    }
		} catch (SQLException e) {
		    String[] message = { e.getMessage() };
		    Log.debug("11020", message);
		    throw e;
		} finally {
		    if (getCViewCache != null) {
				_closeResultSet(configView, getCViewCache);
		    }
		    context.freeConnection(conn, bLocal);
		}
		return configCache;
    }

    /**
     * Get Enabled Config details for a particular Application.
     * 
     * @param conn
     *            the conn
     * @param appId
     *            the app id
     * 
     * @return appEnabledConfig HashSet
     * @throws SQLException
     *             the SQL exception
     * @throws AuditClientException
     *             the Audit client exception
     */
    public HashSet getEnabledConfigsForApp(Connection conn, String appId)
	    throws AuditClientException, SQLException {

		boolean bLocal = (conn != null);

		if (!bLocal) {
		    conn = context.getPooledDbConnection();
		}
		PreparedStatement getEnabledConfig = null;
		ResultSet enabledConfigDetails = null;
		HashSet appEnabledConfig = new HashSet();
		try {
		    getEnabledConfig = conn
			    .prepareStatement(SQLConstants.GET_ENABLED_CONFIG_FOR_APP);
		    getEnabledConfig.setString(1, appId);
		    enabledConfigDetails = getEnabledConfig.executeQuery();
		    while (enabledConfigDetails.next()) {
				String configId = enabledConfigDetails.getString(1);
				appEnabledConfig.add(configId);
		    }
		} catch (SQLException e) {
		    String[] message = { e.getMessage() };

		    Log.debug("11020", message);
		    throw e;
		} finally {
		    if (getEnabledConfig != null) {
				_closeResultSet(enabledConfigDetails, getEnabledConfig);
		    }
		    context.freeConnection(conn, bLocal);
		}
		return appEnabledConfig;
    }

    /**
     * Returns the Disabled config details for a particular application in a
     * hashset.
     * 
     * @param conn
     *            the conn
     * @param appId
     *            the app id
     * 
     * @return appDisabledConfig HashSet
     * @throws AuditClientException
     *             the Audit client exception
     * @throws SQLException
     *             the SQL exception
     */
    public HashSet getDisabledConfigsForApp(Connection conn, String appId)
	    throws AuditClientException, SQLException {

		boolean bLocal = (conn != null);

		if (!bLocal) {
		    conn = context.getPooledDbConnection();
		}
		PreparedStatement getDisabledConfig = null;
		ResultSet disabledConfigForApp = null;
		HashSet appDisabledConfig = new HashSet();
		try {
		    getDisabledConfig = conn
			    .prepareStatement(SQLConstants.GET_DISABLED_CONFIG_FOR_APP);
		    getDisabledConfig.setString(1, appId);
		    disabledConfigForApp = getDisabledConfig.executeQuery();
		    while (disabledConfigForApp.next()) {
				String configId = disabledConfigForApp.getString(1);
				appDisabledConfig.add(configId);
		    }
		} catch (SQLException e) {
		    String[] message = { e.getMessage() };

		    Log.debug("11020", message);
		    throw e;
		} finally {
		    if (getDisabledConfig != null) {
				_closeResultSet(disabledConfigForApp, getDisabledConfig);
		    }
		    context.freeConnection(conn, bLocal);
		}
		return appDisabledConfig;
    }

    /**
     * Method to get Enabled config details for project.
     * 
     * @param conn
     *            the conn
     * @param appId
     *            the app id
     * 
     * @return appEnabledConfig HashSet
     * @throws AuditClientException
     *             the Audit client exception
     * @throws SQLException
     *             the SQL exception
     */
    public HashSet getEnabledConfigsForProj(Connection conn, String appId)
	    throws AuditClientException, SQLException {

		boolean bLocal = (conn != null);

		if (!bLocal) {
		    conn = context.getPooledDbConnection();
		}
		PreparedStatement getEnabledConfig = null;
		ResultSet enabledProjConfig = null;
		HashSet appEnabledConfig = new HashSet();
		try {
		    getEnabledConfig = conn
			    .prepareStatement(SQLConstants.GET_ENABLED_PROJ_CONFIG);
		    getEnabledConfig.setString(1, appId);
		    enabledProjConfig = getEnabledConfig.executeQuery();
		    while (enabledProjConfig.next()) {
				String configId = enabledProjConfig.getString(1);
				appEnabledConfig.add(configId);
		    }
		} catch (SQLException e) {
		    String[] message = { e.getMessage() };
		    Log.debug("11020", message);
		    throw e;
		} finally {
		    if (getEnabledConfig != null) {
				_closeResultSet(enabledProjConfig, getEnabledConfig);
		    }
		    context.freeConnection(conn, bLocal);
		}
		return appEnabledConfig;
    }

    /**
     * Method to get Disabled config details for project.
     * 
     * @param conn
     *            the conn
     * @param appId
     *            the app id
     * 
     * @return appDisabledConfig HashSet
     * @throws AuditClientException
     *             the Audit client exception
     * @throws SQLException
     *             the SQL exception
     */
    public HashSet getDisabledConfigsForProj(Connection conn, String appId)
	    throws AuditClientException, SQLException {

		boolean bLocal = (conn != null);

		if (!bLocal) {
		    conn = context.getPooledDbConnection();
		}
		PreparedStatement getDisabledConfig = null;
		ResultSet disabledProjConfig = null;
		HashSet appDisabledConfig = new HashSet();
		try {
		    getDisabledConfig = conn
			    .prepareStatement(SQLConstants.GET_DISABLED_PROJ_CONFIG);
		    getDisabledConfig.setString(1, appId);
		    disabledProjConfig = getDisabledConfig.executeQuery();
		    while (disabledProjConfig.next()) {
				String configId = disabledProjConfig.getString(1);
				appDisabledConfig.add(configId);
		    }
		} catch (SQLException e) {
		    String[] message = { e.getMessage() };
		    Log.debug("11020", message);
		    throw e;
		} finally {
		    if (getDisabledConfig != null) {
				_closeResultSet(disabledProjConfig, getDisabledConfig);
		    }
		    context.freeConnection(conn, bLocal);

		}
		return appDisabledConfig;
    }

    /**
     * Method to get the enabled config details for global.
     * 
     * @param conn
     *            the conn
     * 
     * @return globalEnabledConfig
     * @throws AuditClientException
     *             the Audit client exception
     * @throws SQLException
     *             the SQL exception
     */
    public HashSet getEnabledConfigsForGlobal(Connection conn)
	    throws AuditClientException, SQLException {
		boolean bLocal = (conn != null);

		if (!bLocal) {
		    conn = context.getPooledDbConnection();
		}
		PreparedStatement getEnabledConfig = null;
		ResultSet enableGlobalConfig = null;
		HashSet globalEnabledConfig = new HashSet();
		try {
		    getEnabledConfig = conn
			    .prepareStatement(SQLConstants.GET_GLOBAL_ENABLED_CONFIG);
		    enableGlobalConfig = getEnabledConfig.executeQuery();
		    while (enableGlobalConfig.next()) {
				String configId = enableGlobalConfig.getString(1);
				globalEnabledConfig.add(configId);
		    }
		} catch (SQLException e) {
		    String[] message = { e.getMessage() };
		    Log.debug("11020", message);
		    throw e;
		} finally {
		    if (getEnabledConfig != null) {
				_closeResultSet(enableGlobalConfig, getEnabledConfig);
		    }
		    context.freeConnection(conn, bLocal);

		}
		return globalEnabledConfig;

    }

    /**
     * Method to get disable config details for global.
     * 
     * @param conn
     *            the conn
     * 
     * @return globalDisabledConfig HashSet
     * @throws AuditClientException
     *             the Audit client exception
     * @throws SQLException
     *             the SQL exception
     */
    public HashSet getDisabledConfigsForGlobal(Connection conn)
	    throws AuditClientException, SQLException {
		boolean bLocal = (conn != null);

		if (!bLocal) {
		    conn = context.getPooledDbConnection();
		}
		PreparedStatement getDisabledConfig = null;
		ResultSet disabledGlobalConfig = null;
		HashSet globalDisabledConfig = new HashSet();
		try {
		    getDisabledConfig = conn
			    .prepareStatement(SQLConstants.GET_GLOBAL_DISABLED_CONFIG);
		    disabledGlobalConfig = getDisabledConfig.executeQuery();
		    while (disabledGlobalConfig.next()) {
				String configId = disabledGlobalConfig.getString(1);
				globalDisabledConfig.add(configId);
		    }
		} catch (SQLException e) {
		    String[] message = { e.getMessage() };
		    Log.debug("11020", message);
		    throw e;
		} finally {
		    if (getDisabledConfig != null) {
				_closeResultSet(disabledGlobalConfig, getDisabledConfig);
		    }
		    context.freeConnection(conn, bLocal);

		}
		return globalDisabledConfig;
    }

    /**
     * The can be used to record auditable events after the fact audit.
     * 
     * @param conn
     *            the conn
     * @param record
     *            the record
     * 
     * @return String
     * @throws AuditClientException
     *             the Audit client exception
     */
    public String auditEvent(Connection conn, Vector record)
	    throws AuditClientException {
		return auditEvent(conn, record, false);
    }

    /**
     * The can be used to record auditable events after the fact audit.
     * 
     * @param c
     *            the c
     * @param record
     *            the record
     * @param isCallForRetry
     *            the is call for retry
     * 
     * @return String
     * @throws AuditClientException
     *             the Audit client exception
     */
    private String auditEvent(Connection c, Vector record,
	    boolean isCallForRetry) throws AuditClientException {

		String result = null;
		String endTime = null;
		String artifactType = null;
		String artifactName = null;
		String optionalValue = null;
		AuditRecord auditRecord = new AuditRecord();
		// These checks run on values that are still null, so they have no effect. The real
		// blank-to-null handling follows each read below.
		if (endTime != null && endTime.length() == 0) {
		    endTime = null;
		}
		if (artifactType != null && artifactType.length() == 0) {
		    artifactType = null;
		}
		if (artifactName != null && artifactName.length() == 0) {
		    artifactName = null;
		}
		if (optionalValue != null && optionalValue.length() == 0) {
		    optionalValue = null;
		}
		// The record Vector is positional: user, task, application id, start, end, status,
		// artifact type, artifact name, optional info, attributes. Index 9 must be a Vector or
		// null.
		auditRecord.setUsername((String) record.get(0));
		auditRecord.setTaskname((String) record.get(1));
		auditRecord.setApplicationId((String) record.get(2));
		// Dates must be in MM-dd-yyyy HH:mm:ss form, for example "03-15-2011 14:05:00". A blank
		// end time is stored as no end time.
		auditRecord.setStarttime(_convertToDate((String) record.get(3)));
		endTime = (String) record.get(4);
		if (endTime != null && endTime.length() == 0) {
		    endTime = null;
		}
		auditRecord.setEndtime(endTime == null ? null : new Timestamp(_convertToDate(endTime)
			.getTime()));
		auditRecord.setStatus((String) record.get(5));
		artifactType = (String) record.get(6);
		if (artifactType != null && artifactType.length() == 0) {
		    artifactType = null;
		}
		auditRecord.setArtifactType(artifactType);
		artifactName = (String) record.get(7);
		if (artifactName != null && artifactName.length() == 0) {
		    artifactName = null;
		}
		auditRecord.setArtifactName(artifactName);
		optionalValue = (String) record.get(8);
		if (optionalValue != null && optionalValue.length() == 0) {
		    optionalValue = null;
		}
		auditRecord.optional_taskinfo = optionalValue;

		auditRecord.setAttrObj((Vector) record.get(9));
		PreparedStatement updateSeq = null;
		PreparedStatement getTask = null;
		PreparedStatement auditTrans = null;
		PreparedStatement attributeTrans = null;
		PreparedStatement getApplicationInfo = null;

		boolean bLocal = (c != null);

		SQLException transactionError = null;
		boolean bRetry = false;

		if (!bLocal) {
		    c = context.getPooledDbConnection();
		}

		try {
		    // PreparedStatements created for SQL Statements used to update
		    // Sequence Number
		    updateSeq = c
			    .prepareStatement("UPDATE SMA_AUDIT_ATTRIBUTE_FACT SET SEQ_NUM='assign' WHERE AUDIT_FACT_ID=?");
		    // PreparedStatement created for SQL Statement used to get Task ID
		    getTask = c.prepareStatement(SQLConstants.GET_TASKID);
		    // PreparedStatement created for SQL Statement used to insert into
		    // FACT table
		    auditTrans = c.prepareStatement(SQLConstants.INSERT_INTO_FACT);
		    // PreparedStatement created for SQL Statement used to insert into
		    // ATTRIBUTE FACT table
		    attributeTrans = c.prepareStatement(SQLConstants.INSERT_INTO_ATTR);
		    getApplicationInfo = c
			    .prepareStatement(SQLConstants.GET_APPLICATION_INFO);
		    // The addTransaction method is called
		    result = addTransaction(c, updateSeq, getTask, auditTrans,
			    attributeTrans, null, getApplicationInfo(
				    getApplicationInfo, auditRecord.getTaskAppId()),
			    auditRecord, false);

		} catch (SQLException e) {
		    transactionError = e;
		    boolean isClosed = false;
		    try {
		    	isClosed = c.isClosed();
		    } catch (SQLException e1) {
		    	throw new AuditClientException(e1.getMessage());
		    }
	
		    // Only a connection found closed is retried. Any other SQL error becomes an
		    // AuditClientException right away.
		    if (isClosed) {
		    	bRetry = true;
				try {
				   c.close();
				} catch (Exception e2) {
				    // Ignore
				}
		    } else {
				throw new AuditClientException(e.getMessage());
		    }
		} finally {
		    // On retry the statements are left unclosed, because their connection is already
		    // closed.
		    if (!bRetry) {
				// Statements are closed
				try {
				    if (updateSeq != null) {
				    	updateSeq.close();
				    }
				} catch (SQLException e) {
				}
				try {
				    if (getApplicationInfo != null) {
				    	getApplicationInfo.close();
				    }
				} catch (SQLException e) {
				}
				try {
				    if (getTask != null) {
				    	getTask.close();
				    }
				} catch (SQLException e) {
				}
				try {
				    if (auditTrans != null) {
				    	auditTrans.close();
				    }
				} catch (SQLException e) {
				}
				try {
				    if (attributeTrans != null) {
				    	attributeTrans.close();
				    }
				} catch (SQLException e) {
				}
	
				context.freeConnection(c, bLocal);
		    }
		}

		if (bRetry) {
		    try {
				// Retry happens once. A second closed-connection failure ends in an
				// AuditClientException.
				if (isCallForRetry) {
				    throw new AuditClientException(transactionError.getMessage());
				}
	
				c = AuditRuntime.getDBHandler().getAdapter().getContext()
					.getDbConnection();
	
				// The retry connection is committed and closed whether the retry succeeds or not,
				// and a failure of the retry reaches the caller.
				result = auditEvent(c, record, true);
		    } finally {
				if (c != null) {
				    try {
						// Finish the connection using commit method, closing it even when that fails
						try { c.commit(); } finally { c.close(); }
				    } catch (SQLException e1) {
				    	throw new AuditClientException(e1.getMessage());
				    }
				}
		    }
		}
		return result;
    }

    /**
     * Saves the Audit record to database.
     * 
     * @param conn
     *            the conn
     * @param record
     *            the record
     * 
     * @return String
     * @throws AuditClientException
     *             the Audit client exception
     */
    public String auditEventArray(Connection conn, Vector record)
	    throws AuditClientException {

		return auditEventArray(conn, record, false);
    }

    /**
     * Saves the Audit record to database.
     * 
     * @param c
     *            the c
     * @param record
     *            the record
     * @param isCallForRetry
     *            the is call for retry
     * 
     * @return String
     * @throws AuditClientException
     *             the Audit client exception
     */
    private String auditEventArray(Connection c, Vector record,
	    boolean isCallForRetry) throws AuditClientException {
		String result = null;
		Vector auditRecord = record;
		String endTime = null;
		String artifactType = null;
		String artifactName = null;
		String optionalValue = null;
		Vector data = null;
		AuditRecord auditRecordData = null;
		boolean bLocal = (c != null);
		SQLException transactionError = null;
		boolean bRetry = false;

		if (!bLocal) {
		    c = context.getPooledDbConnection();
		}
		PreparedStatement updateSeq = null;
		PreparedStatement getTask = null;
		PreparedStatement auditTrans = null;
		PreparedStatement attributeTrans = null;
		PreparedStatement getApplicationInfo = null;

		try {

		    // PreparedStatement created for SQL Statement used to get Task
		    // ID
		    getTask = c.prepareStatement(SQLConstants.GET_TASKID);
		    // PreparedStatement created for SQL Statement used to insert
		    // into FACT table
		    auditTrans = c.prepareStatement(SQLConstants.INSERT_INTO_FACT);
		    // PreparedStatement created for SQL Statement used to insert
		    // into ATTRIBUTE FACT table
		    attributeTrans = c.prepareStatement(SQLConstants.INSERT_INTO_ATTR);
		    getApplicationInfo = c
			    .prepareStatement(SQLConstants.GET_APPLICATION_INFO);
		    // The addTransaction method is called for each of the Vector in
		    // the Vector of Vectors stored in auditRecord
		    //
		    Map taskIdMap = new HashMap();
		    Map appInfoMap = new HashMap();

		    // Each element is a record Vector with the same positional layout as in auditEvent.
		    // All rows go through batching on shared statements.
		    for (int i = 0; i < auditRecord.size(); i++) {
				endTime = null;
				artifactType = null;
				artifactName = null;
				optionalValue = null;
				data = (Vector) auditRecord.get(i);
				auditRecordData = new AuditRecord();
				auditRecordData.setUsername((String) data.get(0));
				auditRecordData.setTaskname((String) data.get(1));
				auditRecordData.setApplicationId((String) data.get(2));
				auditRecordData.setStarttime(_convertToDate((String) data.get(3)));
				endTime = (String) data.get(4);
				if (endTime != null && endTime.length() == 0) {
				    endTime = null;
				}
				auditRecordData.setEndtime(endTime == null ? null : new Timestamp(_convertToDate(endTime).getTime()));
				auditRecordData.setStatus((String) data.get(5));
				artifactType = (String) data.get(6);
				if (artifactType != null && artifactType.length() == 0) {
				    artifactType = null;
				}
				auditRecordData.setArtifactType(artifactType);
				artifactName = (String) data.get(7);
				if (artifactName != null && artifactName.length() == 0) {
				    artifactName = null;
				}
				auditRecordData.setArtifactName(artifactName);
				auditRecordData.setAttrObj((Vector) data.get(9));
				optionalValue = (String) data.get(8);
				if (optionalValue != null && optionalValue.length() == 0) {
				    optionalValue = null;
				}
				auditRecordData.optional_taskinfo = optionalValue;
				result = addTransaction(c, updateSeq, getTask, auditTrans,
					attributeTrans, taskIdMap, appInfoMap, auditRecordData, true);
			}
	
			// The facts batch must run before the attributes batch, because attribute rows
			// reference fact ids.
			auditTrans.executeBatch();
			attributeTrans.executeBatch();
			// End Audit attribute part
		} catch (SQLException e) {
		    transactionError = e;
		    boolean isClosed = false;
		    try {
		    	isClosed = c.isClosed();
		    } catch (SQLException e1) {
		    	throw new AuditClientException(e1.getMessage());
		    }

		    if (isClosed) {
		    	bRetry = true;
				try {
				    c.close();
				} catch (Exception e2) {
				    // Ignore
				}
		    } else {
		    	throw new AuditClientException(e.getMessage());
		    }
		} finally {
		    // Audit Attribute Fact Part
		    if (!bRetry) {
				try {
				    if (auditTrans != null) {
				    	// executeBatch runs again before closing. After the batch above has run,
				    	// this sends nothing new, but after an error it flushes whatever was
				    	// queued.
				    	auditTrans.executeBatch();
				    	auditTrans.close();
				    }
				} catch (SQLException e) {
				}
				try {
				    if (attributeTrans != null) {
				    	attributeTrans.executeBatch();
				    	attributeTrans.close();
				    }
				} catch (SQLException e) {
				}
				try {
				    if (updateSeq != null) {
				    	// updateSeq is never prepared in this method, so it is null and skipped.
				    	updateSeq.executeBatch();
				    	updateSeq.close();
				    }
				} catch (SQLException e) {
				}
				try {
				    if (getTask != null) {
				    	getTask.close();
				    }
				} catch (SQLException e) {
				}
				try {
				    if (getApplicationInfo != null) {
				    	getApplicationInfo.executeBatch();
				    	getApplicationInfo.close();
				    }
				} catch (SQLException e) {
				}
	
				context.freeConnection(c, bLocal);
	
		    }
		}
		// Retry once when the connection was found closed
		if (bRetry) {
		    try {
				if (isCallForRetry) {
				    throw new AuditClientException(transactionError
					    .getMessage());
				}
	
				c = AuditRuntime.getDBHandler().getAdapter().getContext()
					.getDbConnection();
	
				result = auditEventArray(c, record, true);
			} finally {
				if (c != null) {
				    try {
				    	// Finish the connection using commit method, closing it even when that fails
				    	try { c.commit(); } finally { c.close(); }
				    } catch (SQLException e) {
				    	throw new AuditClientException(e.getMessage());
				    }
				}
	    }
		}
	    return result;
    }

    /**
     * This method converts DateString to java.util.Date.
     * 
     * @param time
     *            the time
     * 
     * @return the date
     * @throws AuditClientException
     *             the Audit client exception
     */
    private Date _convertToDate(String time) throws AuditClientException {
		Date d = null;
		try {
		    // A new formatter is built on each call because SimpleDateFormat is not thread-safe.
		    SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
		    d = format.parse(time);
		} catch (ParseException pe) {
		    String[] message = { pe.getMessage() };
		    Log.error("11020", message);
		    throw new AuditClientException(pe.getMessage());
		}
		return d;
    }

    /**
     * This method return the audit configuration Vector.
     * 
     * @param conn
     *            the conn
     * @param productCode
     *            the product code
     * 
     * @return the audit configuration
     * @throws SQLException
     *             the SQL exception
     * @throws AuditClientException
     *             the Audit client exception
     */
    public Vector getAuditConfiguration(Connection conn, String productCode)
	    throws SQLException, AuditClientException {
		boolean bLocal = (conn != null);

		if (!bLocal) {
		    conn = context.getPooledDbConnection();
		}

		try {
		    String auditStatus = null;

		    ConfigCache conCache = new ConfigCache(this, productCode);
		    Vector opCache = conCache.getConfigCache(conn);

		    // The status is read on a separate pooled connection, not on conn. It is appended as
		    // "TRUE" or "FALSE", the last element of the returned Vector.
		    boolean status = getAuditStatus();

		    if (status) {
		    	auditStatus = "TRUE";
		    } else {
		    	auditStatus = "FALSE";
		    }

		    opCache.add(auditStatus);

		    return opCache;
		} finally {
		    context.freeConnection(conn, bLocal);
		}
    }

    /**
     * This method return the config modified date.
     * 
     * @param con
     *            the con
     * 
     * @return the config modified date
     */
    public double getConfigModifiedDate(Connection con) {
		double configDateModify = 0;

		try {

		    configDateModify = getLastModifiedDateFromDB(con);

		} catch (Exception e) {
		    e.printStackTrace();
		}
		return configDateModify;
    }

    /**
     * To get the application details from DB and stored them into a HashMap.
     * 
     * @param getApplicationInfo
     *            the get application info
     * @param appId
     *            the app id
     * 
     * @return the application info
     * @throws SQLException
     *             the SQL exception
     */
    public Map getApplicationInfo(PreparedStatement getApplicationInfo,
	    String appId) throws SQLException {

		ResultSet appDetails = null;
		Map appDetailsMap = new HashMap();
		try {
			// The appId argument is ignored and the wildcard "%" is always bound, so every
			// application is loaded. The map is keyed by column 3.
			getApplicationInfo.setString(1, "%");
		    appDetails = getApplicationInfo.executeQuery();
		    while (appDetails.next()) {
				String[] appInfo = new String[2];
				// Calling toString on getString throws a NullPointerException if a display or
				// group name is null.
				appInfo[0] = appDetails.getString(1).toString();
				appInfo[1] = appDetails.getString(2).toString();
				appDetailsMap.put(appDetails.getString(3).toString(), appInfo);
		    }
		    return appDetailsMap;
		} catch (SQLException e) {
		    throw e;
		} finally {
		    try {
		    	if(appDetails!=null) {
		    		appDetails.close();
		    	}	    	
		    } catch (Exception e){
		    	//Ignore
		    }
		}
    }

    /**
     * Parse CSV and dispatch to appropriate methods for further process.
     * 
     * @param reader
     *            the reader
     * @param artifactType
     *            the artifact type
     * @param report
     *            the report
     */
    public void insertCSVValuesToDB(CSVReader reader, String artifactType,
	    AuditMsrErrorLog report) {
		if (artifactType.equalsIgnoreCase("AuditData")) {
		    readFactDataCSV(reader, report);
		} else if (artifactType.equalsIgnoreCase("AuditAttributeData")) {
		    readAttributeDataCSV(reader, report);
		}
    }

    /**
     * To read fact data from csv file and insert them to fact table.
     * 
     * @param reader
     *            the reader
     * @param report
     *            the report
     */
    public void readFactDataCSV(CSVReader reader, AuditMsrErrorLog report) {
		String[] nextLine = null;
		AuditFactBean record = null;
		Connection conn = null;
		PreparedStatement getTask = null;
		PreparedStatement auditTrans = null;
		PreparedStatement getFilter = null;
		PreparedStatement getAppInfo = null;
		PreparedStatement getConfigTaskId = null;
		String configTaskId = null;
		String taskID = null;
		String artifactName = null;
		Set<AuditClientException> errorSet=new HashSet<AuditClientException>();
		int success=0;
		try {
		    int j = 0;
		    int k = 0;
		    String printLine = null;
		    conn = context.getPooledDbConnection();

		    getTask = conn.prepareStatement(SQLConstants.GET_TASKID_UPGRADE);
		    auditTrans = conn.prepareStatement(SQLConstants.INSERT_INTO_FACT);
		    getFilter = conn.prepareStatement(SQLConstants.GET_FILTER_ID_UPGRADE);
		    getAppInfo = conn.prepareStatement(SQLConstants.GET_APPLICATION_ALL_INFO);
		    getConfigTaskId = conn.prepareStatement(SQLConstants.GET_CONFIGURATION_ID);
		    configTaskId = getConfigTaskId(getConfigTaskId, "Configuration Auditing");
		    Map appInfoMap = getApplicationInfo(getAppInfo, "%");
		    while ((nextLine = reader.readNext()) != null) {
				// The first two CSV lines are treated as headers and skipped. k counts only data
				// rows.
				if (++j <= 2) {
					continue;
				}
				try {
				    k++;
				    printLine = convertToString(nextLine);
				    // Column 13 equal to 0 marks a configuration row. Its task becomes the
				    // configuration-audit task, and the artifact name is replaced by a filter id
				    // looked up from columns 10 to 12.
				    if (nextLine[13].equals("0") || nextLine[13].equals("0.0")) {
				    	taskID = configTaskId;
				    	artifactName = getNewFilterID(getFilter, nextLine[10], nextLine[11], nextLine[12]);
				    } else {
				    	taskID = getNewTaskID(getTask, nextLine[10], nextLine[11], nextLine[12]);
				    	artifactName = nextLine[8];
				    }
				    // Rows whose task cannot be resolved are logged as discarded and do not count
				    // as successes.
				    if (taskID != null) {
				    	record = new AuditFactBean();
						record.setFactID(nextLine[0]);
						record.setUsername(nextLine[1]);
						record.setTaskId(taskID);
						record.setStarttime(_convertToTimeStamp(nextLine[3]));
						record.setEndtime(_convertToTimeStamp(nextLine[4]));
						record.setStatus(nextLine[5]);
						// This exact application code is rewritten to "Shared Services", to match
						// the value used for shared tasks on insert.
						if (nextLine[6].equalsIgnoreCase("1111.HUB:-:HSS"))
							record.setApplicationId("Shared Services");
						else
							record.setApplicationId(nextLine[6]);
						record.setArtifactType(nextLine[7]);
						record.setArtifactName(artifactName);
						record.setOptional_taskinfo(nextLine[9]);
		
						String[] appInfo = null;
						if (appInfoMap != null) {
						    appInfo = (String[]) appInfoMap.get(record.getTaskAppId());
						}
		
						// If the application is not in the database, the display and group names
						// are taken from CSV columns 14 and 15.
						if (appInfo == null) {
						    appInfo = new String[2];
						    appInfo[0] = nextLine[14];
						    appInfo[1] = nextLine[15];
						}
						record.setAppDisplayName(appInfo[0]);
						record.setAppGroupName(appInfo[1]);
						insertFactData(record, auditTrans);
						success++;
				    } else {
				    	logTheDiscardedRow(printLine, null);
				    }
		
				    if (k % BLOCK_SIZE == 0)
				    	IELog.info("11007", new String[] { k + "" });
				} catch (Exception e) {
				    // A constraint violation means the row already exists. It is logged as info,
				    // not counted as an error, and not counted as a success.
				    if (e instanceof SQLIntegrityConstraintViolationException) {
				    	IELog.info("11054", new String[]{printLine});
				    } else {
				    	logTheDiscardedRow(printLine, e);
				    	AuditClientException exp=new AuditClientException("EPMAudit-11053",printLine);
						errorSet.add(exp);
				    }
				}
	    }
	    IELog.info("11006", new String[] { k + "", "AuditData" });
	} catch (Exception e) {
	    AuditClientException exp=new AuditClientException("EPMAudit-11053",e.getMessage());
		errorSet.add(exp);
	    String[] message = { e.getMessage() };
	    IELog.error("31016", message);
	} finally {
	    if (conn != null) {
		try {
		    // Whatever was inserted is committed even after a failure partway through, so an
		    // import can be partial.
		    commitConnection(conn);
		    free(conn);
		} catch (SQLException e) {
			AuditClientException exp=new AuditClientException("EPMAudit-11053",e.getMessage());
			errorSet.add(exp);
		    IELog.debug(e);
		}
	    }
	    report.addInfoToMSRReport("11006", new String[] { success + "", "AuditData" });
	   	report.setErrorSet(errorSet);

	    try {
		if (getTask != null)
		    getTask.close();
	    } catch (SQLException e) {
	    }
	    try {
		if (getAppInfo != null)
		    getAppInfo.close();
	    } catch (SQLException e) {
	    }
	    try {
		if (auditTrans != null)
		    auditTrans.close();
	    } catch (SQLException e) {
	    }
	    try {
		if (getFilter != null)
		    getFilter.close();
	    } catch (SQLException e) {
	    }
	    try {
		if (getConfigTaskId != null)
		    getConfigTaskId.close();
	    } catch (SQLException e) {
	    }
	}
    }

    /**
     * To get the daughter filters for an associated task.
     * 
     * @param getFilter
     *            the get filter
     * @param taskName
     *            the task name
     * @param areaName
     *            the area name
     * @param prodCode
     *            the prod code
     * 
     * @return the new filter id
     * @throws SQLException
     *             the SQL exception
     */
    private String getNewFilterID(PreparedStatement getFilter, String taskName,
	    String areaName, String prodCode) throws SQLException {
    	ResultSet rs = null;
		String filterId = null;
		String[] prod = prodCode.split("-");
		if (prod[0].equals("HREG")) {
		    prod[0] = "HUB";
		}
		String prodID = prod[0] + "-" + DBAdapter.version;
	
		try {
		    getFilter.setString(1, taskName);
		    getFilter.setString(2, areaName);
		    getFilter.setString(3, prodID);
	
		    rs = getFilter.executeQuery();
		    // When several rows match, the last one wins.
		    while (rs.next()) {
		    	filterId = rs.getString(1);
		    }
		    return filterId;
		} catch (SQLException e) {
		    throw e;
		} finally {
		    try {
				if (rs != null) {
				    rs.close();
				}
		    } catch (Exception e) {
		    	//Ignore
		    }
		}
    }

    /**
     * To get the TASK ID for a task.
     * 
     * @param getTask
     *            the get task
     * @param taskName
     *            the task name
     * @param areaName
     *            the area name
     * @param prodCode
     *            the prod code
     * 
     * @return the new task id
     * @throws SQLException
     *             the SQL exception
     */
    private String getNewTaskID(PreparedStatement getTask, String taskName,
	    String areaName, String prodCode) throws SQLException {
    	ResultSet rs = null;
		String taskId = null;
		String[] prod = prodCode.split("-");
		if (prod[0].equals("HREG")) {
		    prod[0] = "HUB";
		}
		String prodID = prod[0] + "-" + DBAdapter.version;
	
		try {
		    getTask.setString(1, taskName);
		    getTask.setString(2, areaName);
		    getTask.setString(3, prodID);
	
		    rs = getTask.executeQuery();
		    while (rs.next()) {
		    	taskId = rs.getString(1);
		    }
		    return taskId;
		} catch (SQLException e) {
		    throw e;
		} finally {
		    try {
				if (rs != null) {
				    rs.close();
				}
		    } catch (Exception e) {
			//Ignore
		    }
		}
    }

    /**
     * Read attribute data csv and treat it as <code>AuditAttributeBean</code>.
     * 
     * @param reader
     *            the reader
     * @param report
     *            the report
     */
    public void readAttributeDataCSV(CSVReader reader, AuditMsrErrorLog report) {
		String[] nextLine = null;
		Connection conn = null;
		PreparedStatement insertAttr = null;
		AuditAttributeBean atr = null;
		String printLine = null;
		Set<AuditClientException> errorSet=new HashSet<AuditClientException>();
		int success = 0;
		try {
		    int j = 0;
		    int k = 0;
		    conn = context.getPooledDbConnection();
		    insertAttr = conn.prepareStatement(SQLConstants.INSERT_INTO_ATTR_UPGRADE);
    
		    while ((nextLine = reader.readNext()) != null) {
				// As with facts, the first two lines are headers. Each data row needs at least six
				// columns.
				if (++j <= 2)
				    continue;
				try {
				    k++;
				    printLine = convertToString(nextLine);
				    atr = new AuditAttributeBean();
				    atr.setAttribute_id(nextLine[0]);
				    atr.setFact_id(nextLine[1]);
				    atr.setAttributeName(nextLine[2]);
				    atr.setAttributeOldValue(nextLine[3]);
				    atr.setAttributeCurrValue(nextLine[4]);
				    atr.setSeq_num(nextLine[5]);
				    insertAttributeData(atr, insertAttr);
				    success++;
				    if (k % BLOCK_SIZE == 0)
				    	IELog.info("11007", new String[] { k + "" });
				} catch (Exception e) {
				    if (e instanceof SQLIntegrityConstraintViolationException) {
				    	IELog.info("11054", new String[] { printLine });
				    } else {
				    	logTheDiscardedRow(printLine, e);
				    	AuditClientException exp=new AuditClientException("EPMAudit-11053",printLine);
				    	errorSet.add(exp);
				    }
				}
		    }
		    IELog.info("11006", new String[] { k + "", "AuditAttributeData" });
		} catch (Exception e) {
			AuditClientException exp=new AuditClientException("EPMAudit-11053",e.getMessage());
	    	errorSet.add(exp);
	    	String[] message = { e.getMessage() };
		    IELog.error("31016", message);
		} finally {
		    if (conn != null) {
				try {
				    commitConnection(conn);
				    free(conn);
				} catch (SQLException e) {
					AuditClientException exp=new AuditClientException("EPMAudit-11053",e.getMessage());
			    	errorSet.add(exp);
			    	IELog.debug(e);
				}
		    }
		    report.addInfoToMSRReport("11006", new String[] { success + "", "AuditAttributeData" });
			report.setErrorSet(errorSet);
		    try {
				if (insertAttr != null) {
				    insertAttr.close();
				}
		    } catch (SQLException e) {
		    	//Ignore
		    }
		}
    }

    /**
     * In case of an an exception row has to be discarded.
     * 
     * @param nextLine
     *            the next line
     * @param e
     *            the e
     */
    private void logTheDiscardedRow(String nextLine, Exception e) {
		IELog.info("Discarded the row: " + nextLine);
		if (e != null) {
		    IELog.error("31016", e);
		}
    }

    /**
     * Used in logging.
     * 
     * @param nextLine
     *            the next line
     * 
     * @return the string
     */
    public String convertToString(String[] nextLine) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < nextLine.length; i++) {
		    sb.append(nextLine[i]);
		    if (i != nextLine.length - 1) {
		    	sb.append(",");
		    }
		}
		return sb.toString();
    }

    /**
     * To get the TASK ID corresponds to configuration auditing.
     * 
     * @param getConfigTaskId
     *            the get config task id
     * @param taskName
     *            the task name
     * 
     * @return the config task id
     * @throws SQLException
     *             the SQL exception
     */
    public String getConfigTaskId(PreparedStatement getConfigTaskId,
	    String taskName) throws SQLException {
	String configTaskId = null;
	ResultSet cfgDetails = null;
	try {
	    getConfigTaskId.setString(1, taskName);
	    cfgDetails = getConfigTaskId.executeQuery();
	    while (cfgDetails.next()) {
	    	configTaskId = cfgDetails.getString(1);
	    }
	    return configTaskId;
	} catch (SQLException e) {
	    throw e;
	} finally {
	    try {
	    	if (cfgDetails != null)
	    		cfgDetails.close();
	    } catch (Exception e) {
	    }
	}
    }

    /**
     * This method converts DateString to java.sql.TimeStamp.
     * 
     * @param time
     *            the time
     * 
     * @return the timestamp
     * @throws Exception
     *             the exception
     */
    private Timestamp _convertToTimeStamp(String time) throws Exception {
		Timestamp t = null;
		try {
		    // Import timestamps use the dd-MMM-yyyy form, for example "15-Mar-2011 14:05:00".
		    // Month names are parsed in the default locale.
		    SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
		    t = new Timestamp(format.parse(time).getTime());
		} catch (ParseException pe) {
		    String[] message = { pe.getMessage() };
		    Log.error("11020", message);
		    throw pe;
		}
		return t;
    }

    /**
     * Insert fact data.
     * 
     * @param record
     *            the record
     * @param auditTrans
     *            the audit trans
     * 
     * @throws SQLException
     *             the SQL exception
     * @throws Exception
     *             the exception
     */
    public void insertFactData(AuditFactBean record, PreparedStatement auditTrans) throws SQLException, Exception {
		try {
		    auditTrans.setString(1, record.getFactID());
		    auditTrans.setString(2, record.getUsername());
		    auditTrans.setString(3, record.getTaskId() + "");
		    auditTrans.setTimestamp(4, record.getStarttime());
		    auditTrans.setTimestamp(5, record.getEndtime());
		    auditTrans.setString(6, record.getStatus());
		    auditTrans.setString(7, record.getApplicationId());
		    auditTrans.setString(8, record.getArtifactType());
		    auditTrans.setString(9, record.getArtifactName());
		    auditTrans.setString(10, record.getOptional_taskinfo());
		    auditTrans.setString(11, record.getAppDisplayName());
		    auditTrans.setString(12, record.getAppGroupName());
		    auditTrans.executeUpdate();
		} catch (SQLException e) {
		    Log.debug(e);
		    throw e;
	    }
    }

    /**
     * Insert into attribute table data.
     * 
     * @param attr
     *            the attr
     * @param insertAttr
     *            the insert attr
     * 
     * @throws SQLException
     *             the SQL exception
     * @throws Exception
     *             the exception
     */
    public void insertAttributeData(AuditAttributeBean attr, PreparedStatement insertAttr) throws SQLException, Exception {
		try {
		    insertAttr.setString(1, attr.getAttribute_id());
		    insertAttr.setString(2, attr.getFact_id());
		    insertAttr.setString(3, attr.getAttributeName());
		    insertAttr.setString(4, attr.getAttributeOldValue());
		    insertAttr.setString(5, attr.getAttributeCurrValue());
		    insertAttr.setString(6, attr.getSeq_num());
		    insertAttr.executeUpdate();
		} catch (SQLException e) {
		    Log.debug(e);
		    throw e;
	    }
    }

    /**
     * Free.
     * 
     * @param c
     *            the c
     * 
     * @throws SQLException
     *             the SQL exception
     */
    public void free(Connection c) throws SQLException {
    	try {
		    if (c != null)
		    	c.close();
		} catch (SQLException e) {
		    String[] message = { e.getMessage() };
		    Log.debug("11020", message);
		    throw e;
		}
    }

    /**
     * Commit connection.
     * 
     * @param c
     *            the c
     * 
     * @throws SQLException
     *             the SQL exception
     */
    public void commitConnection(Connection c) throws SQLException {
		try {
		    if (c != null)
		    	c.commit();
		} catch (SQLException e) {
	    	throw e;
		}
    }
}
