package com.velleren.delmon.network.responses;

import com.velleren.delmon.network.models.CartModel;

import java.util.ArrayList;

/**
 * Cart lines; the last entry of product is the totals row, not an item.
 */
public class CartResponse {

    private int success;
    private String message;
    private ArrayList<CartModel> product;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Items are all entries but the last: 4 entries mean 3 items and the totals row.
     */
    public ArrayList<CartModel> getProduct() {
        return product;
    }
}
