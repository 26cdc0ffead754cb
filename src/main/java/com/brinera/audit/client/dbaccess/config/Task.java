/*
 * Middle-level node holding its filters in insertion order in a Vector. Status and editability are
 * folded from the filters the same way the parent nodes fold theirs, and the node is drawn as a
 * leaf when its only filter is named "ALL".
 */
package com.brinera.audit.client.dbaccess.config;

import java.util.Vector;

public class Task implements Configurable {
    String taskName = null;

    Vector filters = new Vector();

    String taskId = null;

    String status = "false";

    boolean folder = true;

    boolean isEditable = true;

    private String icon = null;

    public String getIcon() {
        if (getStatus().equalsIgnoreCase("false")) {
            icon = "images/CheckBoxEnabledUnchecked.gif";
        } else {
            if (isEditable)
                icon = "images/CheckBoxEnabledChecked.gif";
            else
                icon = "images/ct_user_active.gif";
        }
        return icon;
    }

    public boolean isFolder() {
        // Returns false only for exactly one filter named "ALL" in any case; two filters, or one
        // with another name, make it a folder. The first element must be a Filter with a non-null
        // name.
        if ((filters.size() == 1)
                && ((Filter) filters.get(0)).getFilterName()
                        .equalsIgnoreCase("ALL"))
            return false;
        else
            return true;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public boolean checkStatus() {
        boolean result = true;

        for (int i = 0; i < filters.size(); i++) {
            Configurable child = (Configurable) filters.get(i);
            // With no filters the result stays true and the status becomes "true".
            result = child.checkStatus() && result;
        }
        setStatus(result ? "true" : "false");
        return result;
    }

    public boolean checkEditableStatus() {
        boolean result = false;

        for (int i = 0; i < filters.size(); i++) {
            Configurable child = (Configurable) filters.get(i);
            // Starts from false, so a task without filters turns non-editable.
            result = child.checkEditableStatus() || result;
        }
        setEditable(result);
        return result;
    }

    public void print() {
        System.out.println("!!!!!!!! TASK !!!!!!!!!!!");

        System.out.println(taskName);

        for (int i = 0; i < filters.size(); i++) {
            // Each element must be a Filter for this cast.
            Filter filter = (Filter) filters.get(i);
            System.out.println("FIlter = " + filter.filterName);
        }

    }

    public void addChild(String id, Configurable filter) {

        // The id is ignored and filters are appended, so adding the same filter twice keeps both
        // entries.
        filters.add(filter);
    }

    public Vector getChildren() {
        return filters;
    }

    public void setEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }

	public boolean hasChildren() {
		return getChildren().size() > 0;
	}
}
