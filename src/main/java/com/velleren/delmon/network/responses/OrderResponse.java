/*
 * Reply wrapper holding a success flag and the Order entries under the JSON key product.
 */
package com.velleren.delmon.network.responses;

import com.velleren.delmon.network.models.Order;

import java.util.ArrayList;

public class OrderResponse {

    private int success;
    private ArrayList<Order> product;

    public int getSuccess() {
        return success;
    }

    public ArrayList<Order> getProduct() {
        return product;
    }
}
