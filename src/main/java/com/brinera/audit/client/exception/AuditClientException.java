package com.brinera.audit.client.exception;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Needed because map is a raw HashMap.
 */
@SuppressWarnings("unchecked")
public class AuditClientException extends Exception {

	private String rootErrMsg = null;
	private String errorKey = null;
	private String[] rootErrMsgArguments;
	private Throwable root = null;
	private int errorId = -1;
	private HashMap map = null;
	private int maxIndex = 0;

	public AuditClientException() {
		super();
	}

	public AuditClientException(String msg) {
		super(msg);
		errorKey = msg;
		rootErrMsg = msg;
	}

	public AuditClientException(String msg, String rootMsg) {
		super(msg);
		errorKey = msg;
		rootErrMsg = rootMsg;
	}

	/**
	 * Unlike the other message constructors, this one leaves errorKey unset, so getErrorKey falls
	 * back to "error.general".
	 */
	public AuditClientException(String msg, String[] rootMsg) {
		super(msg);
		rootErrMsg = msg;
		rootErrMsgArguments = rootMsg;
	}

	/**
	 * Copies the wrapped exception's message and arguments but does not keep it as the cause.
	 */
	public AuditClientException(String msg, AuditClientException e) {
		super(msg);
		errorKey = msg;
		rootErrMsg = e.getRootErrMsg();
		rootErrMsgArguments = e.getRootErrMsgArguments();
	}

	public String getRootErrMsg() {
		return (rootErrMsg != null) ? rootErrMsg : "";
	}

	public String getErrorKey() {
		return (errorKey != null) ? errorKey : "error.general"; // error.general
		// is
		// the
		// error
		// key
		// for
		// general
		// errors
	}

	public String[] getRootErrMsgArguments() {
		return rootErrMsgArguments;
	}

	/**
	 * Set the parameter values related to the error i.e. set value of {0}, {1}
	 * and so on presented in AuditErrMsg.properties file. The values of various
	 * methods should be set in the order of occurence of param in the exception
	 * mesage.
	 * 
	 * @param index
	 *            index position of the param in the message
	 * @param value
	 *            the value of param at index
	 */
	public void setParameter(int index, Object value) {
		// Negative indices are ignored. maxIndex sets how many parameters getMessage passes, so
		// any gaps in the numbering become null parameters.
		if (index < 0)
			return;
		if (map == null)
			map = new HashMap();
		if (maxIndex < index)
			maxIndex = index;
		// An Exception value is stored as its stack trace, with a blank line on each side.
		if (value instanceof Exception) {
			value = "\n"
					+ AuditLoggingHandler
							.getStackTraceAsString((Exception) value) + "\n";
		}
		// Keys are stored as decimal strings, and getMessage looks them up in the same form.
		map.put((index + ""), value);
	}

	/**
	 * The message is looked up by the id set through setId.
	 * 
	 * @param locale
	 *            the locale of the error message
	 * @return the complete error message
	 */
	public String getMessage(int errId, Locale locale) {
		// check for error message to be set directly
		if (rootErrMsg == null || rootErrMsg.trim().equals("")) {
			Object[] parameters = new Object[maxIndex + 1];
			for (int i = 0; i <= maxIndex; i++)
				parameters[i] = (map != null) ? map.get((i + "")) : null;
			ResourceBundle errMessages = null;
			try {
				if (locale == null)
					locale = new Locale("en");
				errMessages = ResourceBundle.getBundle(
						"com.brinera.audit.client.commons.i18n.AuditErrMsg",
						locale);
			} catch (Exception e) {
				// If the bundle cannot be loaded the method returns null instead of throwing.
				return null;
			}

			// ResourceBundle.getString throws MissingResourceException when the id has no entry.
			String errMessage = errMessages.getString(errorId + "");
			if (errMessage == null || errMessage.trim().equals(""))
				return null;
			else {
				rootErrMsg = MessageFormat.format(errMessage, parameters);
				return rootErrMsg;
			}
		} else
			return rootErrMsg;
	}

	/**
	 * Get the error message in English
	 */
	public String getMessage() {
		// The lookup runs only when no message is set and an id was set. Otherwise the result may
		// be null.
		if (rootErrMsg == null && errorId != -1)
			return getMessage(errorId, new Locale("en"));
		else
			return rootErrMsg;
	}

	public void setMessage(String str) {
		rootErrMsg = str;
	}

	public int getId() {
		return errorId;
	}

	public void setId(int id) {
		errorId = id;
	}

	public void log(String logger, int val) {
		AuditLoggingHandler.log(logger, getMessage(),val);
	}
}
