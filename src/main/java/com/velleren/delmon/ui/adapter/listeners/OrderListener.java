package com.velleren.delmon.ui.adapter.listeners;

/**
 * Both callbacks identify the order only by its ID string.
 */
public interface OrderListener {

    void onOrderClicked(String orderID);

    void onPdfClicked(String orderID);

}
