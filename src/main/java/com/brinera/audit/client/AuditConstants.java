package com.brinera.audit.client;

/**
 * AuditConstants is a class that keeps
 * different Auditing related constant.
 */
public class AuditConstants
{
	
	/**
	 * Keys below are property names read from the client configuration, not values.
	 */
	public static final String SERVER_URL = "ServerURL";
	public static final String CACHE_MODE = "CacheMode";
	public static final String CACHE_SIZE = "CacheSize";
	public static final String CACHE_REFRESH_TIME = "CacheRefreshTime";
	/*
	 * Product code for a client initialized
	 */
	public static final String PRODUCT_CODE = "ProductCode";
	public static final String PING_SERVER_INTERVAL = "ServerPingInterval";
	/*
	 * Time interval for refresh for configure timer refresh
	 */
	public static final String CONFIG_REFRESH_INTERVAL = "ConfigRefreshInterval";
	
	/*
	 * Time interval for refresh for caching timer refresh
	 */
	public static final String CACHE_REFRESH_INTERVAL = "CacheRefreshInterval";
	/**
     * Hyperion home System Property
     */
    public static final String HYPERION_HOME = "hyperion.home";

    /**
     * Logs folder Name
     */
    public static final String LOG_FOLDER = "logs";

    /**
     * Shared Services Folder Name
     */
    public static final String SHARED_SEVICES_FOLDER = "SharedServices9";

    /**
     * Marker Object for the Audit Record to be added and watched in the
     * bufffer
     */
    public static final String AUDIT_RECORD_OBJECT = "AuditRecord Data";

    /**
     * Status Code of the Completed state (for Audit Record)
     */
    public final static int COMPLETED_STATUS = 1;

    /**
     * Status Code representing Server Down (for Audit Record)
     */
    public final static int ERROR_SERVER_DOWN = 2;


    /**
     * Status Code representing an event that is not configured (for Audit Record)
     */
    public final static int ERROR_EVENT_NOT_CONFIGURED = 3;

    /**
     * Status Code representing insufficient parameters (for Audit Record)
     */
    public final static int ERROR_INSUFFICIENT_PARAMS = 4;

    /**
     * Status Code representing any XML RPC error (for Audit Record)
     */
    public final static int ERROR_XMLRPC_ERROR = 5;
    
    /**
     * Status Code representing DB error (for Audit Record)
     */
    public final static int ERROR_DB_DOWN = 6;

    /**
     * Status Code representing Audit Client has been stopped
     */
    public final static int CLIENT_STOPPED = 1;

    /**
     * Status Code representing Audit Client has been started
     */
    public final static int CLIENT_STARTED = 0;

    /**
     * Represents a http connection timeout.
    */
    public static final int HTTP_TIMEOUT = 10000; 

    /**
     * The path at which the Service is Bound. This is where client
     * can connect to the service.
    */
    public static final String AUDIT_PATH = "/interop/Audit";

    /**
     * Compared case-insensitively, so "on" also enables caching.
     */
    public static final String CACHE_ON_MODE = "ON";
    
    /**
     * DEFAULT_SIZE and DEFAULT_THRESHOLD are strings so they can be used as property defaults;
     * 300000 ms is 5 minutes, the same fallback the flush timer uses.
     */
    public static final String DEFAULT_SIZE = "1000";
    
    public static final String DEFAULT_THRESHOLD = "300000";
    public static final String CACHE_OFF_MODE = "OFF";
    /**
     * Represents the default interval between sending ping requests to the
     * server in millis-sec. (50 min = 50*60*1000 millis = 3000000 millis.)
     */
    public static final long DEFAULT_PING_INTERVAL = 3000000;
    
    /**
     * Represents the default interval for refrshing config data from the 
     * server in millis-sec. (10 min = 10*60*1000 millis = 600000 millis.)
     */
    public static final long DEFAULT_CONFIG_REFRESH_INTERVAL = 10*60*1000;
    
    /**
     * Represents the default interval for refreshing cache data to the
     * server in millis-sec. ( 10 min = 10*60*1000 millis = 600000 millis.)
     */
    public static final long DEFAULT_CACHE_REFRESH_INTERVAL = 10*60*1000;
    
    /**
     * Represents the default log properties file audit client logger
     */
    public static final String LOG_PROPERTIES_FILE = "AuditClientLogger.properties";
}
