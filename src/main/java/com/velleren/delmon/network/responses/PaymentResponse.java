/*
 * Reply wrapper holding a success flag and the Paymentt ways under the JSON key product.
 */
package com.velleren.delmon.network.responses;

import com.velleren.delmon.network.models.Paymentt;

import java.util.List;

public class PaymentResponse {

    private int success;
    private List<Paymentt> product;

    public int getSuccess() {
        return success;
    }

    public List<Paymentt> getProduct() {
        return product;
    }
}
