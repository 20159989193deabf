/*
 * A presenter fetches orders for a section; the view then receives either the order list or a
 * failure message.
 */
package com.velleren.delmon.ui.fragments.my_orders;

import com.velleren.delmon.network.models.Order;

import java.util.ArrayList;

public interface PreviousOrdersContract {
    interface PreviousOrdersView{
        void onGetOrdersSuccess(ArrayList<Order> list);

        void onGetOrdersFailed(String msg);
    }
    interface PreviousOrdersPresenter{
        void getOrders(String section);
    }
}
