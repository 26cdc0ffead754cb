// Stand-in for the component types of the host platform's system registry.
package com.brinera.hit.registry;

public enum ComponentType {
    SHARED_SERVICES_PRODUCT,
    DATABASE_CONN
}
