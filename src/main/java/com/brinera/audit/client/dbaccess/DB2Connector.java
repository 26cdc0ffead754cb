/*
 * Adds nothing to DBAdapter; its constructor just forwards the DBContext.
 */
package com.brinera.audit.client.dbaccess;

public class DB2Connector extends DBAdapter {
	public DB2Connector(DBContext context) {
		super(context);
	}
}
