/*
 * Supplies the base name of the resource bundle that holds audit client error messages, and the
 * integer codes that select an error condition. The codes are plain int constants, so nothing
 * checks that a given code has a message in the bundle.
 */
package com.brinera.audit.client.commons.constants;

public class AuditErrConstants {

  /**
   * Base name in dotted package form for the error-message resource bundle.
   */
  public static final String ERR_MESSG_RES_BUNDLE_PROPERTY =
      "com.brinera.audit.client.commons.i18n.AuditErrMsg";

  /**
   * Each error code is a distinct value between 1 and 19, and callers compare codes by value.
   */
  public static final int SERVER_URL_MALFORMED            = 1;
  public static final int XML_RPC_EXCEPTION               = 2;
  public static final int SENDING_AUDIT_EVENT_FAILED      = 3;
  public static final int CLEANING_AUDIT_EVENT_FAILED     = 4;
  public static final int STATUS_CHECK_FAILED             = 5;
  public static final int CONFIG_MODIFY_DATE_FAILED       = 6;
  public static final int FILTER_CONFIG_FAILED            = 7;
  public static final int PING_FAILED                     = 8;
  public static final int CACHE_THREAD_SLEEP_EXCEPTION    = 9;
  public static final int FILTER_THREAD_SLEEP_EXCEPTION   = 10;
  public static final int FILTER_CONFIG_NOT_PUBLISHED     = 11;

  public static final int NO_PRODUCT_CODE                 = 13;
  public static final int NO_PROPERTIES                   = 14;
  public static final int NO_MANAGER                      = 15;
  public static final int NO_CONTEXT                      = 16;
  public static final int PING_THREAD_SLEEP_EXCEPTION     = 17;
  public static final int LOG_MSGS_RETRIEVE               = 18;
  public static final int AUTHENTICATION_CHECK_FAILED     = 19;

}
