/*
 * Read-only news item with its title, body text and image string, filled from the JSON keys of the
 * same names.
 */
package com.velleren.delmon.network.models;

public class News {

    private String title;
    private String content;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }
}
