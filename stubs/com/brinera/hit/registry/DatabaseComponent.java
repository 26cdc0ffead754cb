// Stand-in for the database connection component of the host platform's system registry: its
// values come from the registry settings (see Registry).
package com.brinera.hit.registry;

import java.util.Properties;

public class DatabaseComponent extends Component {

    private final Properties settings;

    public DatabaseComponent(Properties settings) {
        super(ComponentType.DATABASE_CONN);
        this.settings = settings;
    }

    public DBType getDbType() {
        return DBType.valueOf(settings.getProperty("db.type"));
    }

    public String getJdbcUrl() {
        return settings.getProperty("db.url");
    }

    public String getUserName() {
        return settings.getProperty("db.user");
    }

    public String getPassword() {
        return settings.getProperty("db.password");
    }

    public String getDbName() {
        return settings.getProperty("db.name");
    }
}
