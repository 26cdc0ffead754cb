/*
 * Holds the audit database connection settings read from the registry. It hands out JDBC
 * connections with auto-commit turned off and releases them by committing and closing. It also
 * carries state shared by every holder of the same instance: an enable flag, a configuration
 * timestamp, an adapter, and the task and application caches that AuditTaskAndAppHelper fills. The
 * cache maps are plain HashMaps with no locking.
 */
package com.brinera.audit.client.dbaccess;

import com.brinera.audit.client.exception.AuditClientException;
import com.brinera.hit.registry.Component;
import com.brinera.hit.registry.ComponentType;
import com.brinera.hit.registry.DBType;
import com.brinera.hit.registry.DatabaseComponent;
import com.brinera.hit.registry.Registry;
import com.brinera.hit.registry.RegistryUtils;
import com.brinera.hit.registry.exceptions.RegistryException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class DBContext {
  private boolean isEnable = false;
  private Date configLastModified;
  private String dbType = null;
  private String dbName = null;
  private String url = null;
  private String user = null;
  private String password = null;
  private DBAdapter adapter = null;
  /**
   * These are public fields that the getters also return, so all callers share one mutable
   * collection per instance.
   */
  public HashSet taskSet = new HashSet();
  public Map taskIdMap = new HashMap();
  public Map appInfoMap = new HashMap();

  public DBAdapter getAdapter() {
    return adapter;
  }

  public void setAdapter(DBAdapter adapter) {
    this.adapter = adapter;
  }


  /**
   * Settings come from the first database-connection child of the shared services component. An
   * empty child list throws IndexOutOfBoundsException, which is not wrapped, while registry
   * failures become AuditClientException.
   */
  public DBContext() throws AuditClientException {

    try {
      Registry registry = new Registry();
      Component sharedServicesComponent = registry.lookupComponent(ComponentType.SHARED_SERVICES_PRODUCT);
      List list = sharedServicesComponent.getChildren(ComponentType.DATABASE_CONN);
      DatabaseComponent connectionComponent = (DatabaseComponent)list.get(0);
      this.dbType = connectionComponent.getDbType().toString();
      this.url = connectionComponent.getJdbcUrl();
      this.user = connectionComponent.getUserName();
      this.password = connectionComponent.getPassword();
      this.dbName = connectionComponent.getDbName();
    }
    catch (RegistryException e) {
      throw new AuditClientException(e.getMessage());
    }
  }
  
  /**
   * Each call opens a new connection straight from the driver, using the stored URL, user and
   * password. Auto-commit is off, so changes stay uncommitted until the caller or freeConnection
   * commits them.
   */
  public Connection getDbConnection() throws AuditClientException {
    try {
      Connection conn = DriverManager.getConnection(this.url, this.user,this.password);
      conn.setAutoCommit(false);
      return conn;
    } catch (SQLException e) {
      throw new AuditClientException(e.getMessage());
    }
  }

  /**
   * Uses the registry's connection helper instead of the stored settings. Any exception, checked
   * or not, is wrapped as AuditClientException.
   */
  public Connection getPooledDbConnection() throws AuditClientException {
    try
    {
      Connection connection = RegistryUtils.createNewConnection();
      connection.setAutoCommit(false);
      
      return connection;
    } catch (Exception e) {
      throw new AuditClientException(e.getMessage()); }
  }

  /**
   * When inUse is true, nothing happens and the caller keeps ownership of the connection.
   * Otherwise the connection is committed and then closed, so pending work is never rolled back
   * here; it is closed even when the commit fails.
   */
  public void freeConnection(Connection connection, boolean inUse)
    throws AuditClientException
  {
    if (inUse)
      return;
    if (connection != null)
      try {
        try {
          // A SQLException from commit or close is wrapped. If both fail, the close error replaces
          // the commit error and is the one reported.
          connection.commit();
        } finally {
          connection.close();
        }
      } catch (SQLException e) {
        throw new AuditClientException(e.getMessage());
      }
  }

  public String getPassword() {
    return this.password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public String getUrl() {
    return this.url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getUser() {
    return this.user;
  }

  public void setUser(String user) {
    this.user = user;
  }

  /**
   * Compares the stored type text with the DBType name. If setDBType has set dbType to null, these
   * checks throw NullPointerException.
   */
  public boolean isOracleDB() {
    return this.dbType.equals(DBType.ORACLE.toString());
  }

  public boolean isMsSQLDB() {
    return this.dbType.equals(DBType.MS_SQL_SERVER.toString());
  }

  public boolean isIBMDb2DB() {
    return this.dbType.equals(DBType.IBM_DB2.toString());
  }

  public void setDBType(String type) {
    this.dbType = type;
  }

  @Override
  public String toString() {
    return "Database type is" + this.dbType;
  }

  public String getDbName() {
    return this.dbName;
  }

  public void setDbName(String dbName) {
    this.dbName = dbName;
  }

  public boolean isEnable() {
    return this.isEnable;
  }

  public void setEnable(boolean enable) {
    this.isEnable = enable;
  }

  /**
   * The date is stored and returned as given; no method here reads it.
   */
  public void setConfigLastModified(Date modDate)
  {
    this.configLastModified = modDate;
  }

  public Date getConfigLastModified() {
    return this.configLastModified;
  }

  public HashSet getTaskSet() {
    return this.taskSet;
  }

  public void setTaskSet(HashSet taskSet) {
    this.taskSet = taskSet;
  }

  public Map getTaskIdMap() {
    return this.taskIdMap;
  }

  public void setTaskIdMap(Map taskIdMap) {
    this.taskIdMap = taskIdMap;
  }

  public Map getAppInfoMap() {
    return this.appInfoMap;
  }

  public void setAppInfoMap(Map appInfoMap) {
    this.appInfoMap = appInfoMap;
  }

}
