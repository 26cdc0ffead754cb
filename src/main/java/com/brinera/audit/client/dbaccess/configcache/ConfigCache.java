/*
 * Builds a flat list of configurable entries for one product by joining enabled configuration ids
 * with a snapshot of config metadata loaded through the database adapter. getConfigCache first
 * loads the snapshot, then for each application of the product merges application, project and
 * global enabled sets, with application and project disabled sets masking lower levels.
 * addToEndUserCache turns each surviving config id into a nine-element row, skipping pairs already
 * seen, and appends it to the outputCache field that the method returns.
 */
package com.brinera.audit.client.dbaccess.configcache;

import com.brinera.audit.client.dbaccess.DBAdapter;
import com.brinera.audit.client.exception.AuditClientException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * 
 * ConfigCache will hold the config information for each user defined view
 * It uses ConfigViewBean to store the information.
 */
public class ConfigCache {

    String productName = null;

    DBAdapter adapter = null;

    /**
     * Maps config id to ConfigViewBean; filled by populateConfigSnapshot and must be set before
     * addToEndUserCache runs.
     */
    Hashtable configSnapshotView = null;

    /**
     * Returned as is by getConfigCache; this class adds rows to it but never clears it.
     */
    Vector outputCache = new Vector();

    /**
     * Takes the database adapter and the product name as the parameters
     * @param adapter
     * @param productName
     */
    public ConfigCache(DBAdapter adapter, String productName) {
        this.productName = productName;
        this.adapter = adapter;
    }

    /**
     * get the config cache
     * @param connection
     * @return
     * @throws SQLException
     * @throws AuditClientException
     */
    public Vector getConfigCache(Connection connection) throws SQLException,
            AuditClientException {
        // Must run before any row is built, since addToEndUserCache looks up every config id in
        // the snapshot.
        populateConfigSnapshot(connection);

        // local cache for the application
        Hashtable searchableCache = new Hashtable();

        Vector prodApps = getAppsForProduct(connection);

        // When the product has no applications and its name equals this literal, global enabled
        // configs are added under one fixed application id and name instead.
        if (prodApps.size() == 0 && productName.equals("HUB-9.5.0")) {

            HashSet gloEnabledConfigSet = adapter
                    .getEnabledConfigsForGlobal(connection);
            adapter.getDisabledConfigsForGlobal(connection);

            Iterator gloIte = gloEnabledConfigSet.iterator();
            while (gloIte.hasNext()) {
                String globalEnabledConfig = (String) gloIte.next();
                addToEndUserCache(globalEnabledConfig, "HSS_APP:HSS_ID",
                        "1111.HUB", searchableCache);
            }
        }

        for (int i = 0; i < prodApps.size(); i++) {
            ApplicationBean application = ((ApplicationBean) prodApps.get(i));
            String appId = application.getAppId();
            String appName = application.getAppName();
            HashSet appEnabledConfigsSet = adapter
                    .getEnabledConfigsForApp(connection, application.getAppId());
            HashSet appDisabledConfigsSet = adapter.getDisabledConfigsForApp(
                    connection, application.getAppId());

            HashSet projEnabledConfigsSet = adapter
                    .getEnabledConfigsForProj(connection, application.getAppId());
            HashSet projDisabledConfigsSet = adapter.getDisabledConfigsForProj(
                    connection, application.getAppId());

            HashSet gloEnabledConfigSet = adapter
                    .getEnabledConfigsForGlobal(connection);
            adapter.getDisabledConfigsForGlobal(connection);

            // Application-level enables are added with no masking check.
            Iterator appIte = appEnabledConfigsSet.iterator();
            while (appIte.hasNext()) {
                String appEnabledConfig = (String) appIte.next();
                addToEndUserCache(appEnabledConfig, appId, appName,
                        searchableCache);
            }

            Iterator projIte = projEnabledConfigsSet.iterator();
            while (projIte.hasNext()) {
                String projEnabledConfig = (String) projIte.next();
                // A project-level enable is dropped when the application disables the same config.
                if (!appDisabledConfigsSet.contains(projEnabledConfig)) {
                    addToEndUserCache(projEnabledConfig, appId, appName,
                            searchableCache);
                }
            }

            Iterator gloIte = gloEnabledConfigSet.iterator();
            while (gloIte.hasNext()) {
                String globalEnabledConfig = (String) gloIte.next();
                // Global enables are masked by either an application or a project disable; a
                // config enabled globally but disabled for the project of app A1 gets no row for
                // A1.
                if (!appDisabledConfigsSet.contains(globalEnabledConfig)
                        && !projDisabledConfigsSet.contains(globalEnabledConfig)) {
                    addToEndUserCache(globalEnabledConfig, appId, appName,
                            searchableCache);
                }
            }
        }
        return outputCache;
    }

    /**
     * Adds the config view entry for the given config id and application
     * to the output cache, once per config id and application.
     * @param configId
     * @param appId
     * @param appName
     * @param lCache
     */
    private void addToEndUserCache(String configId, String appId,
            String appName, Hashtable lCache) {
        // Joins config id and app id, e.g. "C7" and "A1" give "C7&A1", so each config appears once
        // per application even when several levels enable it.
        String key = configId + "&" + appId;
        if (lCache.containsKey(key))
            return;
        ConfigViewBean bean = (ConfigViewBean) configSnapshotView.get(configId);
        Vector configurable = new Vector();
        // Ids missing from the snapshot produce no row and are not recorded in the local cache.
        if (bean != null) {
            // Row layout by index: 0 app name, 1 app id, 2 task name, 3 task id, 4 config id, 5
            // audit area id, 6 audit area name, 7 filter id, 8 filter type.
            configurable.add(appName);
            configurable.add(appId);
            configurable.add(bean.getTask_name());
            configurable.add(bean.getTask_id());
            configurable.add(configId);
            configurable.add(bean.getAudit_Area_id());
            configurable.add(bean.getAudit_area_name());
            configurable.add(bean.getFilter_id());
            configurable.add(bean.getFilter_type());
            lCache.put(key, configurable);
            outputCache.add(configurable);
        }
    }

    private void populateConfigSnapshot(Connection connection)
            throws SQLException, AuditClientException {
        // Resolves the product name to its id first, since the config view is fetched by id.
        String productId = adapter.getProductId(connection, productName);
        this.configSnapshotView = adapter.getConfigViewForProduct(connection,
                productId);
    }

    /**
     * this api returns the apps associated with the product
     * @return
     * @throws AuditClientException
     */
    private Vector getAppsForProduct(Connection connection)
            throws AuditClientException, SQLException {
        return adapter.getAppsForProduct(connection, productName);
    }
}
