// Stand-in for the host platform's system registry, which cannot be had here. The shared-services
// database connection is read from the settings file reg.properties on the classpath: db.type
// (a DBType name), db.url, db.user, db.password and db.name.
package com.brinera.hit.registry;

import com.brinera.hit.registry.exceptions.RegistryException;

import java.io.InputStream;
import java.util.Properties;

public class Registry {

    public static final String SETTINGS = "reg.properties";

    public Component lookupComponent(ComponentType type) throws RegistryException {
        Component component = new Component(type);
        if (type == ComponentType.SHARED_SERVICES_PRODUCT) {
            component.addChild(new DatabaseComponent(settings()));
        }
        return component;
    }

    static Properties settings() throws RegistryException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = Registry.class.getClassLoader();
        }
        try (InputStream in = loader.getResourceAsStream(SETTINGS)) {
            if (in == null) {
                throw new RegistryException("Registry settings " + SETTINGS + " not found on the classpath");
            }
            Properties settings = new Properties();
            settings.load(in);
            return settings;
        } catch (java.io.IOException e) {
            throw new RegistryException(e.getMessage());
        }
    }
}
