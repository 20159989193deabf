/*
 * Holds the getRegions reply: a success code and a list of Region items, which arrive under the
 * key product.
 */
package com.velleren.delmon.network.responses;

import com.velleren.delmon.network.models.Region;

import java.util.List;

public class RegionsResponse {

    /**
     * Primitive, so 0 when the key is absent.
     */
    private int success;
    private List<Region> product;

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setRegions(List<Region> product) {
        this.product = product;
    }

    public int getSuccess() {
        return success;
    }

    public List<Region> getRegions() {
        return product;
    }
}
