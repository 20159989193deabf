/*
 * Pairs the feed screen's presenter, which requests the parent categories, with the view that
 * receives the loaded list or a failure message.
 */
package com.velleren.delmon.ui.fragments.feed;

import com.velleren.delmon.network.models.ParentCategory;

import java.util.ArrayList;

public interface FeedContract {

    interface FeedPresenter {

        void getParentCategories();
    }


    interface FeedView {
        void onGetCategoriesSuccess(ArrayList<ParentCategory> parentCategories);

        void onGetCategoriesFailed(String message);


    }
}
