package com.velleren.delmon.ui.adapter.listeners;

/**
 * A tap on an order passes its follow stage; a tap on its PDF passes the link.
 */
public interface OrderListener {

    void onOrderClicked(String orderFollow);

    void onPdfClicked(String pdfLink);

}
