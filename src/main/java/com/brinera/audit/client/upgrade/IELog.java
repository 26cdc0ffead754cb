package com.brinera.audit.client.upgrade;

import com.brinera.audit.client.exception.AuditClientConsoleHandler;
import com.brinera.audit.client.exception.AuditClientLevel;
import com.brinera.audit.client.exception.AuditClientLocationInfo;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.ResourceBundle;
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

public class IELog {

    private static final String FQCN = IELog.class.getName();
    public static final String LOGGER_NAME = "oracle.EPMAUDITIE";
    /**
     * Used as the message when a null throwable is logged.
     */
    private static final String NO_DATA_MESSAGE = "java.lang.NullPointerException: No message passed";
    protected static ODLLogger logger = null;
    protected static Handler handler = null;
    protected static boolean disableConsoleLogging = true;
    protected static String logFilePath = null;
    private static Boolean isDebugEnabled = null;
    private static Boolean isWarnEnabled = null;
    private static Boolean isTraceEnabled = null;
    private static Boolean isInfoEnabled = null;

    /**
     * The TRACE level designates finer-grained informational events than the {@link #DEBUG_LEVEL} level.
     */
    public static final int TRACE_LEVEL = Level.FINEST.intValue();
    /**
     * The DEBUG level designates fine-grained informational events that are most useful to debug an
     * application.
     */
    public static final int DEBUG_LEVEL = Level.FINE.intValue();
    /**
     * The INFO level designates informational messages that highlight the progress of the application at
     * coarse-grained level.
     */
    public static final int INFO_LEVEL = Level.INFO.intValue();
    /**
     * The WARN level designates potentially harmful situations.
     */
    public static final int WARN_LEVEL = Level.WARNING.intValue();
    /**
     * The ERROR level designates error events that might still allow the application to continue running.
     */
    public static final int ERROR_LEVEL = Level.SEVERE.intValue();
    /**
     * The FATAL level designates fatal level messages that show the serious error events that will
     * presumably lead the application to abort.
     */
    public static final int FATAL_LEVEL = Level.SEVERE.intValue() + 100;

    public static final String FATAL_NAME = "FATAL";

    /**
     * FATAL sits 100 above SEVERE, at 1100, so it sorts above every standard level.
     */
    private static Level FATAL = new AuditClientLevel(FATAL_NAME, FATAL_LEVEL);

    static {
        // Runs once when the class loads. Every exception is swallowed, so a failed setup leaves
        // handler, and possibly logFilePath, null instead of stopping class loading.
        try {
            Handler[] handlers = null;
            logger = ODLLogger.getODLLogger(LOGGER_NAME);
            if (logger != null) {
                handlers = logger.getHandlers();
                // The scan does not stop at the first match, so when several ODLHandlers are
                // attached, the last one is kept.
                for (int i = 0; i < handlers.length; i++) {
                    if (handlers[i] instanceof ODLHandler) {
                        handler = handlers[i];
                    }
                }
                // No ODL handler is attached yet, so this class builds its own at INFO
                // (NOTIFICATION) level.
                if (handler == null) {
                    // Get the logger object
                    logger = ODLLogger.getODLLogger(LOGGER_NAME);
                    Level level = getMapping(INFO_LEVEL);
                    logger.setLevel(level);

                    // disableConsoleLogging starts as true and is not changed before this point,
                    // so the console handler is only added if that default is edited.
                    if (!disableConsoleLogging) {
                        // Create the console handler
                        Handler consoleHandler = new AuditClientConsoleHandler();
                        consoleHandler.setLevel(level);

                        ODLTextFormatter formatter = new ODLTextFormatter();

                        // The same null user context provider is set on every formatter this class
                        // creates or reuses.
                        formatter.setUserContextProvider(null);

                        consoleHandler.setFormatter(
                            formatter);
                        logger.addHandler(consoleHandler);
                    }

                    try {
                        // A null or blank EPM_ORACLE_INSTANCE property becomes an empty prefix
                        // through trim, so the path then starts with the separator.
                        File folder =
                            new File(trim(System.getProperty("EPM_ORACLE_INSTANCE")) + File.separator + "diagnostics" +
                                     File.separator + "logs" + File.separator + "sharedservices");
                        // Falls back to the temp directory when the logs folder is missing or is a
                        // plain file.
                        if (!folder.exists() || folder.isFile()) {
                            folder = new File(System.getProperty("java.io.tmpdir"));
                        }
                        // The file name has local-time second precision, for example
                        // audit_client_yyyy_MM_dd_HH_mm_ss.log. Two loads in the same second get
                        // the same name.
                        File file =
                            new File(folder.getPath() + File.separator + "audit_client_" + getFormattedDateTime(System.currentTimeMillis(), true, false) +
                                     ".log");
                        logFilePath = file.getCanonicalPath();
                        // Create the file handler
                        Handler fileHandler = new FileHandler(logFilePath);
                        fileHandler.setLevel(level);

                        ODLTextFormatter formatter = new ODLTextFormatter();

                        formatter.setUserContextProvider(null);

                        fileHandler.setFormatter(
                            formatter);

                        logger.addHandler(fileHandler);
                        // From here on, the file handler is the one whose level setLogLevel and
                        // isLoggable read.
                        handler = fileHandler;
                    } catch (Exception e) {
                    }
                } else {
                    // An existing ODL handler is reused. A formatter is added only if it has none,
                    // and the cast assumes that any formatter it already has is an ODLFormatter.
                    ODLFormatter formatter = (ODLFormatter) handler.getFormatter();
                    if (formatter == null) {
                        formatter = new ODLTextFormatter();
                        handler.setFormatter(formatter);
                    }
                    formatter.setUserContextProvider(null);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Log a message object with the {@link #TRACE_LEVEL} level.
     * @param msgKey the message string to be logged
     */
    public static void trace(Object msgKey) {
        if (isTraceEnabled()) {
            log(FQCN, TRACE_LEVEL, msgKey);
        }
    }

    /**
     * Log a message object with the {@link #TRACE_LEVEL} level. Parameterized messages help in
     * separating business or application related data from the underlying log message.
     * @param msgKey the message string to be logged
     * @param args Additional test data needs to be passed to the logged along with the message
     */
    public static void trace(Object msgKey, Object[] args) {
        if (isTraceEnabled()) {
            log(FQCN, TRACE_LEVEL, msgKey, args);
        }
    }

    /**
     * Log a message object with the {@link #TRACE_LEVEL} level. Parameterized messages help in
     * separating business or application related data from the underlying log message. The stack trace
     * will be present in the final log message.
     * @param msgKey the message string to be logged
     * @param args Additional test data needs to be passed to the logged along with the message
     * @param trwbl the throwable
     */
    public static void trace(Object msgKey, Object[] args, Throwable trwbl) {
        // Two separate records are written. The throwable record repeats the enabled check, which
        // passes because it reads the same cached flag.
        if (isTraceEnabled()) {
            // Log the message first, then the throwable as a separate record.
            log(FQCN, TRACE_LEVEL, msgKey, args);
            trace(trwbl);
        }
    }

    /**
     * Log a message throwable object with the {@link #TRACE_LEVEL} level.
     * @param trwbl the throwable
     */
    public static void trace(Throwable trwbl) {
        // The full stack trace is the message and the throwable is also attached. The debug bundle
        // is always named, whatever the level.
        if (isTraceEnabled()) {
            String message = null;
            if (trwbl != null) {
                message = getStackTraceAsString(trwbl);
            }
            if (trwbl == null) {
                message = NO_DATA_MESSAGE;
            }
            // The class and method are empty strings here, unlike the log methods, which pass null
            // below WARNING.
            logger.logrb(getMapping(TRACE_LEVEL), "", "",
                         "com.brinera.audit.client.commons.i18n.AuditClientDebugMessages", message, trwbl);
        }
    }

    /**
     * Log a message object with the {@link #TRACE_LEVEL} level. The stack trace will be present in the final
     * log message.
     * @param msgKey the message string to be logged
     * @param trwbl the throwable
     */
    public static void trace(Object msgKey, Throwable trwbl) {
        if (isTraceEnabled()) {
            log(FQCN, TRACE_LEVEL, msgKey, trwbl);
        }
    }

    /**
     * Log a message object with the {@link #DEBUG_LEVEL} level.
     * @param msgKey the message string to be logged
     */
    public static void debug(Object msgKey) {
        if (isDebugEnabled()) {
            log(FQCN, DEBUG_LEVEL, msgKey);
        }
    }

    /**
     * Log a message object with the {@link #DEBUG_LEVEL} level. Parameterized messages help in separating
     * business or application related data from the underlying log message.
     * @param msgKey the message string to be logged
     * @param args Additional test data needs to be passed to the logged along with the message
     */
    public static void debug(Object msgKey, Object[] args) {
        if (isDebugEnabled()) {
            log(FQCN, DEBUG_LEVEL, msgKey, args);
        }
    }

    /**
     * Log a message object with the {@link #DEBUG_LEVEL} level. Parameterized messages help in separating
     * business or application related data from the underlying log message. The stack trace will be present
     * in the final log message.
     * @param msgKey the message string to be logged
     * @param args Additional test data needs to be passed to the logged along with the message
     * @param trwbl the throwable
     */
    public static void debug(Object msgKey, Object[] args, Throwable trwbl) {
        if (isDebugEnabled()) {
            // Log the message first, then the throwable as a separate record.
            log(FQCN, DEBUG_LEVEL, msgKey, args);
            debug(trwbl);
        }
    }

    /**
     * Log a message throwable object with the {@link #DEBUG_LEVEL} level.
     * @param trwbl the throwable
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
            logger.logrb(getMapping(DEBUG_LEVEL), "", "",
                         "com.brinera.audit.client.commons.i18n.AuditClientDebugMessages", message, trwbl);
        }
    }

    /**
     * Log a message object with the {@link #DEBUG_LEVEL} level. The stack trace will be present in the final
     * log message.
     * @param msgKey the message string to be logged
     * @param trwbl the throwable
     */
    public static void debug(Object msgKey, Throwable trwbl) {
        if (isDebugEnabled()) {
            log(FQCN, DEBUG_LEVEL, msgKey, trwbl);
        }
    }

    /**
     * Log a message object with the {@link #INFO_LEVEL} level.
     * @param msgKey the message string to be logged
     */
    public static void info(Object msgKey) {
        if (isInfoEnabled()) {
            log(FQCN, INFO_LEVEL, msgKey);
        }
    }

    /**
     * Log a message object with the {@link #INFO_LEVEL} level. Parameterized messages help in separating
     * business or application related data from the underlying log message.
     * @param msgKey the message string to be logged
     * @param args Additional test data needs to be passed to the logged along with the message
     */
    public static void info(Object msgKey, Object[] args) {
        if (isInfoEnabled()) {
            log(FQCN, INFO_LEVEL, msgKey, args);
        }
    }

    /**
     * Log a message object with the {@link #INFO_LEVEL} level. Parameterized messages help in separating
     * business or application related data from the underlying log message.The stack trace will be present in
     * the final log message.
     * @param msgKey the message string to be logged
     * @param args Additional test data needs to be passed to the logged along with the message
     * @param trwbl the throwable
     */
    public static void info(Object msgKey, Object[] args, Throwable trwbl) {
        // At INFO the throwable goes through getMethodCallAsString, which gives a one-line summary
        // unless debug is enabled.
        if (isInfoEnabled()) {
            // Log the message first, then the throwable as a separate record.
            log(FQCN, INFO_LEVEL, msgKey, args);
            log(FQCN, INFO_LEVEL, trwbl);
        }
    }

    /**
     * Log a message throwable object with the {@link #INFO_LEVEL} level.
     * @param trwbl the throwable
     */
    public static void info(Throwable trwbl) {
        if (isInfoEnabled()) {
            log(FQCN, INFO_LEVEL, trwbl);
        }
    }

    /**
     * Log a message object with the {@link #INFO_LEVEL} level. The stack trace will be present in the final
     * log message.
     * @param msgKey the message string to be logged
     * @param trwbl the throwable
     */
    public static void info(Object msgKey, Throwable trwbl) {
        if (isInfoEnabled()) {
            log(FQCN, INFO_LEVEL, msgKey, trwbl);
        }
    }

    /**
     * Log a message object with the {@link #WARN_LEVEL} level.
     * @param msgKey the message string to be logged
     */
    public static void warn(Object msgKey) {
        if (isWarnEnabled()) {
            log(FQCN, WARN_LEVEL, msgKey);
        }
    }

    /**
     * Log a message object with the {@link #WARN_LEVEL} level. Parameterized messages help in separating
     * business or application related data from the underlying log message.
     * @param msgKey the message string to be logged
     * @param args Additional test data needs to be passed to the logged along with the message
     */
    public static void warn(Object msgKey, Object[] args) {
        if (isWarnEnabled()) {
            log(FQCN, WARN_LEVEL, msgKey, args);
        }
    }

    /**
     * Log a message object with the {@link #WARN_LEVEL} level. Parameterized messages help in separating
     * business or application related data from the underlying log message.The stack trace will be present in
     * the final log message.
     * @param msgKey the message string to be logged
     * @param args Additional test data needs to be passed to the logged along with the message
     * @param trwbl the throwable
     */
    public static void warn(Object msgKey, Object[] args, Throwable trwbl) {
        if (isWarnEnabled()) {
            // Log the message first, then the throwable as a separate record.
            log(FQCN, WARN_LEVEL, msgKey, args);
            log(FQCN, WARN_LEVEL, trwbl);
        }
    }

    /**
     * Log a message throwable object with the {@link #WARN_LEVEL} level.
     * @param trwbl the throwable
     */
    public static void warn(Throwable trwbl) {
        if (isWarnEnabled()) {
            log(FQCN, WARN_LEVEL, trwbl);
        }
    }

    /**
     * Log a message object with the {@link #WARN_LEVEL} level. The stack trace will be present in the final
     * log message.
     * @param msgKey the message string to be logged
     * @param trwbl the throwable
     */
    public static void warn(Object msgKey, Throwable trwbl) {
        if (isWarnEnabled()) {
            log(FQCN, WARN_LEVEL, msgKey, trwbl);
        }
    }

    /**
     * Log a message object with the {@link #ERROR_LEVEL} level.
     * @param msgKey the message string to be logged
     */
    public static void error(Object msgKey) {
        // ERROR and FATAL are not gated by an enabled check, so they are always passed to the
        // logger, which applies its own level.
        log(FQCN, ERROR_LEVEL, msgKey);
    }

    /**
     * Log a message object with the {@link #ERROR_LEVEL} level. Parameterized messages help in separating
     * business or application related data from the underlying log message.
     * @param msgKey the message string to be logged
     * @param args Additional test data needs to be passed to the logged along with the message
     */
    public static void error(Object msgKey, Object[] args) {
        log(FQCN, ERROR_LEVEL, msgKey, args);
    }

    /**
     * Log a message object with the {@link #ERROR_LEVEL} level. Parameterized messages help in separating
     * business or application related data from the underlying log message.The stack trace will be present in
     * the final log message.
     * @param msgKey the message string to be logged
     * @param args Additional test data needs to be passed to the logged along with the message
     * @param trwbl the throwable
     */
    public static void error(Object msgKey, Object[] args, Throwable trwbl) {
        // Log the message first, then the throwable as a separate record.
        log(FQCN, ERROR_LEVEL, msgKey, args);
        log(FQCN, ERROR_LEVEL, trwbl);
    }

    /**
     * Log a message throwable object with the {@link #ERROR_LEVEL} level.
     * @param trwbl the throwable
     */
    public static void error(Throwable trwbl) {
        log(FQCN, ERROR_LEVEL, trwbl);
    }

    /**
     * Log a message object with the {@link #ERROR_LEVEL} level. The stack trace will be present in the final
     * log message.
     * @param msgKey the message string to be logged
     * @param trwbl the throwable
     */
    public static void error(Object msgKey, Throwable trwbl) {
        log(FQCN, ERROR_LEVEL, msgKey, trwbl);
    }

    /**
     * Log a message object with the {@link #FATAL_LEVEL} level.
     * @param msgKey the message string to be logged
     */
    public static void fatal(Object msgKey) {
        // FATAL is written as ODL ERROR, using the error bundle, because getMapping caps every
        // value above SEVERE at ERROR.
        log(FQCN, FATAL_LEVEL, msgKey);
    }

    /**
     * Log a message object with the {@link #FATAL_LEVEL} level. Parameterized messages help in separating
     * business or application related data from the underlying log message.
     * @param msgKey the message string to be logged
     * @param args Additional test data needs to be passed to the logged along with the message
     */
    public static void fatal(Object msgKey, Object[] args) {
        log(FQCN, FATAL_LEVEL, msgKey, args);
    }

    /**
     * Log a message object with the {@link #FATAL_LEVEL} level. Parameterized messages help in separating
     * business or application related data from the underlying log message.The stack trace will be present in
     * the final log message.
     * @param msgKey the message string to be logged
     * @param args Additional test data needs to be passed to the logged along with the message
     * @param trwbl the throwable
     */
    public static void fatal(Object msgKey, Object[] args, Throwable trwbl) {
        // Log the message first, then the throwable as a separate record.
        log(FQCN, FATAL_LEVEL, msgKey, args);
        log(FQCN, FATAL_LEVEL, trwbl);
    }

    /**
     * Log a message throwable object with the {@link #FATAL_LEVEL} level.
     * @param trwbl the throwable
     */
    public static void fatal(Throwable trwbl) {
        log(FQCN, FATAL_LEVEL, trwbl);
    }

    /**
     * Log a message object with the {@link #FATAL_LEVEL} level. The stack trace will be present in the final
     * log message.
     * @param msgKey the message string to be logged
     * @param trwbl the throwable
     */
    public static void fatal(Object msgKey, Throwable trwbl) {
        log(FQCN, FATAL_LEVEL, msgKey, trwbl);
    }

    public static void log(String callerFQCN, int logLevel, Throwable trwbl) {
        log(callerFQCN, getMapping(logLevel), trwbl);
    }

    public static void log(String callerFQCN, int logLevel, Object obj) {
        log(callerFQCN, getMapping(logLevel), obj);
    }

    /**
     * A record is passed straight to the logger with no level mapping. It is ignored if the logger
     * or the record is null.
     */
    public static void log(LogRecord rec) {
        if (logger != null && rec != null) {
            logger.log(rec);
        }
    }

    public static void log(String callerFQCN, int logLevel, Object obj, Object[] args) {
        log(callerFQCN, getMapping(logLevel), obj, args);
    }

    /**
     * Maps a java.util.logging level value onto the ODL level used for records. TRACE (300) and
     * DEBUG (500) both become ODLLevel.TRACE, so they cannot be told apart once logged. Values up
     * to INFO (800) become NOTIFICATION, up to WARNING (900) become WARNING, and SEVERE (1000) and
     * FATAL (1100) both become ERROR.
     */
    public static Level getMapping(int logLevel) {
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

    public static void log(String callerFQCN, int logLevel, Object obj, Throwable trwbl) {
        log(callerFQCN, getMapping(logLevel), obj, trwbl);
    }

    /**
     * At debug level this returns the full stack trace. Otherwise it returns one line naming the
     * exception, the first frame whose class is in the com.brinera.audit.client package, and the
     * throwing frame.
     */
    public static String getMethodCallAsString(Throwable t) {
        if (isDebugEnabled()) {
            return "\n" + getStackTraceAsString(t);
        } else {
            StackTraceElement[] elements = t.getStackTrace();
            StackTraceElement element = null;
            int i = 0;
            // When the match is frame 0, the throwing frame itself is in the audit client package,
            // so it is reported only once, as the root cause.
            for (i = 0; i < elements.length; i++) {
                if (elements[i].getClassName().startsWith("com.brinera.audit.client")) {
                    element = elements[i];
                    break;
                }
            }
            // With no such frame the top frame is the root cause; an empty stack names none.
            if (element == null) {
                if (elements.length == 0) {
                    return "[MESSAGE - " + t.toString() + "]";
                }
                i = 0;
                element = elements[0];
            }
            StringBuffer buffer = new StringBuffer();
            buffer.append("[MESSAGE - ").append(t.toString()).append(i != 0 ? ", AUDIT CLIENT METHOD CALL - " : ", ROOT CAUSE - ").append(element.getClassName()).append(".").append(element.getMethodName()).append("(").append(element.getLineNumber() <
                                                                                                                                                                                                                                                                         0 ? "Unknown)" : element.getLineNumber() +
                                                                                                                                                                                                                                                                                                          ")");
            // The top frame, elements[0], is where the exception was thrown. A line number below
            // zero is printed as Unknown.
            if (i != 0) {
                buffer.append(", ROOT CAUSE - " + elements[0].getClassName()).append(".").append(elements[0].getMethodName()).append("(").append(elements[0].getLineNumber() <
                                                                                                                                           0 ? "Unknown)" : elements[0].getLineNumber() +
                                                                                                                                                            ")").append("]");
            } else {
                buffer.append("]");
            }
            return buffer.toString();
        }
    }

    /**
     * The throwable is turned into text and passed as the message, not as the record's throwable.
     * A null throwable logs NO_DATA_MESSAGE instead.
     */
    private static void log(String callerFQCN, Level logLevel, Throwable trwbl) {
        String className = null;
        String methodName = null;

        if (includeJavaDebugInformation(logLevel)) {
            AuditClientLocationInfo locInfo = new AuditClientLocationInfo(new Throwable(), callerFQCN);
            className = locInfo.getClassName();
            methodName = locInfo.getMethodName() + ":" + locInfo.getLineNumber();
        }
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
        logger.logrb(logLevel, className, methodName, getBundleName(logLevel), message);
    }

    /**
     * A null message key is dropped silently, even when a throwable is given. A null level falls
     * back to ERROR.
     */
    private static void log(String callerFQCN, Level logLevel, Object obj, Throwable trwbl) {
        if (obj == null) {
            return;
        }
        if (logLevel == null) {
            logLevel = ODLLevel.ERROR;
        }
        String className = null;
        String methodName = null;

        if (includeJavaDebugInformation(logLevel)) {
            AuditClientLocationInfo locInfo = new AuditClientLocationInfo(new Throwable(), callerFQCN);
            className = locInfo.getClassName();
            methodName = locInfo.getMethodName() + ":" + locInfo.getLineNumber();
        }

        // Message keys are stored with the EPMAUDClient- prefix. For example, a key of " 101 "
        // becomes EPMAUDClient-101 after trimming.
        StringBuilder sb = new StringBuilder("EPMAUDClient-");
        sb.append(obj.toString().trim());
        String message = sb.toString();
        logger.logrb(logLevel, className, methodName, getBundleName(logLevel), message, trwbl);
    }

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
            AuditClientLocationInfo locInfo = new AuditClientLocationInfo(new Throwable(), callerFQCN);
            className = locInfo.getClassName();
            methodName = locInfo.getMethodName() + ":" + locInfo.getLineNumber();
        }

        StringBuilder sb = new StringBuilder("EPMAUDClient-");
        sb.append(obj.toString().trim());
        String message = sb.toString();
        logger.logrb(logLevel, className, methodName, getBundleName(logLevel), message);
    }

    /**
     * Creating a Throwable to find the caller's class, method and line is costly, so it is done
     * only for WARNING and above. Lower levels log with a null class and method.
     */
    private static boolean includeJavaDebugInformation(Level level) {
        // Java class and method are recorded only for levels above INFO.
        return level.intValue() > Level.INFO.intValue();
    }

    /**
     * The args fill the placeholders of the bundle message that the prefixed key looks up.
     */
    private static void log(String callerFQCN, Level logLevel, Object obj, Object[] args) {
        if (obj == null) {
            return;
        }
        if (logLevel == null) {
            logLevel = ODLLevel.ERROR;
        }
        String className = null;
        String methodName = null;

        if (includeJavaDebugInformation(logLevel)) {
            AuditClientLocationInfo locInfo = new AuditClientLocationInfo(new Throwable(), callerFQCN);
            className = locInfo.getClassName();
            methodName = locInfo.getMethodName() + ":" + locInfo.getLineNumber();
        }

        StringBuilder sb = new StringBuilder("EPMAUDClient-");
        sb.append(obj.toString().trim());
        String message = sb.toString();
        logger.logrb(logLevel, className, methodName, getBundleName(logLevel), message, args);
    }

    /**
     * Chooses the resource bundle that holds the message key. Levels at ERROR or above use the
     * error bundle, levels at DEBUG or below (including TRACE) use the debug bundle, and
     * everything in between uses the log bundle.
     */
    private static String getBundleName(Level level) {
        if (ERROR_LEVEL <= level.intValue()) {
            return "com.brinera.audit.client.commons.i18n.AuditClientErrorMessages";
        } else if (DEBUG_LEVEL >= level.intValue()) {
            return "com.brinera.audit.client.commons.i18n.AuditClientDebugMessages";
        } else {
            return "com.brinera.audit.client.commons.i18n.AuditClientLogMessages";
        }
    }

    /**
     * Clears the cached enabled flags before changing the handler level, so the next isXxxEnabled
     * call recomputes them against the new level. The level is set on the logger as well as on the
     * chosen handler, so the logger does not drop records the handler accepts.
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

    /**
     * A level is loggable when its ODL mapping is at least the handler's level. For example, with
     * the handler at NOTIFICATION, DEBUG maps to TRACE, which is below it, so this returns false.
     * Without a handler, nothing counts as loggable.
     */
    public static boolean isLoggable(int logLevel) {
        if (handler == null) {
            return false;
        }
        int levelValue = handler.getLevel().intValue();
        if (getMapping(logLevel).intValue() < levelValue) {
            return false;
        }
        return true;
    }

    /**
     * The result is cached after the first call. Only setLogLevel clears the cache, so a level
     * change made directly on the handler is not seen here.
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
     * Months are zero-based in Calendar, so 1 is added. Every field except the year is zero-padded
     * to two digits. For example, March 5 at 09:07:03 gives yyyy/03/05 09:07:03 for display, or
     * yyyy_03_05_09_07_03 as a timestamp. Milliseconds are not printed.
     */
    public static String getFormattedDateTime(long time, boolean timestamp, boolean isGMT) {
        GregorianCalendar calendar = null;
        if (isGMT) {
            calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        } else {
            calendar = new GregorianCalendar();
        }
        calendar.setTimeInMillis(time);
        int day = calendar.get(Calendar.DATE);
        int mnth = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);
        if (!timestamp) {
            StringBuilder formatted = new StringBuilder();
            formatted.append(year).append("/");
            formatted.append(mnth < 10 ? "0" + mnth : mnth + "");
            formatted.append("/");
            formatted.append(day < 10 ? "0" + day : day + "");
            formatted.append(" ");
            formatted.append(hour < 10 ? "0" + hour : hour + "");
            formatted.append(":");
            formatted.append(minutes < 10 ? "0" + minutes : minutes + "");
            formatted.append(":");
            formatted.append(seconds < 10 ? "0" + seconds : seconds + "");
            return formatted.toString();
        } else {
            StringBuilder formatted = new StringBuilder();
            formatted.append(year).append("_");
            formatted.append(mnth < 10 ? "0" + mnth : mnth + "");
            formatted.append("_");
            formatted.append(day < 10 ? "0" + day : day + "");
            formatted.append("_");
            formatted.append(hour < 10 ? "0" + hour : hour + "");
            formatted.append("_");
            formatted.append(minutes < 10 ? "0" + minutes : minutes + "");
            formatted.append("_");
            formatted.append(seconds < 10 ? "0" + seconds : seconds + "");
            return formatted.toString();
        }
    }

    /**
     * A null value becomes an empty string, so callers can concatenate the result without a null
     * check.
     */
    private static String trim(String property) {
        return property == null ? "" : property.trim();
    }

    /**
     * The key is looked up only in the log bundle, with the same EPMAUDClient- prefix as logged
     * messages. A missing key throws MissingResourceException, and a null msgKey throws
     * NullPointerException. The args are applied with MessageFormat only when they are not null.
     */
    public static String getMessage(Locale locale, Object msgKey, Object[] args) {
        if (locale == null) {
            locale = Locale.getDefault();
        }
        ResourceBundle bundle =
            ResourceBundle.getBundle("com.brinera.audit.client.commons.i18n.AuditClientLogMessages", locale);
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append("EPMAUDClient-");
        keyBuilder.append(msgKey.toString().trim());
        String expKey = keyBuilder.toString();
        String expMessage = bundle.getString(expKey);
        if (args != null) {
            expMessage = MessageFormat.format(expMessage, args);
        }
        return expMessage;
    }
}
