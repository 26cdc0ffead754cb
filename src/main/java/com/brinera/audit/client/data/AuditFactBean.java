/*
 * Holds one audit fact row as plain mutable data, with each column as a public field and a
 * matching getter and setter, so callers may use either. getTaskAppId is the only derived value.
 * It delegates to AuditRecord's shared helper, so facts and incoming records split application ids
 * the same way.
 */
package com.brinera.audit.client.data;

import java.sql.Timestamp;

/**
 * One row of the audit fact table as read from an imported CSV file. The fields are public and can
 * also be set directly.
 */
public class AuditFactBean {

  public String factID;

  public String username;

  public String taskId;

  /**
   * The start and end times are java.sql.Timestamp here, unlike the java.util.Date times of
   * AuditRecord.
   */
  public Timestamp starttime;

  public Timestamp endtime;

  public String status;

  public String applicationId;

  public String artifactType;

  public String artifactName;

  public String optional_taskinfo;

  public String appDisplayName;

  public String appGroupName;

  public String getFactID() {
    return this.factID;
  }

  public void setFactID(String factID) {
    this.factID = factID;
  }

  public String getUsername() {
    return this.username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public String getTaskId() {
    return this.taskId;
  }

  public void setTaskId(String taskId) {
    this.taskId = taskId;
  }

  public Timestamp getStarttime() {
    return this.starttime;
  }

  public void setStarttime(Timestamp starttime) {
    this.starttime = starttime;
  }

  public Timestamp getEndtime() {
    return this.endtime;
  }

  public void setEndtime(Timestamp endtime) {
    this.endtime = endtime;
  }

  public String getStatus() {
    return this.status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getApplicationId() {
    return this.applicationId;
  }

  public void setApplicationId(String applicationId) {
    this.applicationId = applicationId;
  }

  public String getArtifactType() {
    return this.artifactType;
  }

  public void setArtifactType(String artifactType) {
    this.artifactType = artifactType;
  }

  public String getArtifactName() {
    return this.artifactName;
  }

  public void setArtifactName(String artifactName) {
    this.artifactName = artifactName;
  }

  public String getOptional_taskinfo() {
    return this.optional_taskinfo;
  }

  public void setOptional_taskinfo(String optionalTaskinfo) {
    this.optional_taskinfo = optionalTaskinfo;
  }

  public String getAppDisplayName() {
    return this.appDisplayName;
  }

  public void setAppDisplayName(String appDisplayName) {
    this.appDisplayName = appDisplayName;
  }

  public String getAppGroupName() {
    return this.appGroupName;
  }

  public void setAppGroupName(String appGroupName) {
    this.appGroupName = appGroupName;
  }

  /**
   * The application part of the application id, as AuditRecord.getTaskAppId gives it.
   */
  public String getTaskAppId() {
    // The helper returns the text before the first ":-:" only when the separator starts after
    // position 0, and otherwise returns the whole id. For example, "PLN_APP1:-:Budget" gives
    // "PLN_APP1", ":-:X" stays ":-:X", and null stays null.
    return AuditRecord.taskAppId(this.applicationId);
  }
}
