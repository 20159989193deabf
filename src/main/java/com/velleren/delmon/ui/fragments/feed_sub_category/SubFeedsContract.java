/*
 * Defines the two-way link for one category screen: the presenter fetches sub-categories by parent
 * id, and the view receives either the list or a failure message.
 */
package com.velleren.delmon.ui.fragments.feed_sub_category;

import com.velleren.delmon.network.models.SubCategory;

import java.util.ArrayList;

public interface SubFeedsContract {
    interface SubFeedsView {
        void onGetSubCatSuccess(ArrayList<SubCategory> subCategories);

        void onGetSubCatFailed(String msg);
    }


    interface SubFeedsPresenter {
        void getSubCategories(String id);
    }
}
