/*
 * Leaf node of the configuration tree: it holds a filter's name, id and config id and reports its
 * own status and editable flag unchanged to parent checks.
 */
package com.brinera.audit.client.dbaccess.config;

public class Filter implements Configurable {

    String filterName = null;

    /**
     * Starts as an empty string, while the other ids start null.
     */
    String configId = "";

    String status = "false";

    String filterId = null;
    boolean isEditable = true;
    /**
     * Fixed false, so a filter is shown as a leaf.
     */
    boolean folder = false;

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
        return folder;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public String getFilterId() {
        return filterId;
    }

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean checkStatus() {
        // Case-sensitive: only the exact string "true" counts, so "TRUE" yields false.
        return status.equals("true");
    }

    public boolean checkEditableStatus() {
        return isEditable;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }

	public boolean hasChildren() {
		// Always false, since a filter holds no children.
		return false;
	}
}
