/*
 * Pairs a view that receives sub-categories or a failure message with a presenter that fetches
 * them by both a parent id and a sub-category id.
 */
package com.velleren.delmon.ui.fragments.feed_sub_sub_category;

import com.velleren.delmon.network.models.SubCategory;

import java.util.ArrayList;

public interface SubSubFeedContract {
    interface SubSubFeedsView {
        void onGetSubCatSuccess(ArrayList<SubCategory> subCategories);

        void onGetSubCatFailed(String msg);
    }


    interface SubSubFeedsPresenter {
        void getSubCategories(String parentId, String subId);
    }
}
