package com.velleren.delmon.network.models;

import com.velleren.delmon.network.responses.Product;

import java.util.ArrayList;

/**
 * Delivery ways; each entry has the same name/display/section_id shape as a section entry.
 */
public class Delivery_Response {

    private int success;
    private ArrayList<Delivery_Model> product;

    public int getSuccess() {
        return success;
    }

    public ArrayList<Delivery_Model> getProduct() {
        return product;
    }

    /**
     * Adds nothing to Product; Gson fills the inherited name, display and section_id fields.
     */
    public static class Delivery_Model extends Product {
    }
}
