// Stand-in for the database types of the host platform's system registry.
package com.brinera.hit.registry;

public enum DBType {
    ORACLE,
    MS_SQL_SERVER,
    IBM_DB2
}
