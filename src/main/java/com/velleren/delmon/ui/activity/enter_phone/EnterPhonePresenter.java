/*
 * Sends the phone number with the current language to the API phone check and passes the reply to
 * one of the view's three callbacks. The language is read once, in the constructor. checkUser runs
 * the request on the IO scheduler and delivers results on the Android main thread. success 1 with
 * exist 0 goes to onCheckSuccess, and success 1 with any other exist value goes to onClientExist.
 * Any other success value, a null reply or an error goes to onCheckFailure.
 */
package com.velleren.delmon.ui.activity.enter_phone;

import android.content.Context;
import android.util.Log;

import com.velleren.delmon.R;
import com.velleren.delmon.network.models.Check;
import com.velleren.delmon.network.models.Phone_Num;
import com.velleren.delmon.network.service.APIService;
import com.velleren.delmon.network.service.APIServiceHelper;
import com.velleren.delmon.utils.Util;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class EnterPhonePresenter implements EnterPhoneContract.EnterPhonePresenter {
    private EnterPhoneContract.EnterPhoneView view;
    private APIService apiHelper;
    private Context context;
    private String language;

    public EnterPhonePresenter(EnterPhoneContract.EnterPhoneView view, Context context) {
        this.view = view;
        this.context = context;
        apiHelper = APIServiceHelper.getInstance();
        // Read once, so a language change later does not reach requests made by this presenter.
        language = Util.getLocale(context);

    }

    @Override
    public void checkUser(String phone) {
        Phone_Num num = new Phone_Num();
        num.setClient_phone(phone);
        num.setLang(language);
        Log.d("resp",phone+"  "+language);
        // subscribeOn puts the network call on the IO scheduler; observeOn runs the callbacks on
        // the main thread, where the view can touch its widgets.
        apiHelper.checkPhone(num).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Check>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Check resp) {
                        if (resp != null) {
                            if (resp.getSuccess() == 1) {
                                // Example: success=1, exist=0 means the number is free and goes to
                                // onCheckSuccess; success=1, exist=1 goes to onClientExist.
                                if(resp.getExist()==0){
                                    view.onCheckSuccess(resp.getMessage());
                                    Log.d("gggggg",resp.getExist()+"  "+resp.getSuccess()+"  ");
                                }else {

                                    view.onClientExist(resp.getMessage());
                                }

                            } else {
                                view.onCheckFailure(resp.getMessage());
                            }
                        } else {
                            // Without a reply body there is no server message, so a generic string
                            // is shown instead.
                            view.onCheckFailure(context.getResources().getString(R.string.something_wrong));

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures all become the same generic message; the
                        // throwable's details are not passed on.
                        view.onCheckFailure(context.getResources().getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
