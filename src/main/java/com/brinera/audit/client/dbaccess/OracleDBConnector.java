/*
 * Adds no behavior to DBAdapter; it only passes the DBContext upward.
 */
package com.brinera.audit.client.dbaccess;

public class OracleDBConnector extends DBAdapter
{
  public OracleDBConnector(DBContext context)
  {
    super(context);
  }
}
