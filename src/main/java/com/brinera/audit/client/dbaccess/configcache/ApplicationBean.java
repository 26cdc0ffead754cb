package com.brinera.audit.client.dbaccess.configcache;

/**
 * An application of a product, by name and id.
 */
public class ApplicationBean {

    private String appName = null;

    private String appId = null;

    /**
     * Both values are stored as given, null included. There are no setters, so they never change.
     */
    public ApplicationBean(String appName, String appId) {
        this.appName = appName;
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppId() {
        return appId;
    }
}
