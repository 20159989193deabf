/*
 * Pairs the order-list screen with its loader. The presenter fetches orders for a section id and
 * reports either the order list or an error message to the view.
 */
package com.velleren.delmon.ui.fragments.my_orders;

import com.velleren.delmon.network.models.Order;

import java.util.ArrayList;

public interface CurrentOrdersContract {
    interface CurrentOrdersView
    {
        void onGetOrdersSuccess(ArrayList<Order> ordersResponse);
        void onGetOrdersFailed(String err);
    }
    interface CurrentOrdersPresenter
    {
        void getOrders  (String section_id);
    }

}
