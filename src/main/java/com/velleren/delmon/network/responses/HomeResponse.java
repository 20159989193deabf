/*
 * Models the home-page reply from getHome: four SubCategory lists (latest, most requested, offers,
 * slider), the parent categories, and a success code. Each field is bound to its JSON key by
 * @SerializedName, so the m-prefixed Java names can change while the keys cannot. A list whose key
 * is absent stays null rather than empty, so callers should null-check before iterating.
 */
package com.velleren.delmon.network.responses;

import com.velleren.delmon.network.models.ParentCategory;
import com.velleren.delmon.network.models.SubCategory;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeResponse {

    @SerializedName("latest")
    private List<SubCategory> mLatest;
    @SerializedName("most_request")
    private List<SubCategory> mMostRequest;
    @SerializedName("offers")
    private List<SubCategory> mOffers;
    @SerializedName("parent_categories")
    private List<ParentCategory> mParentCategories;
    @SerializedName("slider")
    private List<SubCategory> mSlider;
    /**
     * Long rather than long, so a missing key gives null; compare it with equals, or unbox it only
     * after a null check.
     */
    @SerializedName("success")
    private Long mSuccess;

    public List<SubCategory> getLatest() {
        return mLatest;
    }

    public void setLatest(List<SubCategory> latest) {
        mLatest = latest;
    }

    public List<SubCategory> getMostRequest() {
        return mMostRequest;
    }

    public void setMostRequest(List<SubCategory> mostRequest) {
        mMostRequest = mostRequest;
    }

    public List<SubCategory> getOffers() {
        return mOffers;
    }

    public void setOffers(List<SubCategory> offers) {
        mOffers = offers;
    }

    public List<ParentCategory> getParentCategories() {
        return mParentCategories;
    }

    public void setParentCategories(List<ParentCategory> parentCategories) {
        mParentCategories = parentCategories;
    }

    public List<SubCategory> getSlider() {
        return mSlider;
    }

    public void setSlider(List<SubCategory> slider) {
        mSlider = slider;
    }

    public Long getSuccess() {
        return mSuccess;
    }

    public void setSuccess(Long success) {
        mSuccess = success;
    }

}
