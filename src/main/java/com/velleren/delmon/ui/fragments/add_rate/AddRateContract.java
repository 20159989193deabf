/*
 * Pairs the rating screen with its presenter: the presenter submits a new or edited rating, and
 * the view receives a success or failure message.
 */
package com.velleren.delmon.ui.fragments.add_rate;

public interface AddRateContract {
    interface AddRateView {
        void onRateAddedSuccess(String message);
        void onRateAddedFailed(String message);
    }

    interface AddRatePresenter {
         void addRate(String product_id, String comment, String rate);
         void editRate(String comment_id, String comment, String rate);
    }

}
