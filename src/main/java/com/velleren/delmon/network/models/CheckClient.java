package com.velleren.delmon.network.models;

import java.util.List;

/**
 * Reply of check-client; the first product entry tells whether the client still exists.
 */
public class CheckClient {

    private int success;
    private List<Exist> product;

    /**
     * Stays 0 when the reply omits the key, as Gson keeps the field's default.
     */
    public int getSuccess() {
        return success;
    }

    public List<Exist> getProduct() {
        return product;
    }

    public static class Exist {
        private int exist;

        public int getExist() {
            return exist;
        }
    }
}
