/*
 * One entry of the getSections reply, nested in SectionsResponse: a display value, a name and a
 * section id, each bound to its JSON key by @SerializedName.
 */
package com.velleren.delmon.network.responses;

import com.google.gson.annotations.SerializedName;

public class Product {

    @SerializedName("display")
    private String mDisplay;
    @SerializedName("name")
    private String mName;
    /**
     * Kept as a String, which matches the String section_id query parameters taken by many
     * APIService methods.
     */
    @SerializedName("section_id")
    private String mSectionId;

    public String getDisplay() {
        return mDisplay;
    }

    public void setDisplay(String display) {
        mDisplay = display;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getSectionId() {
        return mSectionId;
    }

    public void setSectionId(String sectionId) {
        mSectionId = sectionId;
    }

}
