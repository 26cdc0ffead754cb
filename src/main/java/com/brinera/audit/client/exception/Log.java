package com.brinera.audit.client.exception;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import oracle.core.ojdl.logging.ODLFormatter;
import oracle.core.ojdl.logging.ODLHandler;
import oracle.core.ojdl.logging.ODLLevel;
import oracle.core.ojdl.logging.ODLLogger;
import oracle.core.ojdl.logging.ODLTextFormatter;

/**
 * 
 * This is a wrapper class for all type
 * of logging related with AUDIT CLIENT manager layer and interface
 * Clients will use this to log their messages
 */
public class Log {

    /*
     * This parameter is used while logging to find the caller's location
     */
    private static final String FQCN = Log.class.getName();

    public static final String LOGGER_NAME = "oracle.EPMAUDITCLIENT";

    private static final String NO_DATA_MESSAGE = "java.lang.NullPointerException: No message passed";

    protected static ODLLogger logger = null;

    protected static Handler handler = null;

    protected static boolean disableConsoleLogging = true;

    protected static String logFilePath = null;

    private static Boolean isDebugEnabled = null;

    private static Boolean isWarnEnabled = null;

    private static Boolean isTraceEnabled = null;

    private static Boolean isInfoEnabled = null;
 

    /*
     * These are the log levels defined by java.util.logging
     * which has Finest, Fine, Info, Warning, Severe
     */
    public static final int TRACE_LEVEL = Level.FINEST.intValue();

    public static final int DEBUG_LEVEL = Level.FINE.intValue();

    public static final int INFO_LEVEL = Level.INFO.intValue();

    public static final int WARN_LEVEL = Level.WARNING.intValue();

    public static final int ERROR_LEVEL = Level.SEVERE.intValue();

    public static final int FATAL_LEVEL = Level.SEVERE.intValue() + 100;

    public static final String FATAL_NAME = "FATAL";

    private static Level FATAL = new AuditClientLevel(FATAL_NAME, FATAL_LEVEL);

    static {
        try {
            logger = ODLLogger.getODLLogger(LOGGER_NAME);
            if (logger != null) {

                // Look for an ODL handler already attached to the logger
                Handler[] handlers = logger.getHandlers();
                // Any ODL handler already on the shared logger is reused, so a second setup does
                // not attach a second file or console handler; if several match, the last one
                // wins.
                for (int i = 0; i < handlers.length; i++) {
                    if (handlers[i] instanceof ODLHandler) {
                        handler = handlers[i];
                    }
                }

                // No ODL handler was found, so this class builds its own handlers, starting at the
                // INFO mapping so trace and debug output stay off until setLogLevel lowers it.
                if (handler == null) {

                    logger = ODLLogger.getODLLogger(LOGGER_NAME);
                    Level infoLevel = getMapping(INFO_LEVEL);
                    logger.setLevel(infoLevel);

                    // The flag starts as true, so as the code stands the console handler is only
                    // added if the initial value is changed.
                    if (disableConsoleLogging == false) {
                        Handler consoleHandler = new AuditClientConsoleHandler();
                        consoleHandler.setLevel(infoLevel);
                        ODLTextFormatter formatter = new ODLTextFormatter();
                        formatter.setUserContextProvider(null);
                        consoleHandler.setFormatter(formatter);
                        logger.addHandler(consoleHandler);
                    }

                    try {
                        File oracleInstance = new File(
                                trim(System
                                        .getProperty("EPM_ORACLE_INSTANCE"))
                                        + File.separator
                                        + "diagnostics"
                                        + File.separator
                                        + "logs"
                                        + File.separator
                                        + "sharedservices");

                        // The shared services log folder under EPM_ORACLE_INSTANCE is used only
                        // when it exists and is a directory; otherwise the system temp folder
                        // takes its place. With the property unset, trim yields "" and the path
                        // becomes relative to the working directory.
                        if (oracleInstance.exists() && !oracleInstance.isFile()) {

                        } else {
                            oracleInstance = new File(
                                    System.getProperty("java.io.tmpdir"));
                        }

                        // The file name carries a local-time stamp from getFormattedDateTime, for
                        // example audit_client_2024_03_05_14_07_09.log, so each JVM start gets its
                        // own file unless two starts fall in the same second.
                        File auditLogFile = new File(
                                oracleInstance.getPath()
                                        + File.separator
                                        + "audit_client_"
                                        + getFormattedDateTime(
                                                System.currentTimeMillis(),
                                                true,
                        						false) + ".log");
                        
                        // The canonical path is kept for getLogFilePath, and the file handler
                        // becomes the handler whose level drives every isXxxEnabled check.
                        logFilePath = auditLogFile.getCanonicalPath();
                            Handler fileHandler = new FileHandler(logFilePath);
                            fileHandler.setLevel(infoLevel);
                            ODLTextFormatter formatter = new ODLTextFormatter();
                            formatter.setUserContextProvider(null);
                            fileHandler.setFormatter(formatter);
                            logger.addHandler(fileHandler);
                            handler = fileHandler;
                            
                        
                    } catch (Exception e) {                   
                    }
                } else {
                    // A reused handler is assumed to carry an ODLFormatter; any other formatter
                    // type makes this cast fail and is caught by the outer catch.
                    ODLFormatter formatter = (ODLFormatter) handler
                            .getFormatter();
                    if (formatter == null) {
                        formatter = new ODLTextFormatter();
                        handler.setFormatter(formatter);
                    }
                    // Passing null as the user context provider keeps user context fields out of
                    // the formatted lines, in both the reused and the new handler.
                    formatter.setUserContextProvider(null);
                }                
            }
        } catch (Exception e) {           
        }
    }
    /*
     * This method will log the trace messages
     * The logging business logic is used from the odl logging
     */
    public static void trace(Object msgKey) {
        if (isTraceEnabled()) {
            log(FQCN, TRACE_LEVEL, msgKey);
        }
    }
/*
 * This method will log the trace messages
 * The logging business logic is used from the odl logging
 */
    public static void trace(Object msgKey, Object[] args) {
        if (isTraceEnabled()) {
            log(FQCN, TRACE_LEVEL, msgKey, args);
        }
    }
    /*
     * This method will log the trace messages
     * The logging business logic is used from the odl logging
     */
    public static void trace(Object msgKey, Object[] args, Throwable trwbl) {
        // The message and the throwable go out as two records; the throwable record holds the full
        // stack trace under the debug bundle.
        if (isTraceEnabled()) {
            log(FQCN, TRACE_LEVEL, msgKey, args);
            trace(trwbl);
        }
    }

    /*
     * This method will log the trace messages
     * The logging business logic is used from the odl logging
     */
    public static void trace(Throwable trwbl) {
        if (isTraceEnabled()) {
            String message = null;
            if (trwbl != null) {
                message = getStackTraceAsString(trwbl);
            }
            // A null throwable is logged as the fixed NO_DATA_MESSAGE text instead of being
            // skipped.
            if (trwbl == null) {
                message = NO_DATA_MESSAGE;
            }

            // Empty class and method names are passed because trace-level records never carry
            // caller location.
            logger.logrb(getMapping(TRACE_LEVEL), "",
                    "", "com.brinera.audit.client.commons.i18n.AuditClientDebugMessages", message,
                    trwbl);
        }
    }

    /*
     * This method will log the trace messages
     * The logging business logic is used from the odl logging
     */
    public static void trace(Object msgKey, Throwable trwbl) {
        if (isTraceEnabled()) {
            log(FQCN, TRACE_LEVEL, msgKey, trwbl);
        }
    }

    /*
     * This method will log the debug messages
     * The logging business logic is used from the odl logging
     */
    public static void debug(Object msgKey) {
        if (isDebugEnabled()) {
            log(FQCN, DEBUG_LEVEL, msgKey);
        }
    }

    /*
     * This method will log the debug messages
     * The logging business logic is used from the odl logging
     */
    public static void debug(Object msgKey, Object[] args) {
        if (isDebugEnabled()) {
            log(FQCN, DEBUG_LEVEL, msgKey, args);
        }
    }

    /*
     * This method will log the debug messages
     * The logging business logic is used from the odl logging
     */
    public static void debug(Object msgKey, Object[] args, Throwable trwbl) {
        if (isDebugEnabled()) {
            log(FQCN, DEBUG_LEVEL, msgKey, args);
            debug(trwbl);
        }
    }

    /*
     * This method will log the debug messages
     * The logging business logic is used from the odl logging
     */
    public static void debug(Throwable trwbl) {
        if (isDebugEnabled()) {

            String message = null;
            if (trwbl != null) {
                message = getStackTraceAsString(trwbl);
            }
            if (trwbl == null) {
                message = NO_DATA_MESSAGE;
            }

            logger.logrb(getMapping(DEBUG_LEVEL), "",
                    "", "com.brinera.audit.client.commons.i18n.AuditClientDebugMessages", message,
                    trwbl);

        }
    }

    /*
     * This method will log the debug messages
     * The logging business logic is used from the odl logging
     */
    public static void debug(Object msgKey, Throwable trwbl) {
        if (isDebugEnabled()) {
            log(FQCN, DEBUG_LEVEL, msgKey, trwbl);
        }
    }

    /*
     * This method will log the info messages
     * The logging business logic is used from the odl logging
     */
    public static void info(Object msgKey) {
        if (isInfoEnabled()) {
            log(FQCN, INFO_LEVEL, msgKey);
        }
    }

    /*
     * This method will log the info messages
     * The logging business logic is used from the odl logging
     */
    public static void info(Object msgKey, Object[] args) {
        if (isInfoEnabled()) {
            log(FQCN, INFO_LEVEL, msgKey, args);
        }
    }

    /*
     * This method will log the info messages
     * The logging business logic is used from the odl logging
     */
    public static void info(Object msgKey, Object[] args, Throwable trwbl) {
        if (isInfoEnabled()) {
            log(FQCN, INFO_LEVEL, msgKey, args);
            // Unlike trace and debug, info, warn, error and fatal log a throwable through
            // getMethodCallAsString, which gives a one-line summary unless debug is enabled.
            log(FQCN, INFO_LEVEL, trwbl);
        }
    }

    /*
     * This method will log the info messages
     * The logging business logic is used from the odl logging
     */
    public static void info(Throwable trwbl) {
        if (isInfoEnabled()) {
            log(FQCN, INFO_LEVEL, trwbl);
        }
    }

    /*
     * This method will log the info messages
     * The logging business logic is used from the odl logging
     */
    public static void info(Object msgKey, Throwable trwbl) {
        if (isInfoEnabled()) {
            log(FQCN, INFO_LEVEL, msgKey, trwbl);
        }
    }

    /*
     * This method will log the warning messages
     * The logging business logic is used from the odl logging
     */
    public static void warn(Object msgKey) {
        if (isWarnEnabled()) {
            log(FQCN, WARN_LEVEL, msgKey);
        }
    }

    /*
     * This method will log the warning messages
     * The logging business logic is used from the odl logging
     */
    public static void warn(Object msgKey, Object[] args) {
        if (isWarnEnabled()) {
            log(FQCN, WARN_LEVEL, msgKey, args);
        }
    }

    /*
     * This method will log the warning messages
     * The logging business logic is used from the odl logging
     */
    public static void warn(Object msgKey, Object[] args, Throwable trwbl) {
        if (isWarnEnabled()) {
            log(FQCN, WARN_LEVEL, msgKey, args);
            log(FQCN, WARN_LEVEL, trwbl);
        }
    }

    /*
     * This method will log the warning messages
     * The logging business logic is used from the odl logging
     */
    public static void warn(Throwable trwbl) {
        if (isWarnEnabled()) {
            log(FQCN, WARN_LEVEL, trwbl);
        }
    }

    /*
     * This method will log the warning messages
     * The logging business logic is used from the odl logging
     */
    public static void warn(Object msgKey, Throwable trwbl) {
        if (isWarnEnabled()) {
            log(FQCN, WARN_LEVEL, msgKey, trwbl);
        }
    }

    /*
     * This method will log the error messages
     * The logging business logic is used from the odl logging
     */
    public static void error(Object msgKey) {
        // Error and fatal calls skip the enabled check, so they are always handed to the logger,
        // and the logger and handler levels decide what is kept.
        log(FQCN, ERROR_LEVEL, msgKey);
    }

    /*
     * This method will log the error messages
     * The logging business logic is used from the odl logging
     */
    public static void error(Object msgKey, Object[] args) {
        log(FQCN, ERROR_LEVEL, msgKey, args);
    }

    /*
     * This method will log the error messages
     * The logging business logic is used from the odl logging
     */
    public static void error(Object msgKey, Object[] args, Throwable trwbl) {
        log(FQCN, ERROR_LEVEL, msgKey, args);
        log(FQCN, ERROR_LEVEL, trwbl);
    }

    /*
     * This method will log the error messages
     * The logging business logic is used from the odl logging
     */
    public static void error(Throwable trwbl) {
        log(FQCN, ERROR_LEVEL, trwbl);
    }

    /*
     * This method will log the error messages
     * The logging business logic is used from the odl logging
     */
    public static void error(Object msgKey, Throwable trwbl) {
        log(FQCN, ERROR_LEVEL, msgKey, trwbl);
    }

    /*
     * This method will log the fatal messages
     * The logging business logic is used from the odl logging
     */
    public static void fatal(Object msgKey) {
        log(FQCN, FATAL_LEVEL, msgKey);
    }

    /*
     * This method will log the fatal messages
     * The logging business logic is used from the odl logging
     */
    public static void fatal(Object msgKey, Object[] args) {
        log(FQCN, FATAL_LEVEL, msgKey, args);
    }

    /*
     * This method will log the fatal messages
     * The logging business logic is used from the odl logging
     */
    public static void fatal(Object msgKey, Object[] args, Throwable trwbl) {
        log(FQCN, FATAL_LEVEL, msgKey, args);
        log(FQCN, FATAL_LEVEL, trwbl);
    }

    /*
     * This method will log the fatal messages
     * The logging business logic is used from the odl logging
     */
    public static void fatal(Throwable trwbl) {
        log(FQCN, FATAL_LEVEL, trwbl);
    }

    /*
     * This method will log the fatal messages
     * The logging business logic is used from the odl logging
     */
    public static void fatal(Object msgKey, Throwable trwbl) {
        log(FQCN, FATAL_LEVEL, msgKey, trwbl);
    }

    /*
     * This method is the main entry point for parsing the logging
     * level and passing it down to odl
     */
    public static void log(String callerFQCN, int logLevel, Throwable trwbl) {
        log(callerFQCN, getMapping(logLevel), trwbl);
    }

    /*
     * This method is the main entry point for parsing the logging
     * level and passing it down to odl
     */
    public static void log(String callerFQCN, int logLevel, Object obj) {
        // The location lookup skips the frames of callerFQCN, so a wrapper names its own caller.
        log(callerFQCN, getMapping(logLevel), obj);
    }

    /*
     * Passes a prepared log record directly to the logger
     */
    public static void log(LogRecord rec) {
        if (logger != null && rec != null) {
            logger.log(rec);
        }
    }

    /*
     * This method is the main entry point for parsing the logging
     * level and passing it down to odl
     */
    public static void log(String callerFQCN, int logLevel, Object obj,
            Object[] args) {
        log(callerFQCN, getMapping(logLevel), obj, args);
    }


    /*
     * Maps a java.util.logging level value to the matching ODL level
     */
    public static Level getMapping(int logLevel) {
        // The checks run from lowest to highest, so each range includes its upper bound. Both
        // FINEST and FINE map to ODL TRACE, which makes trace and debug enabled or disabled
        // together. Anything above SEVERE, including FATAL_LEVEL, maps to ERROR.
        if (logLevel <= TRACE_LEVEL) {
            return ODLLevel.TRACE;
        }
        if (logLevel <= DEBUG_LEVEL) {
            return ODLLevel.TRACE;
        }
        if (logLevel <= INFO_LEVEL) {
            return ODLLevel.NOTIFICATION;
        }
        if (logLevel <= WARN_LEVEL) {
            return ODLLevel.WARNING;
        }
        if (logLevel <= ERROR_LEVEL) {
            return ODLLevel.ERROR;
        }
        if (logLevel > ERROR_LEVEL) {
            return ODLLevel.ERROR;
        }
        return ODLLevel.ERROR;
    }

    /*
     * This method is the main entry point for parsing the logging
     * level and passing it down to odl
     */
    public static void log(String callerFQCN, int logLevel, Object obj,
            Throwable trwbl) {
        log(callerFQCN, getMapping(logLevel), obj, trwbl);
    }

    /**
     * With debug enabled this returns the full stack trace; otherwise it returns one bracketed
     * line naming the first frame from this product's packages and the frame that threw.
     */
    public static String getMethodCallAsString(Throwable t) {
        if (isDebugEnabled()) {
            return "\n" + getStackTraceAsString(t);
        }

        StackTraceElement[] elements = t.getStackTrace();
        StackTraceElement element = null;

        int i = 0;

        // i ends at the index of the first com.brinera.audit.client frame. When there is no such
        // frame, the top frame is named as the root cause, and an empty stack names none.
        for (i = 0; i < elements.length; i++) {
            if (elements[i].getClassName().startsWith("com.brinera.audit.client")) {
                element = elements[i];
                break;
            }
        }
        if (element == null) {
            if (elements.length == 0) {
                return "[MESSAGE - " + t.toString() + "]";
            }
            i = 0;
            element = elements[0];
        }
        StringBuffer buffer = new StringBuffer();

        // When the first product frame is the top frame, i is 0 and that frame is itself labelled
        // the root cause, so it is not printed twice.
        buffer.append("[MESSAGE - ").append(t.toString())
                .append(i != 0 ? ", AUDIT CLIENT METHOD CALL - " : ", ROOT CAUSE - ")
                .append(element.getClassName()).append(".")
                .append(element.getMethodName())
                .append("(")
                .append(
                        (element.getLineNumber() < 0) ? "Unknown)" : element
                                .getLineNumber() + ")");
        if (i != 0) {
            buffer.append(", ROOT CAUSE - " + elements[0].getClassName())
                    .append(".").append(elements[0].getMethodName())
                    .append("(")
                    .append(
                            (elements[0].getLineNumber() < 0) ? "Unknown)"
                                    : elements[0].getLineNumber() + ")")
                    .append("]");
        } else {
            buffer.append("]");
        }
        return buffer.toString();
    }



    /*
     * This method is the final method for logging data in ODL
     * The caller location is included for levels above INFO
     */
    private static void log(String callerFQCN, Level logLevel, Throwable trwbl) {
        String className = null;
        String methodName = null;

        // The caller location is found only above INFO, meaning WARNING, ERROR and FATAL records,
        // because building a Throwable and walking its stack costs too much on frequent calls.
        if (includeJavaDebugInformation(logLevel)) {
            AuditClientLocationInfo locInfo = new AuditClientLocationInfo(
                    new Throwable(), callerFQCN);
            className = locInfo.getClassName();
            methodName = locInfo.getMethodName() + ":"
                    + locInfo.getLineNumber();
        }

        // A null level falls back to ERROR; this check runs after the location step, which already
        // calls level.intValue().
        if (logLevel == null) {
            logLevel = ODLLevel.ERROR;
        }
        String message = null;
        if (trwbl != null) {
            message = getMethodCallAsString(trwbl);
        }
        if (trwbl == null) {
            message = NO_DATA_MESSAGE;
        }

        logger.logrb(logLevel, className, methodName,
                getBundleName(logLevel), message);
    }

    /*
     * This method is the final method for logging data in ODL
     * The caller location is included for levels above INFO
     */
    private static void log(String callerFQCN, Level logLevel, Object obj,
            Throwable trwbl) {
        // A null message object drops the record silently, even if a throwable was passed with it.
        if (obj == null) {
            return;
        }

        if (logLevel == null) {
            logLevel = ODLLevel.ERROR;
        }

        String className = null;
        String methodName = null;
        if (includeJavaDebugInformation(logLevel)) {
            AuditClientLocationInfo locInfo = new AuditClientLocationInfo(
                    new Throwable(), callerFQCN);
            className = locInfo.getClassName();
            methodName = locInfo.getMethodName() + ":"
                    + locInfo.getLineNumber();
        }

        // Every keyed message gets the EPMAUDClient- prefix after trimming, so resource bundle
        // keys must be written with that prefix.
        String message = "EPMAUDClient-"
                + obj.toString().trim();

        logger.logrb(logLevel, className, methodName,
                getBundleName(logLevel), message, trwbl);

    }

    /*
     * This method is the final method for logging data in ODL
     * The caller location is included for levels above INFO
     */
    private static void log(String callerFQCN, Level logLevel, Object obj) {

        if (obj == null) {
            return;
        }

        if (logLevel == null) {
            logLevel = ODLLevel.ERROR;
        }

        String className = null;
        String methodName = null;
        if (includeJavaDebugInformation(logLevel)) {
            AuditClientLocationInfo locInfo = new AuditClientLocationInfo(
                    new Throwable(), callerFQCN);
            className = locInfo.getClassName();
            methodName = locInfo.getMethodName() + ":"
                    + locInfo.getLineNumber();
        }
        String message = "EPMAUDClient-"
                + obj.toString().trim();
        logger.logrb(logLevel, className, methodName,
                getBundleName(logLevel), message);
    }

    /*
     * This method is the main method for deciding whether to include java debugging info
     */
    private static boolean includeJavaDebugInformation(Level level) {
        if (level.intValue() > Level.INFO.intValue()) {
            return true;
        }
        return false;
    }

    /*
     * This method is the final method for logging data in ODL
     * The caller location is included for levels above INFO
     */
    private static void log(String callerFQCN, Level logLevel, Object obj,
            Object[] args) {

        if (obj == null) {
            return;
        }

        if (logLevel == null) {
            logLevel = ODLLevel.ERROR;
        }
        String className = null;
        String methodName = null;
        if (includeJavaDebugInformation(logLevel)) {
            AuditClientLocationInfo locInfo = new AuditClientLocationInfo(
                    new Throwable(), callerFQCN);
            className = locInfo.getClassName();
            methodName = locInfo.getMethodName() + ":"
                    + locInfo.getLineNumber();
        }

        String message = "EPMAUDClient-"
                + obj.toString().trim();

        logger.logrb(logLevel, className, methodName,
                getBundleName(logLevel), message, args);
    }

    /*
     * Returns the bundle name which has the message which needs to be logged
     */
    private static String getBundleName(Level level) {
        // Levels at SEVERE or above use the error bundle and levels at FINE or below use the debug
        // bundle. Everything in between, such as ODL NOTIFICATION and WARNING, uses the log
        // bundle.
        if (ERROR_LEVEL <= level.intValue()) {
            return "com.brinera.audit.client.commons.i18n.AuditClientErrorMessages";
        }

        else {
            if (DEBUG_LEVEL >= level.intValue()) {
                return "com.brinera.audit.client.commons.i18n.AuditClientDebugMessages";
            } else {
                return "com.brinera.audit.client.commons.i18n.AuditClientLogMessages";
            }
        }
    }

    /**
     * The cached enabled flags are cleared so the next check reads the new handler level, and the
     * logger takes the same level so it passes what the handler accepts. This throws
     * NullPointerException if setup left handler null.
     */
    public static void setLogLevel(int level) {
        isDebugEnabled = null;
        isInfoEnabled = null;
        isTraceEnabled = null;
        isWarnEnabled = null;
        logger.setLevel(getMapping(level));
        handler.setLevel(getMapping(level));
    }

    public static String getStackTraceAsString(Throwable t) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        return sw.toString();
    }

    public static boolean isLoggable(int logLevel) {
        if (handler == null) {
            return false;
        }
        // Only the handler level is compared here; setLogLevel gives the logger the same level.
        int levelValue = handler.getLevel().intValue();

        if (getMapping(logLevel).intValue() < levelValue) {
            return false;
        }
        return true;
    }

    /**
     * The result is cached after the first call and recomputed only after setLogLevel clears it.
     * Handler levels changed by other means are not seen.
     */
    public static boolean isTraceEnabled() {
        if (isTraceEnabled == null) {
            isTraceEnabled = isLoggable(TRACE_LEVEL);
        }
        return isTraceEnabled;
    }

    public static boolean isWarnEnabled() {
        if (isWarnEnabled == null) {
            isWarnEnabled = isLoggable(WARN_LEVEL);
        }
        return isWarnEnabled;
    }

    public static boolean isDebugEnabled() {
        if (isDebugEnabled == null) {
            isDebugEnabled = isLoggable(DEBUG_LEVEL);
        }
        return isDebugEnabled;
    }

    public static boolean isInfoEnabled() {
        if (isInfoEnabled == null) {
            isInfoEnabled = isLoggable(INFO_LEVEL);
        }
        return isInfoEnabled;
    }

    public static String getLogFilePath() {
        return logFilePath;
    }
    
    /**
     * Fields are zero-padded to two digits. With timestamp set, the parts are joined by
     * underscores so the result is safe in a file name, for example 2024_03_05_14_07_09; otherwise
     * the form is 2024/03/05 14:07:09. isGMT picks GMT over the JVM default zone.
     */
    public static String getFormattedDateTime(long time,boolean timestamp,boolean isGMT){
        GregorianCalendar calendar = null;
        if(isGMT){
            calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        }else{
            calendar = new GregorianCalendar();
        }
        calendar.setTimeInMillis(time);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from zero, so one is added to get the calendar month number.
        int mnth = calendar.get(Calendar.MONTH)+1;
        int year = calendar.get(Calendar.YEAR);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);
        if(!timestamp){
        	return year+ "/" + (mnth<10?"0"+mnth:mnth+"") + "/" +
                    (day<10?"0"+day:day+"") +" " + (hour<10?"0"+hour:hour+"") + ":" +
                    (minutes<10?"0"+minutes:minutes+"") + ":" + 
                    (seconds<10?"0"+seconds:seconds+"");
        }
        else{
        	return year+ "_" + (mnth<10?"0"+mnth:mnth+"") + "_" +
                    (day<10?"0"+day:day+"") +"_" + (hour<10?"0"+hour:hour+"") + "_" +
                    (minutes<10?"0"+minutes:minutes+"") + "_" +
                    (seconds<10?"0"+seconds:seconds+"");
        }
    }

    /**
     * Returns <tt>property.trim()</tt>, or <tt>""</tt> if the passed-in string
     * is <code>null</code>.
     * 
     * @param property
     *            The string to trim.
     * @return The trimmed string.
     **/
    private static String trim(String property) {
        return (property == null) ? "" : property.trim();
    }
}
