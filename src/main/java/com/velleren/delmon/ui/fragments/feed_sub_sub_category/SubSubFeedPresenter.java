/*
 * Fetches the items under one sub-category of a parent category and passes them to the view.
 * Unlike the single-level presenter, it calls getSubSubCategories with both ids and no fixed extra
 * value. Each request carries the locale read at construction and the logged-in user id read fresh
 * per call. Only a non-empty list in a success response reaches onGetSubCatSuccess. Every other
 * outcome gives onGetSubCatFailed the same generic message.
 */
package com.velleren.delmon.ui.fragments.feed_sub_sub_category;

import android.content.Context;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.responses.SubCategoryResponse;
import com.velleren.delmon.network.service.APIService;
import com.velleren.delmon.network.service.APIServiceHelper;
import com.velleren.delmon.utils.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubSubFeedPresenter implements SubSubFeedContract.SubSubFeedsPresenter {

    SubSubFeedContract.SubSubFeedsView view;
    Context context;
    APIService apiHelper;
    private String language;

    SubSubFeedPresenter(SubSubFeedContract.SubSubFeedsView view, Context context) {
        this.view = view;
        this.context = context;
        this.apiHelper = APIServiceHelper.getInstance();
        // The locale is read once here, so later language changes do not affect requests from this
        // presenter.
        this.language = Util.getLocale(context);
    }


    @Override
    public void getSubCategories(String parentId, String subCategoryId) {
        // The request runs in the background, and on Android Retrofit calls back on the main
        // thread, where the view updates its widgets.
        apiHelper.getSubSubCategories(language, SharedPrefsHelper.getInstance().getLoginUserId(context),parentId, subCategoryId).enqueue(new Callback<SubCategoryResponse>() {
            @Override
            public void onResponse(Call<SubCategoryResponse> call,
                                   Response<SubCategoryResponse> response) {
                // A null body comes from a non-2xx status or an empty response and falls to the
                // final else.
                SubCategoryResponse subCategoryResponse = response.body();

                if (subCategoryResponse != null) {
                    // A success flag other than exactly 1 is reported as a failure.
                    if (subCategoryResponse.getSuccess() == 1) {
                        // Null and empty lists are both reported as failures, so success always
                        // carries at least one item.
                        if (subCategoryResponse.getProduct() != null && subCategoryResponse.getProduct().size() > 0 ) {
                            view.onGetSubCatSuccess(subCategoryResponse.getProduct());
                        } else {
                            view.onGetSubCatFailed(context.getResources().getString(R.string.something_wrong));
                        }
                    } else {
                        view.onGetSubCatFailed(context.getResources().getString(R.string.something_wrong));
                    }
                } else view.onGetSubCatFailed(context.getResources().getString(R.string.something_wrong));
            }

            @Override
            public void onFailure(Call<SubCategoryResponse> call, Throwable t) {
                // Transport errors and conversion errors reach the view with the same message as
                // server-side failures.
                view.onGetSubCatFailed(context.getResources().getString(R.string.something_wrong));
            }
        });
    }
}
