/*
 * Collects error exceptions and info messages for one artifact and renders them as an lcm_status
 * XML string. In getMSRLog, each error becomes a resource element with the artifact name and path,
 * its error key as details and its root message as arguments. Each info message becomes a resource
 * element with an empty name and path and the type Info. Every value is XML-escaped by filter, and
 * details and arguments also pass through getMSRErrorString. Both collections are HashSets, so the
 * order of entries in the output is not fixed.
 */
package com.brinera.audit.client.exception;

import com.brinera.audit.client.upgrade.IELog;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

/**
 * The class provides methods to add error information to the error set and to
 * get the error string
 * 
 * 
 */
public class AuditMsrErrorLog {

	/**
	 * Errors to report; each non-null entry becomes one ErrorCode resource in getMSRLog.
	 */
	Set<AuditClientException> errorSet = new HashSet<AuditClientException>();

	/**
	 * Info messages, already formatted; being a set, identical messages are reported once.
	 */
	Set<String> infoSet = new HashSet<String>();
	public String artifactType = "";
	public String artifactPath = "";
	/**
	 * Only setHasErrors and getMSRLog change this; getMSRLog sets it true for any error entry,
	 * null ones included, because it sets the flag before the null check.
	 */
	public boolean hasErrors = false;

	public boolean isHasErrors() {
		return hasErrors;
	}

	public void setHasErrors(boolean hasErrors) {
		this.hasErrors = hasErrors;
	}

	public AuditMsrErrorLog(String artifactId, String path) {
		artifactType = artifactId;
		artifactPath = path;
	}

	/**
	 * Instance initializers run before the constructor body, so this is set even though it appears
	 * after the constructor.
	 */
	private Locale locale = Locale.getDefault();
	private static final int LCM_DB_DETAILS_LEN = 1950;

	/**
	 * It will add to the information msg
	 * 
	 * @param checkStr
	 * @param params
	 */
	public void addInfoToMSRReport(Object checkStr, Object[] params) {
		infoSet.add(IELog.getMessage(locale, checkStr, params));
	}

	public void setErrorSet(Set errors) {
		errorSet = errors;
	}

	public Set getErrorSet() {
		return errorSet;
	}

	public String getMsrErrorMsg(Set<String> errorSet) {
		return null;
	}

	/**
	 * This method returns the details that should be stored for the specified
	 * string
	 * 
	 * @param message
	 * @return details
	 */
	private StringBuffer getMSRErrorString(String message) {
		StringBuffer strBuff = new StringBuffer();
		boolean excess = false;
		StringBuffer msgBuffer = new StringBuffer();
		msgBuffer.append(message);
		// strBuff is still empty here, so the test depends only on the message length. A
		// 1949-character message is kept; one of 1950 or more is replaced entirely by "..." rather
		// than shortened.
		if (strBuff.length() + msgBuffer.length() < LCM_DB_DETAILS_LEN) {
			strBuff.append(msgBuffer);
		} else {
			excess = true;
		}
		if (excess) {
			strBuff.append("...");
		}
		// Every value ends with a newline, which then sits inside the XML attribute.
		strBuff.append("\n");
		return strBuff;
	}

	/**
	 * Builds the lcm_status XML with the error and info entries.
	 */
	public String getMSRLog() {

		StringBuffer buffer = new StringBuffer(
				"<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		buffer.append("<lcm_status>");

		// Log AuditClientException beans in the error set.
		Iterator<AuditClientException> itr = errorSet.iterator();

		while (itr.hasNext()) {
			hasErrors = true;
			AuditClientException message = itr.next();
			if (message == null) {
				continue;
			}
			buffer.append("<resource ");
			buffer.append("name=\"").append(filter(artifactType, false))
					.append("\" ");
			buffer.append("path=\"").append(filter(artifactPath, false))
					.append("\"").append(" ");
			buffer.append("details=\"");
			// Details carry the error key, which falls back to error.general when no key was set.
			buffer.append(getMSRErrorString(filter(message.getErrorKey(), false)).toString());
			buffer.append("\"").append(" ");
			buffer.append("type=\"").append("ErrorCode").append("\"").append(
					" ");
			buffer.append("arguments=\"").append(
					getMSRErrorString(filter(message.getRootErrMsg(), false))
							.toString()).append("\"");
			buffer.append("/>");
		}
		Iterator<String> infItr = infoSet.iterator();

		while (infItr.hasNext()) {
			String message = infItr.next();
			if (message == null) {
				continue;
			}
			buffer.append("<resource ");
			// Info entries have no artifact name or path.
			buffer.append("name=\"").append("\" ");
			buffer.append("path=\"").append("\"").append(" ");
			buffer.append("details=\"");
			buffer.append(getMSRErrorString(filter(message, false)));
			buffer.append("\"").append(" ");
			buffer.append("type=\"").append("Info").append("\"");
			buffer.append("/>");
		}

		buffer.append("</lcm_status>");
		return buffer.toString();
	}

	/**
	 * Escapes the XML special characters and returns null for null input. With alertFlag false,
	 * a"b' becomes a&quot;b&#39;; with it true, quotes get a leading backslash instead, so '
	 * becomes \'. Every call in getMSRLog passes false.
	 */
	public String filter(String value, boolean alertFlag) {
		if (value == null)
			return (null);
		char content[] = new char[value.length()];
		value.getChars(0, value.length(), content, 0);
		// The extra 50 characters leave room for entity expansion before the buffer has to grow.
		StringBuffer result = new StringBuffer(content.length + 50);
		for (int i = 0; i < content.length; i++) {
			switch (content[i]) {
			case '<':
				result.append("&lt;");
				break;
			case '>':
				result.append("&gt;");
				break;
			case '&':
				result.append("&amp;");
				break;
			case '"':
				if (alertFlag) {
					result.append("\\&quot;");
				} else {
					result.append("&quot;");
				}
				break;
			case '\'':
				if (alertFlag) {
					result.append("\\'");
				} else {
					result.append("&#39;");
				}
				break;
			default:
				result.append(content[i]);
			}
		}
		return (result.toString());
	}

}
