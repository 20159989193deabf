/*
 * Fetches the feed's parent categories and reports the result to a FeedView. The constructor takes
 * the shared API service and the device locale once. getParentCategories sends the language, the
 * section and the stored login user id, runs the request on an IO thread and delivers the answer
 * on the main thread. There, the answer becomes either the category list or a generic error
 * message.
 */
package com.velleren.delmon.ui.fragments.feed;

import android.content.Context;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.responses.ParentCategoryResponse;
import com.velleren.delmon.network.service.APIService;
import com.velleren.delmon.network.service.APIServiceHelper;
import com.velleren.delmon.utils.Util;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FeedPresenter implements FeedContract.FeedPresenter {


    FeedContract.FeedView view;
    Context context;
    APIService apiHelper;
    private String language;


    FeedPresenter(FeedContract.FeedView view, Context context) {
        this.view = view;
        this.context = context;
        apiHelper = APIServiceHelper.getInstance();
        // The language is read only here, so a locale change takes effect only in a new presenter.
        language = Util.getLocale(context);

    }

    /**
     * Loads the parent categories of the feed section ("2").
     */
    @Override
    public void getParentCategories() {
        apiHelper.getParentCategories(language, "2", SharedPrefsHelper.getInstance().getLoginUserId(context))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<ParentCategoryResponse>() {
                    @Override
                    public void onNext(ParentCategoryResponse parentCategoryResponse) {
                        // Only a success value of 1 counts; a null response or any other value
                        // reports the same message as onError, so the view cannot tell these cases
                        // apart.
                        if (parentCategoryResponse != null && parentCategoryResponse.getSuccess() == 1) {
                            view.onGetCategoriesSuccess(parentCategoryResponse.getProduct());
                        } else {
                            view.onGetCategoriesFailed(context.getResources().getString(R.string.something_wrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onGetCategoriesFailed(context.getResources().getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }


}
