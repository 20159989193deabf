/*
 * Declares the calls between the product details screen and its presenter. The presenter loads
 * sizes and comments, toggles favourites, adds to the cart and deletes comments. The view receives
 * a success or failure callback for each call, plus goToLogin.
 */
package com.velleren.delmon.ui.fragments.feed_details;

import com.velleren.delmon.network.models.Comment;
import com.velleren.delmon.network.models.SubCatSizes;

import java.util.ArrayList;

public class FeedDetailsContract {
    interface FeedDetailsPresenter {
        void getProductSizesandPrices(String productId);

        /**
         * The fragment passes the product's current favourite flag, which is 1 when the product is
         * already a favourite.
         */
        void checkClientFav(String sub_category_id, int favState);

        /**
         * size_id may be null if no size was picked, and quantity is the raw trimmed text of the
         * quantity field.
         */
        void checkClientCart(String productId, String size_id, String note, String quantity);

        void getProductComments(String productId);

        void deleteComment(String comment_id);



    }

    interface FeedDetailsView {
        void onGetSizesSuccess(ArrayList<SubCatSizes> arrSizes);

        void onGetSizesFailed();


        void onAddToFavSuccess(String message);

        void onAddToFavFailed(String strErrorMessage);

        void onremoveFavSuccess(String message);

        void onremoveFavFailed(String strErrorMessage);

        void onAddToCartSuccess(String message);

        void onAddToCartFailed(String strErrorMessage);

        void onGetCommentsSuccess(ArrayList<Comment> commentList);

        void onGetCommentsFailed();

        void onDeleteCommentSuccess();

        void onDeleteCommentFailed();

        void goToLogin();

    }
}
