/*
 * Read-only top-level category entry with its id, display name and image. All three are kept as
 * strings exactly as received.
 */
package com.velleren.delmon.network.models;

public class ParentCategory {

    private String parent_category_id;
    private String parent_category_name;
    private String parent_category_image;

    public String getParent_category_id() {
        return parent_category_id;
    }

    public String getParent_category_name() {
        return parent_category_name;
    }

    public String getParent_category_image() {
        return parent_category_image;
    }
}
