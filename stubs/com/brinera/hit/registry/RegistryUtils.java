// Stand-in for the connection helper of the host platform's system registry: opens a JDBC
// connection from the registry settings (see Registry).
package com.brinera.hit.registry;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;

public class RegistryUtils {

    public static Connection createNewConnection() throws Exception {
        Properties settings = Registry.settings();
        return DriverManager.getConnection(settings.getProperty("db.url"),
                settings.getProperty("db.user"), settings.getProperty("db.password"));
    }
}
