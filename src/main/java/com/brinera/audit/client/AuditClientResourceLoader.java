package com.brinera.audit.client;

import java.security.AccessController;
import java.security.PrivilegedAction;

public class AuditClientResourceLoader {
	 /**
     * Singleton instance of the loader.
     **/
    private static final AuditClientResourceLoader helper = new AuditClientResourceLoader();
    /**
     * Construct a new Helper
     **/
    private AuditClientResourceLoader(){}
    /**
     * Get the helper instance
     *
     * @return the helper class
     **/
    public static AuditClientResourceLoader getHelper(){
        return helper;
    }

    /**
     * Load a class
     *
     * @param className   the name of the class to be loaded
     *
     * @exception ClassNotFoundException If the class was not found
     **/
    public Class loadClass( String className ) throws ClassNotFoundException{
        // Prefers the thread context loader so classes visible to the calling application resolve;
        // falls back to this class's loader when none is set.
        ClassLoader loader = getContextClassLoader();
        return Class.forName( className, true,
                              loader==null?getClass().getClassLoader():loader);
    }
    /**
     * Get the context class loader.
     *
     * @exception SecurityException Retrieving the class loader failed
     **/
    ClassLoader getContextClassLoader(){
        // Runs privileged so the lookup works under a security manager that would otherwise deny
        // it.
        return (ClassLoader)AccessController.doPrivileged (new PrivilegedAction(){

            public Object run() {
                return Thread.currentThread().getContextClassLoader();
            }
        });

    }

    public ClassLoader getClassLoader() {
        ClassLoader loader = (ClassLoader)AccessController.doPrivileged (new PrivilegedAction(){
            public Object run() {
                return Thread.currentThread().getContextClassLoader();
            }
        });
        // Never returns null unless this class's own loader is null.
        return (loader == null) ? getClass().getClassLoader() : loader;
    }

   /**
     * Set a classloader on the Thread.
     **/
    public void setClassLoaderForCurrentThread(){
        Thread current = Thread.currentThread();
        // Only fills in a missing loader; an existing context loader is left untouched.
        if ( current.getContextClassLoader() == null ){
            ClassLoader loader= getClassLoader();
            current.setContextClassLoader(loader);
        }
    }
}
