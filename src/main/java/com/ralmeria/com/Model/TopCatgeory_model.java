/*
 * Holds a top category's id, name and image as plain strings with getters and setters. The id is
 * passed on exactly as given, and every field stays null until set.
 */
package com.ralmeria.com.Model;

/**
 * A top category on Home; its id is a subcategory id.
 */
public class TopCatgeory_model {
    private String id;
    private String cat_name;
    private String cat_img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getCat_img() {
        return cat_img;
    }

    public void setCat_img(String cat_img) {
        this.cat_img = cat_img;
    }
}
