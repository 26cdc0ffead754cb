/*
 * Common contract for tree nodes that store a status string and derive it from children.
 */
package com.brinera.audit.client.dbaccess.config;

public interface Configurable {

    public void setStatus(String status);

    public String getStatus();

    public boolean checkStatus();
    
    public boolean checkEditableStatus();

    public boolean hasChildren();
}
