package com.brinera.audit.client.exception;

/**
 * The location of a logging call: the stack frame that called into the class named callerFQCN.
 * Class and method are null and the line is -1 when no such frame is found.
 */
public class AuditClientLocationInfo {

	private StackTraceElement caller = null;

	/**
	 * Frames run innermost first, and frames before the first callerFQCN frame are skipped. The
	 * caller is the first frame of another class that follows a callerFQCN frame.
	 */
	public AuditClientLocationInfo(Throwable t, String callerFQCN) {
		StackTraceElement[] frames = t.getStackTrace();
		boolean inLogger = false;
		// If callerFQCN never appears, or appears only as the last frames, caller stays null.
		for (int i = 0; i < frames.length; i++) {
			if (frames[i].getClassName().equals(callerFQCN)) {
				inLogger = true;
			} else if (inLogger) {
				caller = frames[i];
				break;
			}
		}
	}

	public String getClassName() {
		return (caller == null) ? null : caller.getClassName();
	}

	public String getMethodName() {
		return (caller == null) ? null : caller.getMethodName();
	}

	public int getLineNumber() {
		return (caller == null) ? -1 : caller.getLineNumber();
	}
}
