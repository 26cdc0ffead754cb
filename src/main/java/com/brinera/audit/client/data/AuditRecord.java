package com.brinera.audit.client.data;

import java.util.Date;
import java.util.Vector;

/**
 * One audit event as a product sends it to AuditClient.auditEvent. attrObj holds
 * AuditRecordAttribute objects until AuditValidator turns them into Vectors.
 */
public class AuditRecord {

  public String username;

  public String taskname;

  public String applicationId;

  public String status;

  public String artifactName;

  public String artifactType;

  /**
   * Any Date works, including the Timestamp values the tests pass, since Timestamp extends Date.
   */
  public Date starttime;

  public Date endtime;

  public String optional_taskinfo;

  /**
   * This is a raw Vector whose entries start as AuditRecordAttribute and are replaced by Vectors
   * during validation. The element type therefore depends on whether validation has run.
   */
  public Vector attrObj;

  /**
   * Stamped by AuditCache so the flush thread can find the client of the record.
   */
  public String productCode;

  public String getUsername() {
    return this.username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public String getTaskname() {
    return this.taskname;
  }

  public void setTaskname(String taskname) {
    this.taskname = taskname;
  }

  public String getApplicationId() {
    return this.applicationId;
  }

  public void setApplicationId(String applicationId) {
    this.applicationId = applicationId;
  }

  public String getStatus() {
    return this.status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getArtifactName() {
    return this.artifactName;
  }

  public void setArtifactName(String artifactName) {
    this.artifactName = artifactName;
  }

  public String getArtifactType() {
    return this.artifactType;
  }

  public void setArtifactType(String artifactType) {
    this.artifactType = artifactType;
  }

  public Date getStarttime() {
    return this.starttime;
  }

  public void setStarttime(Date starttime) {
    this.starttime = starttime;
  }

  public Date getEndtime() {
    return this.endtime;
  }

  public void setEndtime(Date endtime) {
    this.endtime = endtime;
  }

  public String getOptional_taskinfo() {
    return this.optional_taskinfo;
  }

  public void setOptional_taskinfo(String optionalTaskinfo) {
    this.optional_taskinfo = optionalTaskinfo;
  }

  public Vector getAttrObj() {
    return this.attrObj;
  }

  public void setAttrObj(Vector attrObj) {
    this.attrObj = attrObj;
  }

  public String getProductCode() {
    return this.productCode;
  }

  public void setProductCode(String productCode) {
    this.productCode = productCode;
  }

  /**
   * The application part of the application id, before ":-:" (the whole id where there is none),
   * as stored in VW_APPLICATIONS.APP_COMPONENT_ID.
   */
  public String getTaskAppId() {
    return taskAppId(this.applicationId);
  }

  /**
   * Package-private so that AuditFactBean splits its id the same way.
   */
  static String taskAppId(String applicationId) {
    // The test is > 0, not >= 0, so an id that starts with ":-:" is returned whole. Examples:
    // "1111.HUB:-:HSS" gives "1111.HUB", "A:-:B:-:C" gives "A", and ":-:X" gives ":-:X".
    if (applicationId != null && applicationId.indexOf(":-:") > 0) {
      // split takes a regex, but ":-:" has no special characters and matches literally. The first
      // part is never empty here.
      return applicationId.split(":-:")[0];
    }
    return applicationId;
  }
}
