/*
 * Root node of the configuration tree, holding audit areas in a TreeMap keyed by id so iteration
 * follows sorted key order. Its checkStatus and checkEditableStatus fold the areas' results, which
 * in turn fold their tasks and filters, so one call on a product refreshes the status and editable
 * flag of every node beneath it.
 */
package com.brinera.audit.client.dbaccess.config;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class Product implements Configurable {

    String productName = "";

    String id = null;

    String status = "false";

    /**
     * Adding an id already present replaces that area.
     */
    Map auditAreas = new TreeMap();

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
        return folder;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Map getChildren() {
        return auditAreas;
    }

    public boolean checkStatus() {
        boolean result = true;

        Iterator i = auditAreas.keySet().iterator();
        while (i.hasNext()) {
            Configurable child = (Configurable) auditAreas.get(i.next());
            // Calling the child first avoids short-circuiting, so each area recomputes its status
            // even after one returns false; an empty product ends as "true".
            result = child.checkStatus() && result;
        }
        setStatus(result ? "true" : "false");
        return result;
    }

    public boolean checkEditableStatus() {
        boolean result = false;

        Iterator i = auditAreas.keySet().iterator();
        while (i.hasNext()) {
            Configurable child = (Configurable) auditAreas.get(i.next());
            // An empty product becomes non-editable because the fold starts from false.
            result = child.checkEditableStatus() || result;
        }
        setEditable(result);
        return result;
    }


    public void addChild(String id, Configurable auditArea) {

        auditAreas.put(id, auditArea);

    }

    public Configurable getChild(String key) {

        return (Configurable) auditAreas.get(key);
    }

    public void print() {
        System.out.println(auditAreas.keySet());
        System.out.println("!!!!!!!! PRODUCT !!!!!!!!!!!");

        System.out.println(productName);

        Iterator i = auditAreas.keySet().iterator();
        while (i.hasNext()) {
            // Assumes every child is an AuditArea; any other Configurable makes the cast fail.
            AuditArea area = (AuditArea) auditAreas.get(i.next());
            area.print();
        }

    }

    public void setEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }

    /**
     * True once at least one audit area has been added.
     */
    public boolean hasChildren() {
        return getChildren().size() > 0;
    }

}
