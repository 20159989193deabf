/*
 * Reply wrapper holding a success flag and the Available entries under the JSON key product.
 */
package com.velleren.delmon.network.responses;

import com.velleren.delmon.network.models.Available;

import java.util.List;

public class AvailableResponse {

    private int success;
    private List<Available> product;

    public int getSuccess() {
        return success;
    }

    public List<Available> getProduct() {
        return product;
    }
}
