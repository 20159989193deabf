package com.velleren.delmon.network.models;

import com.velleren.delmon.network.responses.Product;

/**
 * Payment way: a name/display/section_id entry like a section; its section_id tells the way
 * (1 cash, 2 debit, 3 credit).
 */
public class Paymentt extends Product {

    /**
     * Same value as getSectionId, under the snake_case name.
     */
    public String getSection_id() {
        return getSectionId();
    }
}
