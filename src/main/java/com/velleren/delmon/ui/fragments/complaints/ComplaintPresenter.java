/*
 * Sends a complaint for the logged-in user and reports the outcome to a view. The constructor
 * picks the section id from the stored app theme. Each addComplaint call reads the user id and
 * language from shared preferences, runs the request on an IO thread and delivers the reply on the
 * main thread. A reply with success equal to 1 goes to onAddedSuccessfully, and any other reply or
 * a stream error goes to onAddedFailed.
 */
package com.velleren.delmon.ui.fragments.complaints;

import android.content.Context;
import android.util.Log;

import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.responses.DeleteResponse;
import com.velleren.delmon.network.service.APIService;
import com.velleren.delmon.network.service.APIServiceHelper;
import com.velleren.delmon.utils.Util;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ComplaintPresenter implements ComplaintsContract.ComplaintsPresenter {

    APIService apiHelper;
    ComplaintsContract.ComplaintsView  view;
    Context   context;
    private   String  language;
    String section_id;

    public ComplaintPresenter(ComplaintsContract.ComplaintsView view, Context context){

        this.view = view;
        this.context = context;
        apiHelper = APIServiceHelper.getInstance();
        language = Util.getLocale(context);
        // Theme "green" maps to section "2"; every other value, including green in a different
        // letter case, maps to "1".
        if(SharedPrefsHelper.getInstance().getAppTheme(context).equals("green")){
            section_id ="2";
        }else{
            section_id = "1";
        }
    }


    @Override
    public void addComplaint(String full_name, String message) {

        // subscribeOn puts the request on Schedulers.io(), and observeOn moves each callback below
        // onto the main thread, where the view may update widgets.
        apiHelper.addComplaints(SharedPrefsHelper.getInstance().getLoginUserId(context),full_name,message,section_id,SharedPrefsHelper.getInstance().getLanguage(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<DeleteResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DeleteResponse response) {
                        if (response != null) {
                            // Only a success value of exactly 1 counts as added; either way the
                            // server's message is passed on.
                            if (response.getSuccess() == 1) {
                                view.onAddedSuccessfully(response.getMessage());
                            }
                            else {
                                view.onAddedFailed(response.getMessage());
                            }
                        } else {
                            view.onAddedFailed(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Throwable.getMessage() may be null, and the view receives it as is.
                        view.onAddedFailed(e.getMessage());
                        Log.d("kkkkkkkkkkkkkkkk",String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
