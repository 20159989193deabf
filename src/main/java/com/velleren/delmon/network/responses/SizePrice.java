/*
 * One size option of a sub-category: its name, its price and the id of that size-price pair, each
 * bound by @SerializedName to a key starting with sub_category_size_.
 */
package com.velleren.delmon.network.responses;

import com.google.gson.annotations.SerializedName;

public class SizePrice {

    @SerializedName("sub_category_size_name")
    private String mSubCategorySizeName;
    /**
     * The price is text, so parse it before any arithmetic, for example new BigDecimal("12.50")
     * plus 2.50 gives 15.00. Parsing throws NumberFormatException if the text is not numeric, and
     * NullPointerException if the key was absent and the field is null.
     */
    @SerializedName("sub_category_size_price")
    private String mSubCategorySizePrice;
    @SerializedName("sub_category_size_price_id")
    private String mSubCategorySizePriceId;

    public String getSubCategorySizeName() {
        return mSubCategorySizeName;
    }

    public void setSubCategorySizeName(String subCategorySizeName) {
        mSubCategorySizeName = subCategorySizeName;
    }

    public String getSubCategorySizePrice() {
        return mSubCategorySizePrice;
    }

    public void setSubCategorySizePrice(String subCategorySizePrice) {
        mSubCategorySizePrice = subCategorySizePrice;
    }

    public String getSubCategorySizePriceId() {
        return mSubCategorySizePriceId;
    }

    public void setSubCategorySizePriceId(String subCategorySizePriceId) {
        mSubCategorySizePriceId = subCategorySizePriceId;
    }

}
