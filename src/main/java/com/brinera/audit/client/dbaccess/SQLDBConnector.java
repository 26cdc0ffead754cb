/*
 * Subclass of DBAdapter whose constructor only forwards the given DBContext.
 */
package com.brinera.audit.client.dbaccess;

public class SQLDBConnector extends DBAdapter
{
  public SQLDBConnector(DBContext context)
  {
    super(context);
  }
}
