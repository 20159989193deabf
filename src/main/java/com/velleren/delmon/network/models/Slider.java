/*
 * Holds one slider entry that Gson parses from a JSON response. Each private field is bound to a
 * JSON key through @SerializedName, so the Java names can differ from the keys. Callers read and
 * write values only through plain getter and setter pairs, which add no checks or conversion.
 * Numeric fields use boxed Long, so a key missing from the JSON leaves the field null rather than
 * zero.
 */
package com.velleren.delmon.network.models;

import com.velleren.delmon.network.responses.SizePrice;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Slider {

    /**
     * Gson reads this key into a Long, so it must hold a whole number, while SubCategory reads the
     * same key as a double.
     */
    @SerializedName("evaluate")
    private Long mEvaluate;
    @SerializedName("parent_category_id")
    private String mParentCategoryId;
    @SerializedName("rates_count")
    private Long mRatesCount;
    @SerializedName("section_id")
    private String mSectionId;
    /**
     * Each element of the size_prices array becomes a SizePrice. A missing key leaves the list
     * null, not empty, so callers must check it before iterating.
     */
    @SerializedName("size_prices")
    private List<SizePrice> mSizePrices;
    @SerializedName("slider_image")
    private String mSliderImage;
    @SerializedName("sub_category_desc")
    private String mSubCategoryDesc;
    @SerializedName("sub_category_fav")
    private Long mSubCategoryFav;
    @SerializedName("sub_category_id")
    private String mSubCategoryId;
    @SerializedName("sub_category_image")
    private String mSubCategoryImage;
    @SerializedName("sub_category_name")
    private String mSubCategoryName;
    @SerializedName("sub_sub_id")
    private String mSubSubId;
    @SerializedName("type")
    private String mType;

    /**
     * Returns the boxed value as stored. Assigning it to a long when the key was absent unboxes
     * null and throws NullPointerException.
     */
    public Long getEvaluate() {
        return mEvaluate;
    }

    public void setEvaluate(Long evaluate) {
        mEvaluate = evaluate;
    }

    public String getParentCategoryId() {
        return mParentCategoryId;
    }

    public void setParentCategoryId(String parentCategoryId) {
        mParentCategoryId = parentCategoryId;
    }

    public Long getRatesCount() {
        return mRatesCount;
    }

    public void setRatesCount(Long ratesCount) {
        mRatesCount = ratesCount;
    }

    public String getSectionId() {
        return mSectionId;
    }

    public void setSectionId(String sectionId) {
        mSectionId = sectionId;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it show in this
     * object.
     */
    public List<SizePrice> getSizePrices() {
        return mSizePrices;
    }

    public void setSizePrices(List<SizePrice> sizePrices) {
        mSizePrices = sizePrices;
    }

    public String getSliderImage() {
        return mSliderImage;
    }

    public void setSliderImage(String sliderImage) {
        mSliderImage = sliderImage;
    }

    public String getSubCategoryDesc() {
        return mSubCategoryDesc;
    }

    public void setSubCategoryDesc(String subCategoryDesc) {
        mSubCategoryDesc = subCategoryDesc;
    }

    public Long getSubCategoryFav() {
        return mSubCategoryFav;
    }

    public void setSubCategoryFav(Long subCategoryFav) {
        mSubCategoryFav = subCategoryFav;
    }

    public String getSubCategoryId() {
        return mSubCategoryId;
    }

    public void setSubCategoryId(String subCategoryId) {
        mSubCategoryId = subCategoryId;
    }

    public String getSubCategoryImage() {
        return mSubCategoryImage;
    }

    public void setSubCategoryImage(String subCategoryImage) {
        mSubCategoryImage = subCategoryImage;
    }

    public String getSubCategoryName() {
        return mSubCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        mSubCategoryName = subCategoryName;
    }

    public String getSubSubId() {
        return mSubSubId;
    }

    public void setSubSubId(String subSubId) {
        mSubSubId = subSubId;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

}
