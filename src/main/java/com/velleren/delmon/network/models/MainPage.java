/*
 * Gson fills the list from the "product" key and the Long from the "success" key through
 * @SerializedName. Because success is boxed, a missing key leaves it null, and unboxing it then
 * throws.
 */
package com.velleren.delmon.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainPage {
    public List<Product> getProduct() {
        return mProduct;
    }

    public void setProduct(List<Product> mProduct) {
        this.mProduct = mProduct;
    }

    public Long getSuccess() {
        return mSuccess;
    }

    public void setSuccess(Long mSuccess) {
        this.mSuccess = mSuccess;
    }

    @SerializedName("product")
    private List<Product> mProduct;

    @SerializedName("success")
    private Long mSuccess;

}
