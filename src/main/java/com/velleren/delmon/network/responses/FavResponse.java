/*
 * Favourites reply with a success flag, a message and the favourite items. Each item has the full
 * SubCategory shape.
 */
package com.velleren.delmon.network.responses;

import com.velleren.delmon.network.models.SubCategory;

import java.util.ArrayList;

public class FavResponse {

    private int success;
    private String message;
    private ArrayList<SubCategory> product;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<SubCategory> getProduct() {
        return product;
    }
}
