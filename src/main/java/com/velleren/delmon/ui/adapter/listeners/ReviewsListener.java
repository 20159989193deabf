package com.velleren.delmon.ui.adapter.listeners;

public interface ReviewsListener {

    void onDeleteClicked(String ID);

    /**
     * Edit passes the review's current comment and rate along with its ID, so an edit form can be
     * prefilled.
     */
    void onEditClicked(String ID, String comment, String rate);

}
