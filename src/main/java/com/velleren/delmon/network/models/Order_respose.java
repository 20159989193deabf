package com.velleren.delmon.network.models;

import java.util.List;

/**
 * Reply of confirm-order; the first product entry carries the new order's id.
 */
public class Order_respose {

    private int success;
    private String message;
    /**
     * Gson leaves this null when the reply has no product key; check it before taking the first
     * entry.
     */
    private List<Order> product;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<Order> getProduct() {
        return product;
    }
}
