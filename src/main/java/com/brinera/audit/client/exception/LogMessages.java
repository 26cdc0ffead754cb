/*
 * Holds fixed English log texts as public string constants, with no behaviour or state of its own.
 * When one of these texts reaches Log's message methods, Log trims it and puts EPMAUDClient- in
 * front before passing it to the logger.
 */
package com.brinera.audit.client.exception;

/**
 * 
 * This class defined various debug, info, warn and error messages
 *         
 *
 */
public class LogMessages {

    /**
     * Many texts here end in a space, so a value joined on by string concatenation stays apart
     * from the last word. If the text is passed to Log alone, that trailing space is trimmed away.
     */
    public static final String FILTERCONFIG_ERROR = "Error while getting the filterConfig on startup of client ";

    public static final String CLIENT_STOPPED = "Will not accept any request as Client is stopped  ";

    public static final String NO_PROPERTIES = "Cannot initialize the client without properties ";

    /**
     * The closing space is meant to be followed by a product value, giving "...was for product "
     * and then that value.
     */
    public static final String STOP_CLIENT = "Client has been stopped. Client was for product ";

    public static final String STOP_RUNTIME = "Runtime is Shutdown ";

    public static final String NO_SERVERURL = "Server URL is not passed.Cannot initialize the Client ";

    public static final String NO_PRODUCTCODE = "Product code is not passed. Connot initialize the Client ";

    public static final String AUDITCONTEXT_INITIAL = "Audit Context has been initailized ";

    public static final String CACHE_START = "Caching thread has started.";

    public static final String SERVER_DOWN = "Server is down. ";

    public static final String INTERRUPT_THREAD = "Interrupting all threads before shutdown";

    public static final String INVALID_STATE = "Warning: Not a Valid State Change.";

    public static final String MANAGER_NON_EXIST = "Manager does not exist  ";

    public static final String MANAGER_EXIST = "Manager exist  ";

    public static final String MANAGER_CREATION = "Initializing Manager ";

    public static final String AUDIT_CLIENT_CREATED = "Audit Client has been created  ";

    public static final String AUDIT_CLIENT_NON_EXISTS = "Creating New Audit Client Instance .... ";

    public static final String AUDIT_CLIENT_EXISTS = "Audit client is available and will return the same";

    /**
     * Ends with "is ", so a manager state joined after it completes the sentence.
     */
    public static final String FILTERCONFIG_POPULATE_FAILED = "Could not Populate filter at the time of client creation as the state of manager is ";

    public static final String MANAGER_STATE_CHANGE = "Changing the state of the manager to 'RUNNING'  ";

    public static final String AUDIT_CLIENT_ENTERED = "Entering Audit Client ";

    public static final String AUDIT_CLIENT_AUTHENTICATION = "Audit Client Not Started due to Authentication Failure";

    /**
     * A number joined after the closing space completes this text and the next one. For example, a
     * size of 5 gives "The size of the cache before Pop is 5".
     */
    public static final String CACHE_SIZE_BEFORE_POP = "The size of the cache before Pop is ";

    public static final String CACHE_SIZE_AFTER_POP = "The size of the cache after Pop is ";

    public static final String DATA_CACHE = "Adding data to cache. The audit event is for the product ";

    public static final String CACHE_STOP = "Stopped caching and going to clear the cache before shutting down audit server. Size of the cache is ";

    public static final String CACHE_CLEANED = "Cleaned the cache. Size of the cache is ";

    public static final String CACHE_DEAD = "Cache thread is dead  ";

    public static final String FILTERCONFIG_DEAD = "Filter config thread is dead ";

    public static final String FILTER_DETIALS_NOT_PUBLISHED = "Configuration filter is not yet published. ";
    
    public static final String WRONG_DATA = "Data for auditing was not properly configured. ";
    
    /**
     * Starts with a space and has no subject, so a name joined in front of it reads as that name
     * followed by " is down...". Passed to Log alone, the leading space is trimmed.
     */
    public static final String SERVER_DOWN_WHILE_CACHING = " is down. Pushing event back to cache.";
    
    public static final String FILTER_THREAD_STATE_CHANGE = "The state of the clt manager has changed from STARTED to RUNNING  ";
    
    public static final String FLUSH_ENTERING = "Started flushing data";
    
    public static final String FLUSH_EXITING = "Completed flushing data";
    
    public static final String FLUSH_SUCCESS = "Successfully flushed";
    
    public static final String SERVER_DATA = "Constructing data to send to the Server";
    
    /**
     * Unlike most texts above, these two end in punctuation with no trailing space, so they read
     * as complete messages on their own.
     */
    public static final String FLUSH_START_MSG = "Writing Audit Records for migrated Artifacts ...";
    
    public static final String FLUSH_END_MSG = "Stored Audited Data Successfully !!!";
}
