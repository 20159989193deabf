/*
 * Loads news for one section from the API and passes the outcome to the news view. The request
 * runs on the io scheduler and its results are delivered on the Android main thread, so the view
 * callbacks can touch UI directly. Every non-success path reports the same generic string
 * resource.
 */
package com.velleren.delmon.ui.fragments.news;

import android.content.Context;

import com.velleren.delmon.R;
import com.velleren.delmon.network.responses.NewsResponse;
import com.velleren.delmon.network.service.APIService;
import com.velleren.delmon.network.service.APIServiceHelper;
import com.velleren.delmon.utils.Util;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NewsPresenter implements NewsContract.NewsPresenter {

    NewsContract.NewsView view;
    Context context;
    APIService apiHelper;
    private String language;


    NewsPresenter(NewsContract.NewsView view, Context context) {
        this.view = view;
        this.context = context;
        this.apiHelper = APIServiceHelper.getInstance();
        // The locale is read once here, so a language change takes effect only for a presenter
        // created afterwards.
        this.language = Util.getLocale(context);
    }

    @Override
    public void getNews(String section_id) {

        apiHelper.getNews(section_id,language).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).
                subscribe(new Observer<NewsResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NewsResponse response) {

                if (response != null) {
                    // Only a success value of exactly 1 counts as success; any other value, or a
                    // null response, reports the generic error.
                    if(response.getSuccess() ==1){
                        view.onGetNewsSuccess(response.getProduct());
                    }else {
                        view.onGetNewsFailed(context.getResources().getString(R.string.something_wrong));
                    }
                    }
                    else {
                        view.onGetNewsFailed(context.getResources().getString(R.string.something_wrong));
                    }


            }

            @Override
            public void onError(Throwable e) {
                // Network and mapping errors end here instead of in onNext.
                view.onGetNewsFailed(context.getResources().getString(R.string.something_wrong));
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
