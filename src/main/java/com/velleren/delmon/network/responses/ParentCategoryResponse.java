/*
 * Reply wrapper holding a success flag and the ParentCategory entries under the JSON key product.
 */
package com.velleren.delmon.network.responses;

import com.velleren.delmon.network.models.ParentCategory;

import java.util.ArrayList;

public class ParentCategoryResponse {

    private int success;
    private ArrayList<ParentCategory> product;

    public int getSuccess() {
        return success;
    }

    public ArrayList<ParentCategory> getProduct() {
        return product;
    }
}
