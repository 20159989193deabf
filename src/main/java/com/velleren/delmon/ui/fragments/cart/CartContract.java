/*
 * Defines both sides of the cart screen: the requests a presenter accepts to load, edit, delete
 * from, empty and check a cart, and the view callbacks that report success or a failure message
 * back.
 */
package com.velleren.delmon.ui.fragments.cart;

import com.velleren.delmon.network.models.CartModel;

import java.util.ArrayList;

public interface CartContract {


    interface CartView {

        void onGetCartSuccess(ArrayList<CartModel> cartModels);
        void onGetCartFailed(String message);
        void onGetFeedCartSuccess(ArrayList<CartModel> cartModels);
        void onGetFeedCartFailed(String message);
        void onDeleteFromCartSuccess(String message);
        void onDeleteFromCartFailed(String message);
        void onemptyCartSuccess(String message);
        void onemptyCartFailed(String message);
        void onGetCheckSubResult();
        void onCheckFailed(String message);

    }

    interface CartPresenter {
        /**
         * The fragment passes its saved cartoon flag here, "0" or "1".
         */
        void getCart(String cartoons);
        void getFeedCart();
        void deletefromcart(String cart_id,String section_id);
        void emptyCart(String section_id);
        void checkAvailable(String cartId,String lang,String sectionId);
        void checkSub (String cart_id, String lang,String section_id);
        void editCart (String cart_id, String quantity);

    }

}
