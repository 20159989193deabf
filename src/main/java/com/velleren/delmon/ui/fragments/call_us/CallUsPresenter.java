/*
 * Fetches contact details for the contact screen and passes them to its view. The locale is read
 * once in the constructor, so every fetch by this presenter uses it. The request runs on the IO
 * scheduler and its callbacks run on the main thread. A null response, a success flag other than
 * 1, or any stream error sends the same localized generic message to onGetContactFailed.
 */
package com.velleren.delmon.ui.fragments.call_us;

import android.content.Context;

import com.velleren.delmon.R;
import com.velleren.delmon.network.responses.ContactResponse;
import com.velleren.delmon.network.service.APIService;
import com.velleren.delmon.network.service.APIServiceHelper;
import com.velleren.delmon.utils.Util;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CallUsPresenter implements CallUsContract.CallUsPresenter {

    CallUsContract.CallUsView view;
    Context context;
    APIService apiHelper;
    private String language;

    /**
     * Package-private, so only code in this package, such as CallUsFragment, can create it.
     */
    CallUsPresenter(CallUsContract.CallUsView callUsView, Context context) {
        view = callUsView;
        this.context = context;
        apiHelper = APIServiceHelper.getInstance();
        language = Util.getLocale(context);
    }

    @Override
    public void getContact() {
        apiHelper.get_Contact(language).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<ContactResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ContactResponse value) {
                // A null response and a success flag other than 1, such as 0, both end in the same
                // generic failure; only a flag of exactly 1 reaches onGetContactSuccess.
                if (value != null) {
                    if (value.getSuccess() == 1)
                        view.onGetContactSuccess(value);
                    else
                        view.onGetContactFailed(context.getResources().getString(R.string.something_wrong));


                } else
                    view.onGetContactFailed(context.getResources().getString(R.string.something_wrong));


            }

            @Override
            public void onError(Throwable e) {
                // The Throwable is not passed on; the view only sees the generic string.
                view.onGetContactFailed(context.getResources().getString(R.string.something_wrong));

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
