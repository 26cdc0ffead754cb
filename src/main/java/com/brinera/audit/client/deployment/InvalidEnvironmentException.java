package com.brinera.audit.client.deployment;

/**
 * <code> InvalidEnvironmentException </code> is thrown to indicate that
 * environment is not configured properly to run EPMAUD client. Caller
 * functions should explicity update the users with the exception message.
 * 
 *  
 */
public class InvalidEnvironmentException extends Exception {

	/**
	 * Constructs a new <code> InvalidEnvironmentException </code> with the
	 * specified message.
	 * 
	 * @param msg
	 *            Exception message
	 */
	public InvalidEnvironmentException(String msg) {
		// Only the message is kept; no cause can be attached.
		super(msg);
	}

}
