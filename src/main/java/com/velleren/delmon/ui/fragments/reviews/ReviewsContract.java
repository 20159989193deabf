/*
 * Pairs the calls a reviews screen makes to load or delete a product's comments with the callbacks
 * that report each outcome back to that screen.
 */
package com.velleren.delmon.ui.fragments.reviews;

import com.velleren.delmon.network.models.Comment;

import java.util.ArrayList;

public interface ReviewsContract {

    interface ReviewsPresenter{

        void deleteComment(String id);

        void getProductComments(String id);
    }

    interface ReviewsView{

        void onDeleteCommentSuccess();
        void onDeleteCommentFailed();

        void onGetCommentsSuccess(ArrayList<Comment> list);
        void onGetCommentsFailed();
    }
}
