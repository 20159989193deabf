package com.velleren.delmon.ui.fragments.execute_order;

import com.velleren.delmon.network.models.CartModel;
import com.velleren.delmon.network.models.Paymentt;
import com.velleren.delmon.network.requests.ConfirmOrderRequest;

import java.util.ArrayList;

/**
 * Contract for the order execution screen: cart loading, payment methods, availability checks and
 * order confirmation.
 */
public interface ExecuteOrderContract {

    interface ExecuteOrderView {

        void onGetCartSuccess(ArrayList<CartModel>cart);

        void onGetCartFailed(String message);
        void onGetFeedCartSuccess(ArrayList<CartModel>cart);

        void onGetFeedCartFailed(String message);

        void onGetPaymentWaysSuccess(ArrayList<Paymentt> list);
        void onGetPaymentWaysFailed(String message);

        void onconfirmOrderFailed(String message);
        /**
         * On success the view receives the new order id and its end date along with the server
         * message.
         */
        void onConfirmOrderSuccess(String message,String order_id,String end_date);

        void onGetCheckSubResult();
        void onCheckFailed(String message);


    }

    interface ExecuteOrderPresenter {


        void  getCart();

        void  getFeedCart();

        /**
         * Dates, prices and branch id are all passed as strings exactly as the view holds them.
         */
        void  checkAvailable(String start_date,String end_date,String deliveryPrice,String price,String branchId);

        void getPaymentWays(String sectionId);

        /**
         * section_id selects which section the order is placed under, as with the complaint
         * section.
         */
        void confirmOrder(ConfirmOrderRequest request, String section_id);

        /**
         * Feed orders use their own cart, loaded through getFeedCart.
         */
        void confirmFeedOrder(ConfirmOrderRequest request, String section_id);

        void checkOrder(String start_date,String end_date,String deliveryPrice,String price,String branchId);

        void checkSub(String start_date,String end_date,String branchId);
    }
}
