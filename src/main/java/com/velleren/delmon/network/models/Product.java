/*
 * Describes one entry of the product list in MainPage. Gson maps its snake_case JSON keys onto
 * m-prefixed fields through @SerializedName. All six values are kept as strings, so any comparison
 * of the dates must parse them first.
 */
package com.velleren.delmon.network.models;

import com.google.gson.annotations.SerializedName;

public class Product {

    public String getDateFrom() {
        return mDateFrom;
    }

    public void setDateFrom(String mDateFrom) {
        this.mDateFrom = mDateFrom;
    }

    public String getDateTo() {
        return mDateTo;
    }

    public void setDateTo(String mDateTo) {
        this.mDateTo = mDateTo;
    }

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String mImage) {
        this.mImage = mImage;
    }

    public String getProductId() {
        return mProductId;
    }

    public void setProductId(String mProductId) {
        this.mProductId = mProductId;
    }

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    /**
     * date_from and date_to are stored as received, with no parsing or format check.
     */
    @SerializedName("date_from")
    private String mDateFrom;

    @SerializedName("date_to")
    private String mDateTo;

    @SerializedName("id")
    private String mId;

    @SerializedName("image")
    private String mImage;

    /**
     * product_id is a separate key from id, so getId and getProductId can return different values.
     */
    @SerializedName("product_id")
    private String mProductId;

    @SerializedName("type")
    private String mType;

}
