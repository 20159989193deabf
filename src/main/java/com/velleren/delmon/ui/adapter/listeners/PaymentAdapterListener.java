/*
 * Passes the Paymentt object chosen from a list of payment methods.
 */
package com.velleren.delmon.ui.adapter.listeners;

import com.velleren.delmon.network.models.Paymentt;

public interface PaymentAdapterListener {
    void onPaymentMethodSelected(Paymentt paymentt);
}
