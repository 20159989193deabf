/*
 * Declares both sides of the product details screen. The presenter takes requests by product or
 * comment id. The view gets the success and failure results, plus goToLogin when a guest tries a
 * favourite or cart action.
 */
package com.velleren.delmon.ui.fragments.product_details;

import com.velleren.delmon.network.models.Comment;
import com.velleren.delmon.network.models.SubCategory;

import java.util.ArrayList;

/**
 * Contract between the chicken product details screen and its presenter: the product with its
 * sizes, favourites, cart, comments and login redirects.
 */
public class ProductDetailsContract {
    /**
     * Implemented by ProductDetailsPresenter, whose methods start a network request and return at
     * once.
     */
    interface ProductDetailsPresenter {
        void getProductDetails(String productId);

        /**
         * favState is the product's current favourite flag: 0 means add, and any other value means
         * remove.
         */
        void checkClientFav(String productId, int favState);

        void checkClientCart(String productId, String size_id, String note, String quantity);

        void getProductComments(String productId);

        void deleteComment(String comment_id);
    }

    /**
     * Implemented by ProductDetailsFragment; each call arrives when a request finishes, which can
     * be after the user has left the screen.
     */
    interface ProductDetailsView {
        void onGetDetailsSuccess(SubCategory product);

        void onGetDetailsFailed();

        void onAddToFavSuccess(String message);

        void onremoveFavSuccess(String message);

        void onFavFailed(String strErrorMessage);

        void onAddToCartSuccess(String message);

        void onAddToCartFailed(String strErrorMessage);

        void onGetCommentsSuccess(ArrayList<Comment> commentList);

        void onGetCommentsFailed();

        void onDeleteCommentSuccess();

        void onDeleteCommentFailed();

        void goToLogin();
    }
}
