/*
 * Pairs a subcategory's id with its display name as plain strings; each stays null until set, and
 * nothing checks them.
 */
package com.ralmeria.com.Model;

/**
 * A subcategory of a category.
 */
public class Subcategory_model {
    private String id;
    private String subcat_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubcat_name() {
        return subcat_name;
    }

    public void setSubcat_name(String subcat_name) {
        this.subcat_name = subcat_name;
    }
}
