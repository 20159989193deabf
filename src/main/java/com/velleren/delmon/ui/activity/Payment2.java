package com.velleren.delmon.ui.activity;

import com.velleren.delmon.R;

/**
 * Credit card payment: the same steps as Payment, recorded as payment way "3".
 */
public class Payment2 extends Payment {

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_payment2;
    }

    @Override
    protected String getPaymentId() {
        // Payment way "3" is credit; add-payment records it in place of Payment's "2".
        return "3";
    }
}
