package com.velleren.delmon.ui.fragments.feed;

import android.content.Context;

import com.velleren.delmon.network.service.APIService;
import com.velleren.delmon.network.service.APIServiceHelper;
import com.velleren.delmon.utils.Util;

/**
 * Holds the view, context, API helper and locale for loading parent categories.
 */
public class FeedPresenter implements FeedContract.FeedPresenter {


    FeedContract.FeedView view;
    Context context;
    APIService apiHelper;
    private String language;


    FeedPresenter(FeedContract.FeedView view, Context context) {
        this.view = view;
        this.context = context;
        apiHelper = APIServiceHelper.getInstance();
        // The locale is read once at construction, so a later language change needs a new
        // presenter.
        language = Util.getLocale(context);

    }

    /**
     * No request is sent and no view callback is ever made from here.
     */
    @Override
    public void getParentCategories() {
    }


}
