package com.brinera.audit.client.runtime;

import com.brinera.audit.client.AuditClient;
import com.brinera.audit.client.AuditClientIF;
import com.brinera.audit.client.AuditConstants;
import com.brinera.audit.client.DefaultAuditClient;
import com.brinera.audit.client.cache.AuditCache;
import com.brinera.audit.client.commons.constants.AuditErrConstants;
import com.brinera.audit.client.commons.util.AuditClientUtil;
import com.brinera.audit.client.exception.AuditClientException;
import com.brinera.audit.client.exception.Log;
import com.brinera.hit.registry.validation.HSSComponentsStatus;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 * AuditRuntime is the entry point into the Audit Client. Applications will call to create the handle for each
 * product.
 */
public class AuditRuntime {

	public static Properties	props					= new Properties();
	public static AuditCache	auditDataCaching;
	private static String		caching					= null;
	private static DefaultAuditClient			client;
	private static boolean		isEnabled				= false;
	private static boolean		isInitialized			= false;
	public static ThreadGroup	auditThreadGroup		= new ThreadGroup("Audit Threads");
	private static HashMap<String,AuditClient> auditClientMap = new HashMap<String, AuditClient>();
	
	
	/**
	 * One client is kept per ProductCode. A repeated code returns the existing client and ignores
	 * the new properties, and a null code is stored under the null key.
	 */
	public static synchronized AuditClient createAuditClient(Properties props){
		AuditClient auditClient=auditClientMap.get(props.getProperty(AuditConstants.PRODUCT_CODE));
		if(auditClient==null){
			auditClient=new AuditClient(props);
			auditClientMap.put(props.getProperty(AuditConstants.PRODUCT_CODE), auditClient);
			
		}
			return auditClient;
	
	}
	/**
	 * This returns the live map, not a copy, so callers see and can change the registry.
	 */
	public static HashMap<String,AuditClient> getAuditClients(){
		return auditClientMap;
	}
	/**
	 * Returns the current cache mode.
	 * 
	 * @return cache mode
	 */
	public static String getCacheMode() {
		return props.getProperty(AuditConstants.CACHE_MODE);
	}
	
        /**
	 * Sets the current cache mode.
	 * @param cacheMode
	 */
	public static void setCacheMode(String cacheMode) {
		// The old and new mode are logged before the change.
		String[] args = { getCacheMode(), cacheMode };
		Log.debug("51023",args);
		props.setProperty(AuditConstants.CACHE_MODE, cacheMode);
	}
	
        /**
	 * Returns the default audit client used for database access.
	 * 
	 * @return DefaultAuditClient object
	 */
	public static DefaultAuditClient getDBHandler() {
		return client;
	}
	
        /**
	 * Initializes the Audit Client runtime with the base properties.
	 * 
	 * @param properties
	 *            Properties to be passed from Client
	 * @throws AuditClientException
	 *             If any error occurs at runtime
	 */
	private static void initialize(Properties properties)
			throws AuditClientException {

		// This runs once per JVM. Later calls with different CacheMode or CacheSize values are
		// ignored because the first call's values stay in props.
		if (!isInitialized) {

			caching = (String) properties.get(AuditConstants.CACHE_MODE);
			if ((caching == null) || caching.trim().equals("")) {
				caching = AuditConstants.CACHE_ON_MODE;
			}

			String cacheValue = (String) properties
					.get(AuditConstants.CACHE_SIZE);
			if ((cacheValue == null) || cacheValue.trim().equals("")) {
				cacheValue = AuditConstants.DEFAULT_SIZE;
			}

			// Non-numeric CacheSize or CacheRefreshTime values throw NumberFormatException here,
			// which is not an AuditClientException.
			int cacheSize = Integer.valueOf(cacheValue);
			// default refresh time is 5 min if not set
			String thresholdValue = (String) properties
					.get(AuditConstants.CACHE_REFRESH_TIME);
			if ((thresholdValue == null) || thresholdValue.trim().equals("")) {
				thresholdValue = AuditConstants.DEFAULT_THRESHOLD;
			}
			int thresholdTime = Integer.valueOf(thresholdValue);

			String cacheRefresh = (String) properties
					.get(AuditConstants.CACHE_REFRESH_INTERVAL);
			long cacheRefreshInterval;
			if ((cacheRefresh == null) || cacheRefresh.trim().equals("")) {
				cacheRefreshInterval = AuditConstants.DEFAULT_CACHE_REFRESH_INTERVAL;
			} else {
				cacheRefreshInterval = Long.parseLong(cacheRefresh);
			}

			// The parsed values are written back as strings so startThreads can parse them again.
			// With no settings this gives CacheMode ON, CacheSize 1000, CacheRefreshTime 300000
			// and CacheRefreshInterval 600000.
			props.put(AuditConstants.CACHE_MODE, caching);
			props.put(AuditConstants.CACHE_SIZE, Integer.toString(cacheSize));
			props.put(AuditConstants.CACHE_REFRESH_TIME, Integer.toString(thresholdTime));
			props.put(AuditConstants.CACHE_REFRESH_INTERVAL, Long.toString(cacheRefreshInterval));

			String[] args = { props.toString() };
			Log.debug("51014",args);

			// create the audit client
			client = new DefaultAuditClient();
			client.init();

			try {
				// The global isEnabled flag comes from the server at first start and decides
				// whether caching threads and the shutdown hook are used.
				isEnabled = client.getAdapter().getAuditStatus();
			} catch (SQLException e) {
				AuditClientException e1 = new AuditClientException();
				e1.setMessage(e.getMessage());
				throw e1;
			}

			// Create an object of cache
			auditDataCaching = new AuditCache();
			Log.debug("51017");
			// startThreads runs before isInitialized is set, so if it throws, the next startClient
			// call initializes again and replaces client and cache.
			startThreads();

			isInitialized = true;
		}
	}

	/**
	 * For every application, a new client will be created if it is not created.
	 * If client is already created for the same product, then that will be
	 * propagated to upper tier. This method will be called once when Application´s
	 * client is starting.
	 * 
	 * @param properties
	 * @return
	 * @throws AuditClientException
	 */
	public static synchronized AuditClientIF startClient(Properties properties)
			throws AuditClientException {

		// Initialization runs before the properties are checked, so a null argument fails inside
		// initialize instead of with the NO_PROPERTIES exception below.
		initialize(properties);
		AuditClient auditClient = null;
		if ((properties != null) && !properties.isEmpty()) {
			String productCode = (String) properties.get(AuditConstants.PRODUCT_CODE);
			if (productCode == null) {
				AuditClientException audCltExp = new AuditClientException();
				audCltExp.setId(AuditErrConstants.NO_PRODUCT_CODE);
				Log.error("31013");
				throw audCltExp;
			}
			auditClient=createAuditClient(properties);
			populateFilterForAuditClient(null,auditClient);
			Log.info("11000",new String[]{productCode});
			Log.debug("51003");
			
			// add audit component status in EPMA
			if(AuditClientUtil.hookStatus==0    && productCode.equalsIgnoreCase("HUB-11.1.2.0"))
				HSSComponentsStatus.setAuditState(1);
			  if (AuditClientUtil.hookStatus == 0 && isEnabled) {
				  AuditClientUtil.hookStatus = 1;
			  Runtime.getRuntime().addShutdownHook(new Thread() {
			  public void run() { try { Log.debug("51005");
			  AuditRuntime.auditDataCaching.shutdown();
                          Log.debug("51006"); } catch (Exception e) { Log.error(e); }}});}
 
		}

		else {
			AuditClientException audCltExp = new AuditClientException();
			audCltExp.setId(AuditErrConstants.NO_PROPERTIES);
			audCltExp.setParameter(1, "properties are null");
			Log.error("31000");
			throw audCltExp;
		}

		return auditClient;
	}

	/**
	 * Refreshes the filter configuration and starts the caching threads.
	 * 
	 * @throws AuditClientException
	 */

	public static void startThreads() throws AuditClientException {
                updateConfig(null);
		if (isEnabled && props.getProperty(AuditConstants.CACHE_MODE).equalsIgnoreCase(AuditConstants.CACHE_ON_MODE)) {
			int cacheSize = Integer.valueOf((String) props
					.get(AuditConstants.CACHE_SIZE));
			int thresholdTime = Integer.valueOf((String) props
					.get(AuditConstants.CACHE_REFRESH_TIME));

			// A size or refresh time of 0 disables caching even when CacheMode is ON.
			if (cacheSize != 0 && thresholdTime != 0) {
				auditDataCaching.startCaching();
				String[] args = {
						Integer.toString(cacheSize),
						Integer.toString(thresholdTime) };
				Log.debug("51020",args);
			}
		}
	}

	/**
	 * This will be called everytime when applications client want a handle of
	 * corresponding client.
	 * 
	 * @param productCode
	 * @return
	 */

	public static AuditClient getAuditClient(String productCode) {
		
			return auditClientMap.get(productCode);
			
		
	}
	
	/**
	 * Unlike startClient, a blank ProductCode is rejected here. An unknown code returns null.
	 */
	public static AuditClient getAuditClient(Properties properties) throws AuditClientException{

		AuditClient audClient = null;
		
		if ((properties != null) && !properties.isEmpty()) {

			String productCode = properties.getProperty(AuditConstants.PRODUCT_CODE);

			if (productCode == null || productCode.trim().equalsIgnoreCase("")) {
				AuditClientException audCltExp = new AuditClientException();
				audCltExp.setId(AuditErrConstants.NO_PROPERTIES);

				audCltExp.setParameter(1, "properties are null");
				Log.error("31000");
				throw audCltExp;
			}
			
			audClient =auditClientMap.get(productCode);		

			
		} else {
			
			AuditClientException audCltExp = new AuditClientException();
			audCltExp.setId(AuditErrConstants.NO_PROPERTIES);

			audCltExp.setParameter(1, "properties are null");
			Log.error("31000");
			throw audCltExp;
		}

		return audClient;

		
	}
	
	public static void flushClient(String productCode) throws AuditClientException{
		if(productCode.trim().equalsIgnoreCase("")){
			AuditClientException audCltExp = new AuditClientException();
			audCltExp.setId(AuditErrConstants.NO_PROPERTIES);

			audCltExp.setParameter(1, "properties are null");
			Log.error("31000");
			throw audCltExp;
		}
		// The shared cache is shut down for all products; productCode is only checked for being
		// blank, and a null code throws NullPointerException.
		auditDataCaching.shutdown();
		Log.debug("51004");
		
		
		
	}
	
	/**
	 * Synchronized like startClient, so the walk over the registered clients never meets a client
	 * being added.
	 */
	public static synchronized void stopClient(Properties properties) throws AuditClientException{
		AuditClient audClient = null;
		
		if ((properties != null) && !properties.isEmpty()) {

			String productCode = properties.getProperty(AuditConstants.PRODUCT_CODE);

			if (productCode == null || productCode.trim().equalsIgnoreCase("")) {
				AuditClientException audCltExp = new AuditClientException();
				audCltExp.setId(AuditErrConstants.NO_PROPERTIES);

				audCltExp.setParameter(1, "properties are null");
				Log.error("31000");
				throw audCltExp;
			}
			
			audClient =auditClientMap.get(productCode);
			
			boolean empty=true;

			if(audClient!=null){
				 audClient.stopClient();
			}
			Iterator i = auditClientMap.keySet().iterator();

			// The shared cache is shut down only when every registered client is stopped. One
			// client in any other state keeps it running.
			while (i.hasNext()) {
				AuditClient auditClient = auditClientMap.get(i.next());
                                if(auditClient.getState() == AuditConstants.CLIENT_STOPPED) continue;
				empty=false;
				
			}
			if(empty==true){
				//Stop the thread
				auditDataCaching.shutdown();
				Log.debug("51021");
                                Log.debug("51004");
				
			}
				
		} else {

			AuditClientException audCltExp = new AuditClientException();
			audCltExp.setId(AuditErrConstants.NO_PROPERTIES);

			audCltExp.setParameter(1, "properties are null");
			Log.error("31000");
			throw audCltExp;
		}
		

		
	}

	public static void updateConfig(Connection conn)
		throws AuditClientException {
		
			
			Iterator i = auditClientMap.keySet().iterator();
			AuditClient audClient = null;
			
			while (i.hasNext()) {
				audClient = auditClientMap.get(i.next());
				// Stopped clients are skipped, as in stopClient.
				if(audClient.getState() != AuditConstants.CLIENT_STOPPED ) {
					populateFilterForAuditClient(conn,audClient);
				}
			}
	}
	
	public static void populateFilterForAuditClient(Connection conn,AuditClient audClient) throws AuditClientException {
		//Filter config add here
		Map localFilterConfig = null;
		    String productCode = audClient.getProperties().getProperty(AuditConstants.PRODUCT_CODE);
                Vector configFilter = null;
                try {
                    configFilter = getDBHandler().sendToServerForFilterConfig(conn,productCode);
		} catch (AuditClientException e) {
			throw e;
                }
		if (configFilter != null) {
				localFilterConfig = new Hashtable();
			// last element holds the audit status, the rest are filter rows
			for (int i = 0; i < (configFilter.size() - 1); i++) {
				Vector row = (Vector) configFilter.get(i);
				// Each row holds the artifact name at index 0, the task at 2 and the filter at 8.
				// The task is lowercased so keys such as "Report:Create" and "Report:create" share
				// one list.
				String name = (String) row.get(0);
				String task = (String) row.get(2);
				String filter = (String) row.get(8);
				task = task.toLowerCase();
				String key = name + ":" + task;
				Vector value = null;
				if (localFilterConfig.containsKey(key)) {
					value = (Vector) localFilterConfig.get(key);
					if (value == null) {
						value = new Vector();
					}
					value.add(filter);
				} else {
					value = new Vector();
					value.add(filter);
					localFilterConfig.put(key, value);
				}
			}
			// Set the HashTable for all Ids here
			audClient.setConfigFilterMap(localFilterConfig);

			// Only the exact text "TRUE", in any case, enables the client; any other value
			// disables it.
			String auditStatus = (String) configFilter
					.get(configFilter.size() - 1);
			boolean status = auditStatus.equalsIgnoreCase("TRUE");
			Log.info("11002",new Object[]{Boolean.valueOf(status)});
			Log.debug("51026",new Object[]{productCode,localFilterConfig,status});
			
			audClient.setEnable(status);

		} else {
			// With no server configuration the client gets a null filter map and keeps its current
			// enable flag.
			Log.debug("51027", new String[]{productCode});

			audClient.setConfigFilterMap(localFilterConfig);
	
		}
	}

}
