/*
 * Holds two global audit flags, override and enable.
 */
package com.brinera.audit.client.dbaccess.config;

/**
 * The bean to hold global settings.
 *
 */
public class GlobalSettingsBean {

    /**
     * Both flags default to false, so a fresh bean means auditing is neither enabled nor
     * overridden.
     */
    private boolean auditOverride = false;
    private boolean auditEnable = false;


    public boolean isAuditEnable() {
        return auditEnable;
    }

    public void setAuditEnable(boolean auditEnable) {
        this.auditEnable = auditEnable;
    }


    public boolean isAuditOverride() {
        return auditOverride;
    }


    public void setAuditOverride(boolean auditOverride) {
        this.auditOverride = auditOverride;
    }

}
