/*
 * Carries the metadata for one configuration id: its filter, task and audit area; ConfigCache
 * copies these values into the rows it returns.
 */
package com.brinera.audit.client.dbaccess.configcache;

public class ConfigViewBean {

    /**
     * Fields are public as well as exposed through getters and setters, so they can be set either
     * way.
     */
    public String filter_id;

    public String filter_type;

    /**
     * Not copied into ConfigCache rows; only the other six fields are.
     */
    public String filter_desc;

    public String task_id;

    public String task_name;

    public String audit_area_name;

    public String audit_Area_id;

    public String getAudit_Area_id() {
        return audit_Area_id;
    }

    public void setAudit_Area_id(String audit_Area_id) {
        this.audit_Area_id = audit_Area_id;
    }

    public String getAudit_area_name() {
        return audit_area_name;
    }

    public void setAudit_area_name(String audit_area_name) {
        this.audit_area_name = audit_area_name;
    }

    public String getFilter_desc() {
        return filter_desc;
    }

    public void setFilter_desc(String filter_desc) {
        this.filter_desc = filter_desc;
    }

    public String getFilter_id() {
        return filter_id;
    }

    public void setFilter_id(String filter_id) {
        this.filter_id = filter_id;
    }

    public String getFilter_type() {
        return filter_type;
    }

    public void setFilter_type(String filter_type) {
        this.filter_type = filter_type;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

}
