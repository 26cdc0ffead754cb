/*
 * Audit area node in a three-level configuration tree, keeping its child tasks in a TreeMap keyed
 * by task id. checkStatus ANDs the child statuses and stores "true" or "false",
 * checkEditableStatus ORs child editability, and getIcon reads both results, so the checks must
 * run first for the icon to reflect the children.
 */
package com.brinera.audit.client.dbaccess.config;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class AuditArea implements Configurable {

    String auditAreaName = null;

    String auditAreaId = null;

    String status = "false";
    boolean isEditable = true;
    /**
     * Keys are compared by natural order, so they must be mutually comparable Strings; adding an
     * existing task id replaces the earlier child.
     */
    Map tasks = new TreeMap();

    boolean folder = true;

    private String icon = null;
    
    public void setIcon(){
        
    }
    
    public String getIcon(){
        // Only the literal "false", in any case, yields the unchecked image; any other status
        // value counts as checked.
        if(getStatus().equalsIgnoreCase("false")){
            icon = "images/CheckBoxEnabledUnchecked.gif";
        }
        else{
            if(isEditable)
                icon = "images/CheckBoxEnabledChecked.gif";
            else
                icon = "images/ct_user_active.gif";
        }
        return icon;
    }
    
    public boolean isFolder() {
        return folder;
    }

    public String getAuditAreaName() {
        return auditAreaName;
    }

    public void setAuditAreaName(String auditAreaName) {
        this.auditAreaName = auditAreaName;
    }

    public String getAuditAreaId() {
        return auditAreaId;
    }

    public void setAuditAreaId(String auditAreaId) {
        this.auditAreaId = auditAreaId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    
    public void setEditable(boolean isEditable){
        this.isEditable = isEditable;
    }
    
    public boolean checkStatus() {
        boolean result = true;

        Iterator i = tasks.keySet().iterator();
        while (i.hasNext()) {
            Configurable child = (Configurable) tasks.get(i.next());
            // The child call comes before the && so every child is evaluated and refreshes its own
            // status; with no children the result stays true.
            result = child.checkStatus() && result;
        }
        setStatus(result ? "true" : "false");
        return result;
    }
    
    public boolean checkEditableStatus() {
        boolean result = false;

        Iterator i = tasks.keySet().iterator();
        while (i.hasNext()) {
            Configurable child = (Configurable) tasks.get(i.next());
            // Starts from false, so an area with no children becomes non-editable.
            result = child.checkEditableStatus() || result;
        }
        setEditable(result);
        return result;
    }

    public void addChild(String taskId, Configurable task) {
        tasks.put(taskId, task);
    }

    public Configurable getChild(String key) {
        return (Configurable) tasks.get(key);
    }

    public Map getChildren() {
        return tasks;
    }

    public void print() {
        System.out.println(tasks.keySet());
        System.out.println("!!!!!!!! audit area !!!!!!!!!!!");

        System.out.println(auditAreaName);

        Iterator i = tasks.keySet().iterator();
        while (i.hasNext()) {
            // Every child must be a Task here, or the cast fails.
            Task task = (Task) tasks.get(i.next());
            task.print();
        }

    }

	public boolean hasChildren() {
		return getChildren().size() > 0;
	}
}
