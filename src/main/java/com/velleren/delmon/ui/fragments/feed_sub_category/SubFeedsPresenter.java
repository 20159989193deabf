/*
 * Fetches the sub-categories of one parent category and hands the result to the view. Each request
 * sends the locale, the logged-in user id, the parent id and the fixed value "2". The locale is
 * read once at construction, and the user id is read fresh from shared preferences on each call.
 * The view gets onGetSubCatSuccess only for a non-empty product list in a success response. Every
 * other outcome reaches onGetSubCatFailed with the same generic message.
 */
package com.velleren.delmon.ui.fragments.feed_sub_category;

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

public class SubFeedsPresenter implements SubFeedsContract.SubFeedsPresenter {

    SubFeedsContract.SubFeedsView view;
    Context context;
    APIService apiHelper;
    private String language;

    SubFeedsPresenter(SubFeedsContract.SubFeedsView view, Context context) {
        this.view = view;
        this.context = context;
        // The API client comes from APIServiceHelper's shared instance.
        this.apiHelper = APIServiceHelper.getInstance();
        // The locale is captured once, so a language change after construction does not reach
        // later requests from this presenter.
        this.language = Util.getLocale(context);
    }


    @Override
    public void getSubCategories(String id) {
        // enqueue runs the request in the background. On Android, Retrofit delivers the callbacks
        // on the main thread, which lets the view touch its widgets directly.
        apiHelper.getSubCategories(language,SharedPrefsHelper.getInstance().getLoginUserId(context),id,"2").enqueue(new Callback<SubCategoryResponse>() {
            @Override
            public void onResponse(Call<SubCategoryResponse> call,
                                   Response<SubCategoryResponse> response) {
                // body() is null for a non-2xx HTTP status, and that case lands in the final else.
                SubCategoryResponse subCategoryResponse = response.body();

                if (subCategoryResponse != null) {
                    // Only a success flag of exactly 1 counts as success; 0 or any other value is
                    // a failure.
                    if (subCategoryResponse.getSuccess() == 1) {
                        // An empty or null list is treated as a failure, so the view never
                        // receives an empty grid.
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
                // Network errors and body conversion errors end here, with the same message as a
                // server-side failure.
                view.onGetSubCatFailed(context.getResources().getString(R.string.something_wrong));
            }
        });
    }
}
