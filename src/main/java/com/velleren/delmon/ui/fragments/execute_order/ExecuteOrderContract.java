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
         * On success the view receives the new order id and the payment id along with the server
         * message.
         */
        void onConfirmOrderSuccess(String message,String order_id,String payment_id);

        void onGetCheckSubResult();
        void onCheckFailed(String message);


    }

    interface ExecuteOrderPresenter {


        void  getCart();

        void  getFeedCart();

        /**
         * The ids and the language are all passed as strings exactly as the view holds them.
         */
        void  checkAvailable(String cartId,String clientId,String sectionId,String lang,String clientAddressId);

        void getPaymentWays(String sectionId);

        /**
         * payment_id is the chosen payment way, passed back to the view on success.
         */
        void confirmOrder(ConfirmOrderRequest request, String payment_id);

        /**
         * Feed orders use their own cart, loaded through getFeedCart.
         */
        void confirmFeedOrder(ConfirmOrderRequest request, String payment_id);

        void checkOrder(String cartId,String clientId,String sectionId,String lang,String clientAddressId);

        void checkSub(String cartId,String lang,String sectionId);
    }
}
