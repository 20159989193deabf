package com.velleren.delmon.network.models;

/**
 * Reply of payment-result: success 1 when the gateway took the payment of the order, and the
 * gateway's result text, which add-payment records.
 */
public class Payment_result {

    private int success;
    /**
     * Passed on untouched as add-payment's result argument; its content is not parsed here.
     */
    private String result;

    public int getSuccess() {
        return success;
    }

    public String getResult() {
        return result;
    }
}
