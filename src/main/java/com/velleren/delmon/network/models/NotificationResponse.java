/*
 * Carries an int success flag, which reads 0 until set, and a list of OrderNotification.
 */
package com.velleren.delmon.network.models;

import java.util.List;

public class NotificationResponse {
    private int success;

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setData(List<OrderNotification> product) {
        this.product = product;
    }

    public int getSuccess() {
        return success;
    }

    public List<OrderNotification> getData() {
        return product;
    }

    /**
     * getData and setData read and write this field, so a name-based mapper fills it from the key
     * "product", not "data".
     */
    private List<OrderNotification> product;
}
