package com.brinera.audit.client.exception;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 *<code> AuditLoggingHandler</code> contains static methods which pass the messages at the requested level
 * to the Log class and format messages from the resource bundle.
 * 
 **/
public class AuditLoggingHandler {
  
	public static final int INFO = 1;
	public static final int WARN = 2;
	public static final int ERROR = 3;
	public static final int DEBUG = 4;
    
	
	public AuditLoggingHandler(){
	}
    
	/**
	 * Any level other than INFO, WARN or ERROR, including 0 and negative values, is logged as
	 * debug.
	 */
	public static void log(String logger,String logMessageString,int logLevel){
		
		switch (logLevel) {
			case INFO:
				info(logger,logMessageString);
				break;
			case WARN:
				warn(logger,logMessageString);
				break;
			case ERROR:
				error(logger,logMessageString);
				break;
			default:
				debug(logger,logMessageString);
		}
	}

	/**
	 * The bundle or logger name is ignored; the message goes to Log unchanged.
	 */
	private static void warn(String bundleName,String logMessageString)	{
		Log.warn(logMessageString);
	}
   
   private static void error(String bundleName,String logMessageString){
   	Log.error(logMessageString);
   }
   
   private static void debug(String bundleName,String logMessageString){
       Log.debug(logMessageString);
   }
   
   private static void info(String bundleName,String logMessageString){
	   Log.info(logMessageString);
   }
   
   /**
    Get the stack trace as String for specified Throwable
    @param t Throwable
    @return string containing stack trace
    */
   public static String getStackTraceAsString(Throwable t) {
   	StringWriter sw = new StringWriter();
   	PrintWriter pw = new PrintWriter(sw);
   	t.printStackTrace(pw);
   	return sw.toString();
   }

	/**
	 * return the formatted log message based on the messageID and the arguments
	 * 
	 * @param logId
	 *            the messageID
	 * @param arguments
	 * @return the log message
	 */

	public static String getStringMessage(int logId, String[] arguments) {
		String rootLogMsg = null;
		Locale locale = new Locale("en");
		ResourceBundle logMessages = null;
		try {
			logMessages = ResourceBundle.getBundle("com.brinera.audit.client.commons.i18n.AuditErrMsg", locale);
		} catch (Exception e) {
			return null;
		}

		String logMessage = logMessages.getString(logId + "");
		if (arguments != null && arguments.length != 0) {
			rootLogMsg = MessageFormat.format(logMessage, arguments);
		} else {
			rootLogMsg = logMessage;
		}
		return rootLogMsg;

	}
}
