// Stand-in for the exception of the host platform's system registry, which cannot be had here.
package com.brinera.hit.registry.exceptions;

public class RegistryException extends Exception {

    public RegistryException(String message) {
        super(message);
    }
}
