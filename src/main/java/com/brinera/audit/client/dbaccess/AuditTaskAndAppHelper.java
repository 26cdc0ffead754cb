/*
 * Looks up an application's display and project names, and a task's id, in the database. Both are
 * cached in maps held by the shared DBContext, so repeat lookups skip the query. Each method
 * checks its cache first, queries on a miss and stores what it found back in the context. A
 * SQLException from the query is logged under code 11020 and rethrown as an AuditClientException.
 */
package com.brinera.audit.client.dbaccess;

import com.brinera.audit.client.exception.AuditClientException;
import com.brinera.audit.client.exception.Log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

public class AuditTaskAndAppHelper{

  private DBContext context;

  public AuditTaskAndAppHelper(DBContext context) {
    this.context = context;
  }


  /**
   * Returns {display name, project name} for the application, or null if no row matches. The
   * caller owns conn and this method never closes it.
   */
  public String[] getApplicationInfo(Connection conn, String taskAppID)
      throws AuditClientException {
    PreparedStatement getApplicationInfo = null;
    Map appDetailsMap = context.getAppInfoMap();
    // A cache hit returns the stored array itself, so a caller that changes it also changes the
    // cached entry.
    String[] appInfo = appDetailsMap.get(taskAppID) != null
        ? (String[]) appDetailsMap.get(taskAppID) : null;
    if (appInfo != null) {
      return appInfo;
    }
    ResultSet appDetails = null;
    try {
      getApplicationInfo = conn.prepareStatement(SQLConstants.GET_APPLICATION_INFO);
      getApplicationInfo.setString(1, taskAppID);
      appDetails = getApplicationInfo.executeQuery();
      // The query uses LIKE, so a pattern can match several rows. Each row is cached under its own
      // component id, and the last row read is returned. With no rows the result is null and
      // nothing is cached, so the next call queries again.
      while (appDetails.next()) {
        appInfo = new String[2];
        // A NULL display or project name is kept as null.
        appInfo[0] = appDetails.getString(1);
        appInfo[1] = appDetails.getString(2);
        appDetailsMap.put(appDetails.getString(3).toString(), appInfo);
      }
    } catch (SQLException e) {
      String message = e.getMessage();
      Log.error("11020", new String[] { message });
      throw new AuditClientException(e.getMessage());
    } finally {
      try {
        if (appDetails != null) {
          appDetails.close();
        }
        if (getApplicationInfo != null) {
          getApplicationInfo.close();
        }
      } catch (Exception e) {
        throw new AuditClientException(e.getMessage());
      }
    }
    context.setAppInfoMap(appDetailsMap);
    return appInfo;
  }

  /**
   * Task ids are cached under "taskName/taskAppId", one entry for each pair. The caller owns
   * getTask and must close it.
   */
  public String getTaskID(PreparedStatement getTask, String taskName,String taskAppId)
      throws AuditClientException {
    String taskId = null;
    ResultSet rs = null;
    String key = taskName+"/"+taskAppId;
    Map taskIdMap = context.getTaskIdMap();
    // With no task map in the context, every call queries the database.
    if (taskIdMap != null) {
      taskId = (String) taskIdMap.get(key);
    }

    if (taskId == null) {
      try {
        getTask.setString(1, taskName);
        getTask.setString(2, taskAppId);
        rs = getTask.executeQuery();
        // If several rows match, the last task id read wins. With no rows, null is cached, and the
        // next lookup treats that as a miss.
        while (rs.next()) {
          taskId = rs.getString(1);
        }
        if (taskIdMap != null) {
          taskIdMap.put(key, taskId);
        }
        context.setTaskIdMap(taskIdMap);
      } catch (SQLException e) {
        String message = e.getMessage();
        Log.error("11020", new String[] { message });
        throw new AuditClientException(e.getMessage());
      } finally {
       
        if (rs != null) {
          try {
            rs.close();
          } catch (SQLException e) {
            throw new AuditClientException(e.getMessage());
          }
        }
      }
    }
    return taskId;
  }


}
