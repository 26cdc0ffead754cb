/*
 * Holds the SQL text the audit client runs against its audit, product and application tables. Most
 * statements are upper-cased once when the class loads, which also upper-cases their quoted
 * literals. GET_TASKNAME and UPDATE_INTO_ATTR_SEQ are stored as written. Placeholders are JDBC
 * positional parameters, so callers must bind values in the order noted for each statement.
 */
package com.brinera.audit.client.dbaccess;

public class SQLConstants {
  /**
   * Binds the task name at 1 and the application component id at 2, the order
   * AuditTaskAndAppHelper.getTaskID uses.
   */
  public static final String GET_TASKID = "SELECT t.task_id FROM sma_task_dim t ,  sma_audit_area_dim a ,product p,vw_applications v WHERE t.task_name =? AND a.audit_area_id = t.audit_area_id AND p.product_id=a.product_id AND p.product_id=v.PRODUCT_NAME AND v.app_component_id = ?"
                                          .toUpperCase();

  /**
   * Twelve placeholders in column order, from the fact id through the app group name.
   */
  public static final String INSERT_INTO_FACT = "INSERT INTO sma_audit_fact (audit_fact_id,user_name,task_id,starttime,endtime, status,application_id,artifact_type,artifact_name,optional_taskinfo,app_display_name,app_group_name) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
                                                  .toUpperCase();
  public static final String INSERT_INTO_ATTR = "INSERT INTO sma_audit_attribute_fact (audit_attribute_id,audit_fact_id,attribute_name, attribute_old_value,attribute_curr_value,SEQ_NUM) VALUES(?,?,?,?,?,?)"
                                                  .toUpperCase();
  /**
   * Not upper-cased, so the literal written to SEQ_NUM stays lowercase; bind the fact id.
   */
  public static final String UPDATE_INTO_ATTR_SEQ    = "UPDATE SMA_AUDIT_ATTRIBUTE_FACT SET SEQ_NUM='assign' WHERE AUDIT_FACT_ID=?";
  public static final String GET_AUDITSTATUS    = "SELECT enable_audit FROM sma_global_setting WHERE global_setting_id=1"
                                                    .toUpperCase();
  /**
   * Lists the products behind applications other than the 1111.HUB component.
   */
  public static final String GET_PRODUCT        = "SELECT name,product_id FROM product WHERE product_id in (select distinct product_name from vw_applications vw,product p where vw.app_component_id !='1111.HUB' and p.product_id=vw.product_name) ".toUpperCase();

  /**
   * The subquery uses =, so it must yield at most one row or the database rejects the query.
   */
  public static final String GET_GLOBALPRODUCT  = "SELECT name,product_id FROM product WHERE product_id = (select product_name from vw_applications where app_component_id ='1111.HUB') "
                                                    .toUpperCase();
  public static final String GET_PRODUCT_FROM_PROJECT = "SELECT distinct pr.NAME, pr.product_id FROM product pr,vw_applications vw WHERE pr.product_id = vw.product_name AND vw.project_name = ? group by pr.NAME,pr.product_id".toUpperCase();


  public static final String GET_APPLICATION    = "SELECT P.name,P.product_id  FROM Product p,vw_applications v WHERE p.product_id = v.PRODUCT_NAME AND v.app_component_id=?"
                                                    .toUpperCase();
  public static final String GET_PROJECT_APP_ID_FROM_APPNAME = "SELECT v.project_component_id,v.project_name FROM vw_applications v WHERE v.app_component_id=?"
                                                              .toUpperCase();
  /**
   * The parentheses make toUpperCase cover both joined pieces. Binds the project id, then the
   * config id.
   */
  public static final String GET_PROJECTSTATUSDETAILS     = ("SELECT is_enabled FROM sma_project_config_map "+
                                                                " WHERE project_id=? AND config_id=?").toUpperCase();
  /**
   * Binds the application component id, then the config id.
   */
  public static final String GET_APPLSTATUSDETAILS      = "SELECT is_enabled FROM sma_application_config_map map, vw_applications app WHERE map.application_id=app.app_component_id and app.app_component_id=? AND config_id=?".toUpperCase();
  public static final String GET_PRODUCT_ID     = "SELECT product_id FROM product WHERE name = ? ".toUpperCase();
                                                  
  /**
   * Binds the product id, then a task id to exclude. Rows come sorted by area name, then task
   * name.
   */
  public static final String SELECT_CONFIG_DETAILS  = "SELECT area.audit_area_id,area.audit_area_name,task.task_id,task.task_name,filter.filter_id,filter.filter_type,config_id FROM sma_filter_dim filter, sma_task_dim task, sma_audit_area_dim area,sma_config con WHERE filter.task_id = task.task_id AND con.filter_id=filter.filter_id AND area.audit_area_id=task.audit_area_id AND con.product_id=area.product_id AND area.product_id=?  AND task.task_id!=? ORDER BY audit_area_name, task_name".toUpperCase();
  public static final String AUDIT_GLOBAL_SETTINGS  = "SELECT enable_audit, glb_setting_override FROM sma_global_setting WHERE global_setting_id =1"
                                                        .toUpperCase();
  /**
   * Selects app_component_id twice, so columns 1 and 2 always hold the same value.
   */
  public static final String GET_APPS_FOR_PRODUCT   = "SELECT app_component_id, app_component_id FROM vw_applications v, product pr WHERE pr.product_id = v.product_name AND pr.NAME = ?".toUpperCase();
  /**
   * Binds one product id. The result also includes configurations of the 1111.HUB product, except
   * those in the area named LCM, and DISTINCT removes repeats.
   */
  public static final String GET_CONFIG_VIEW        = "SELECT DISTINCT c.config_id, f.filter_id, f.filter_type, f.filter_desc, t.task_id, t.task_name , a.audit_Area_id, a.audit_Area_name FROM sma_config c, sma_filter_dim f , sma_task_dim t, sma_audit_Area_dim a WHERE c.filter_id = f.filter_id AND f.task_id = t.task_id AND t.audit_area_id = a.audit_Area_id AND (a.product_id = ? OR (a.product_id = (select distinct product_name from vw_applications where app_component_id='1111.HUB') AND a.audit_area_name != 'LCM'))"
                                                        .toUpperCase();
  /**
   * Each enabled and disabled pair differs only in matching is_enabled 1 or 0. The project
   * variants find the project from the bound application id.
   */
  public static final String GET_ENABLED_CONFIG_FOR_APP     = "SELECT map.config_id FROM sma_application_config_map map WHERE map.application_id = ? AND map.is_enabled = 1".toUpperCase();
  public static final String GET_DISABLED_CONFIG_FOR_APP    = "SELECT map.config_id FROM sma_application_config_map map WHERE map.application_id = ? AND map.is_enabled = 0".toUpperCase();
  public static final String GET_ENABLED_PROJ_CONFIG        = "SELECT map.config_id FROM sma_project_config_map map WHERE map.is_enabled = 1 AND project_id = ( SELECT project_component_id  FROM vw_applications WHERE app_component_id = ? )".toUpperCase();
  public static final String GET_DISABLED_PROJ_CONFIG       = "SELECT map.config_id FROM sma_project_config_map map WHERE map.is_enabled = 0 AND project_id = ( SELECT project_component_id  FROM vw_applications WHERE app_component_id = ? )".toUpperCase();
  public static final String GET_GLOBAL_ENABLED_CONFIG      = "SELECT config_id  FROM sma_global_config_map WHERE is_enabled = 1".toUpperCase();
  public static final String GET_GLOBAL_DISABLED_CONFIG     = "SELECT config_id  FROM sma_global_config_map WHERE is_enabled = 0".toUpperCase();
  public static final String GET_CONFIGURATION_ID           = "SELECT task_id from sma_task_dim where task_name=?".toUpperCase();
  public static final String GET_HUB_NAME                   = "select name from PRODUCT where product_id =(select product_name from vw_applications where app_component_id='1111.HUB')".toUpperCase();
  /**
   * LIKE lets the bound id be a pattern. The columns are display name, project name and component
   * id, the order getApplicationInfo reads them in.
   */
  public static final String GET_APPLICATION_INFO           = "select app_display_name,project_name, app_component_id from vw_applications where app_component_id like ?".toUpperCase();


  /**
   * Left as written, so the quoted area names keep their mixed case in the comparison.
   */
  public static final String GET_TASKNAME                   = "SELECT TASK.TASK_NAME FROM SMA_TASK_DIM TASK ,SMA_AUDIT_AREA_DIM AREA WHERE AREA.AUDIT_AREA_ID=TASK.AUDIT_AREA_ID AND  AREA.AUDIT_AREA_NAME IN ('Authentication','Delegated List','Directory Management','User Provisioning')"; 
  /**
   * Binds the task name, area name and product id, in that order.
   */
  public static final String GET_TASKID_UPGRADE             = "SELECT t.task_id FROM sma_task_dim t ,  sma_audit_area_dim a ,product p WHERE t.task_name =? AND a.audit_area_name=? AND p.product_id=? AND a.audit_area_id = t.audit_area_id AND p.product_id=a.product_id"
                                                                  .toUpperCase();
  /**
   * Same three bindings; the subquery behind = must return at most one task id.
   */
  public static final String GET_FILTER_ID_UPGRADE          = "select filter_id from sma_filter_dim where task_id=(SELECT t.task_id FROM sma_task_dim t , sma_audit_area_dim a ,product p WHERE t.task_name =? AND a.audit_area_name=? AND p.product_id=? AND a.audit_area_id = t.audit_area_id AND p.product_id=a.product_id)".toUpperCase();
  /**
   * Same text as GET_APPLICATION_INFO.
   */
  public static final String GET_APPLICATION_ALL_INFO       = "select app_display_name,project_name,app_component_id from vw_applications where app_component_id like ?".toUpperCase();
  /**
   * Same columns and bindings as INSERT_INTO_ATTR.
   */
  public static final String INSERT_INTO_ATTR_UPGRADE       = "INSERT INTO sma_audit_attribute_fact (audit_attribute_id,audit_fact_id,attribute_name,attribute_old_value,attribute_curr_value,SEQ_NUM) VALUES(?,?,?,?,?,?)"
      .toUpperCase();

}
