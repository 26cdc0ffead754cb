package com.brinera.audit.client.dbaccess.config;

import java.util.Hashtable;
import java.util.Map;

/**
 * ConfigMap is the mapping of Filter id to the Configuration id
 *
 */
public class ConfigMap {

    /**
     * Holds the mapping of Filter id to the Config id
     */
    private Map configMap = new Hashtable();

    /**
     * Holds the status of the Config id
     */
    private Map globalConfig = new Hashtable();

    public Map getConfigMap() {
        return configMap;
    }

    public Map getGlobalConfig() {
        return globalConfig;
    }

    public void addToGlobalConfig(String key, String value) {
        globalConfig.put(key, value);
    }

    public void addToConfig(String key, String value) {
        configMap.put(key, value);
    }

    /**
     * Method to check if the config id provided is configured or not
     * @param configId
     * @return "true" ... if the Config id is configured
     *         "false" ...if the Config id is not configured
     */
    public String checkIfConfigured(String configId) {
        // Only the exact value "1" counts as configured; a missing id or any other value gives
        // "false".
        String status = (String) globalConfig.get(configId);
        if (status != null) {
            if (status.equals("1"))
                return "true";
            else
                return "false";
        }
        return "false";
    }

    /**
     * Return the Config id for the given filter id
     * and the product id
     * @param  filterId
     * @param  productId
     * @return configid
     */
    public String getConfigId(String filterId, String productId) {
        // Keys must be stored as "productId:filterId"; for example product "P1" and filter "F2"
        // give "P1:F2". The result is null when no key matches.
        String key = productId + ":" + filterId;
        return (String) configMap.get(key);
    }
}
