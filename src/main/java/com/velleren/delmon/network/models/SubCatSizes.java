package com.velleren.delmon.network.models;

import java.io.Serializable;

/**
 * A size and its price; Serializable because SubCategory travels in a Bundle.
 */
public class SubCatSizes implements Serializable {

    private String sub_category_size_name;
    /**
     * The price arrives as a string; turning it into a number, and handling a bad one, is up to
     * callers.
     */
    private String sub_category_size_price;
    private String sub_category_size_price_id;

    public String getSub_category_size_name() {
        return sub_category_size_name;
    }

    public String getSub_category_size_price() {
        return sub_category_size_price;
    }

    public String getSub_category_size_price_id() {
        return sub_category_size_price_id;
    }
}
