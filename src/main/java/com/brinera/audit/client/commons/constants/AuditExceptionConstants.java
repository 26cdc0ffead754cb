package com.brinera.audit.client.commons.constants;

/**
 * This class contains the common exception constants.
 */
public class AuditExceptionConstants {
  
  /**
   * Small integer keys used to pick which detail an audit exception carries.
   */
  public static final int EXCEPTION_MESSG       = 1;
  public static final int SERVER_URL            = 2;
  public static final int AUTHENTICATION_FAILED = 3;
}
