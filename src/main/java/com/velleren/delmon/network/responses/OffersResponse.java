/*
 * Holds the getOffers reply: an integer success code, 0 when absent, and a list of SubCategory
 * offers.
 */
package com.velleren.delmon.network.responses;

import com.velleren.delmon.network.models.SubCategory;

import java.util.ArrayList;

public class OffersResponse {

    int success;
    private ArrayList<SubCategory> offers;

    /**
     * Returns the offers field; the JSON key is still offers, taken from the field name, not
     * product.
     */
    public ArrayList<SubCategory> getProduct() {
        return offers;
    }

    public void setProduct(ArrayList<SubCategory> offers) {
        this.offers = offers;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }
}
