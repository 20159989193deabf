/*
 * Loads the about content for the device locale and hands the outcome to the view. getAbout
 * subscribes on the IO scheduler and observes on the main thread, so the view callbacks run on the
 * UI thread. A success flag of 1 reaches onGetAboutSuccess, while any other flag, a null item or
 * an error reaches onGetAboutFailed with one shared "something wrong" message.
 */
package com.velleren.delmon.ui.fragments.about;

import android.content.Context;

import com.velleren.delmon.R;
import com.velleren.delmon.network.responses.AboutResponse;
import com.velleren.delmon.network.service.APIService;
import com.velleren.delmon.network.service.APIServiceHelper;
import com.velleren.delmon.utils.Util;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AboutPresenter implements Aboutcontract.AboutPresenter {

    Aboutcontract.AboutView view;
    Context context;
    private String language;
    APIService apiHelper;

    AboutPresenter(Aboutcontract.AboutView view, Context context) {
        this.view = view;
        this.context = context;
        apiHelper = APIServiceHelper.getInstance();
        // The language is read once here, so a locale change after construction is not seen until
        // a new presenter is created.
        language = Util.getLocale(context);
    }

    @Override
    public void getAbout() {
        apiHelper.getAbout(language).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Observer<AboutResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AboutResponse aboutResponse) {
                if (aboutResponse != null) {
                    // Only a flag of exactly 1 counts as success; the response is passed on
                    // unchanged for the view to inspect.
                    if (aboutResponse.getSuccess() == 1) {
                        view.onGetAboutSuccess(aboutResponse);
                    } else {
                        view.onGetAboutFailed(context.getResources().getString(R.string.something_wrong));
                    }

                } else {
                    view.onGetAboutFailed(context.getResources().getString(R.string.something_wrong));

                }
            }

            @Override
            public void onError(Throwable e) {
                // Network and parsing errors get the same generic message as a failed flag, so the
                // view cannot tell them apart.
                view.onGetAboutFailed(context.getResources().getString(R.string.something_wrong));

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
