/*
 * Static string helpers for the audit client. Two of them escape text for HTML or XML markup,
 * replacing characters one at a time. The third puts a backslash before each *, (, ) and \ in a
 * value. Each method returns a new string, or its input when there is nothing to change, and none
 * of them reads the two static fields.
 */
package com.brinera.audit.client.commons.util;

public class AuditClientUtil {
  public static final String REGISTRY_SSL_PROPERTY = "enable_ssl";
  /**
   * This is a public mutable static, shared by every user of this class in the JVM with no
   * locking.
   */
  public static int          hookStatus               = 0;

  /**
   * Escapes HTML-significant characters one by one; null and empty strings come back unchanged.
   * Newline and carriage return become the two-character text sequences \n and \r, not entities,
   * so "a<b\n" turns into "a&lt;b\\n".
   */
  public static String HTMLEscape(String aStr) {
    if ((aStr == null) || (aStr.length() < 1)) {
      return aStr;
    }
    int strLen = aStr.length();
    StringBuffer buff = new StringBuffer(strLen);
    for (int idx = 0; idx < strLen; idx++) {
      char c = aStr.charAt(idx);
      if (c == '&') {
        buff.append("&amp;");
      } else if (c == '<') {
        buff.append("&lt;");
      } else if (c == '>') {
        buff.append("&gt;");
      } else if (c == '\'') {
        buff.append("&#39;");
      } else if (c == '\\') {
        buff.append("&#92;");
      }
      else if (c == '%') {
        buff.append("&#37;");
      } 
      else if (c == '\"') {
        buff.append("&quot;");
      }
      else if (c == '\n') {
        buff.append("\\n");
      }
      else if (c == '\r') {
        buff.append("\\r");
      }else {
        buff.append(c);
      }
    }
    return buff.toString();
  }
  
  /**
   * Unlike HTMLEscape, this replaces only &, <, >, ' and the double quote. Backslash, percent and
   * line breaks pass through unchanged, so a newline stays a real newline. Null and empty input
   * come back as they are.
   */
  public static String XMLEscape(String aStr) {
    if ((aStr == null) || (aStr.length() < 1))
      return aStr;
    int strLen = aStr.length();
    StringBuffer buff = new StringBuffer(strLen);
    for (int idx = 0; idx < strLen; idx++) {
      char c = aStr.charAt(idx);
      if (c == '&') {
        buff.append("&amp;");
      } else if (c == '<') {
        buff.append("&lt;");
      } else if (c == '>') {
        buff.append("&gt;");
      } else if (c == '\'') {
        buff.append("&#39;");
      } else if (c == '\"') {
        buff.append("&quot;");
      } else {
        buff.append(c);
      }
      
    }

    return buff.toString();
  }


  /**
   * Each pass finds the earliest *, (, ) or \ at or after fromIndex and puts a backslash before
   * it. It then skips two characters past the new pair, so an escaped character is never escaped
   * again. For (x): the ( at 0 gives \(x), the search resumes at 2, the ) at 3 gives \(x\), and
   * nothing is found from 5. Null returns null.
   */
  public static String escapeSpecialChars(String value) {
    if (value == null) {
      return null;
    }
    int nextIndex;
    String newSearchString = value;
    int fromIndex = 0;
    if (newSearchString != null) {
      try {
        for (; fromIndex > -1; fromIndex += 2) {
          nextIndex = newSearchString.indexOf('*', fromIndex);
          if (nextIndex == -1) {
            nextIndex = newSearchString.indexOf('(', fromIndex);
          } else {
            // Once a * is found, only the text before it is searched for an earlier (, so
            // nextIndex ends up as the smallest match position.
            int checkPreced = newSearchString.substring(fromIndex, nextIndex)
                .indexOf('(');
            if (checkPreced != -1 && (checkPreced + fromIndex < nextIndex)) {
              nextIndex = checkPreced + fromIndex;
            }
          }
          if (nextIndex == -1) {
            nextIndex = newSearchString.indexOf(')', fromIndex);
          } else {
            int checkPreced = newSearchString.substring(fromIndex, nextIndex)
                .indexOf(')');
            if (checkPreced != -1 && (checkPreced + fromIndex < nextIndex)) {
              nextIndex = checkPreced + fromIndex;
            }
          }
          if (nextIndex == -1) {
            nextIndex = newSearchString.indexOf('\\', fromIndex);
          } else {
            int checkPreced = newSearchString.substring(fromIndex, nextIndex)
                .indexOf('\\');
            if (checkPreced != -1 && (checkPreced + fromIndex < nextIndex)) {
              nextIndex = checkPreced + fromIndex;
            }
          }
          // No special character remains at or after fromIndex, which is the loop's normal exit.
          if (nextIndex < 0) {
            return newSearchString;
          }
          fromIndex = nextIndex;

          if (fromIndex == 0) {
            newSearchString = "\\" + newSearchString;
          } else {
            newSearchString = newSearchString.substring(0, fromIndex) + "\\"
                + newSearchString.charAt(fromIndex)
                + newSearchString.substring(fromIndex + 1);
          }

        }
      } catch (Exception e) {
        // A runtime failure is printed, and the partly escaped string built so far is returned.
        e.printStackTrace();
      }
    }
    return newSearchString;
  }

}
