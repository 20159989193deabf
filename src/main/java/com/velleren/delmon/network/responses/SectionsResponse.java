/*
 * Holds the getSections reply: a list of this package's Product entries under the key product, and
 * a boxed success code that is null when missing.
 */
package com.velleren.delmon.network.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SectionsResponse {

    @SerializedName("product")
    private List<Product> mProduct;
    @SerializedName("success")
    private Long mSuccess;

    public List<Product> getProduct() {
        return mProduct;
    }

    public void setProduct(List<Product> product) {
        mProduct = product;
    }

    public Long getSuccess() {
        return mSuccess;
    }

    public void setSuccess(Long success) {
        mSuccess = success;
    }

}
