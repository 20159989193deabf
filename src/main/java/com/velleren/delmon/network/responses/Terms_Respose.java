package com.velleren.delmon.network.responses;

import java.util.List;

/**
 * Privacy policy; the first entry's name holds the text.
 */
public class Terms_Respose {

    /**
     * No success field: Gson skips keys with no matching field, so none is read.
     */
    private List<Terms_Model> product;

    public List<Terms_Model> getProduct() {
        return product;
    }

    public static class Terms_Model {
        private String name;

        public String getName() {
            return name;
        }
    }
}
