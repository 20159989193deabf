/*
 * Sends a rating to the server as a new or edited comment and reports the outcome to the rating
 * view. Each call builds a Comment and subscribes to the API service's observable on the IO
 * scheduler. Results are delivered on the Android main thread, so the view callbacks can update
 * the UI. A success flag of 1 in the response calls onRateAddedSuccess with the server's message;
 * any other flag calls onRateAddedFailed, and a request error sends a generic localized message.
 */
package com.velleren.delmon.ui.fragments.add_rate;

import android.content.Context;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.Comment;
import com.velleren.delmon.network.responses.DeleteResponse;
import com.velleren.delmon.network.service.APIService;
import com.velleren.delmon.network.service.APIServiceHelper;
import com.velleren.delmon.utils.Util;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AddRatePresenter implements AddRateContract.AddRatePresenter {
    AddRateContract.AddRateView view;
    Context context;
    private String language;
    APIService apiHelper;

    /**
     * Gets the shared API service and the current locale once per presenter; the context is kept
     * for the user id and the error string.
     */
    AddRatePresenter(AddRateContract.AddRateView view,Context context){
        this.view=view;
        this.context=context;
        apiHelper = APIServiceHelper.getInstance();
        language= Util.getLocale(context);
    }

    @Override
    public void addRate(String product_id, String comment, String rate) {
        // A new comment carries the logged-in user's id together with the product id, the text and
        // the rating.
        Comment Comment=new Comment(SharedPrefsHelper.getInstance().getLoginUserId(context),product_id,comment,rate);
        apiHelper.addComment(Comment)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<DeleteResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DeleteResponse value) {
                        if (value != null){
                            if (value.getSuccess() == 1){
                                view.onRateAddedSuccess(value.getMessage());
                            }else
                                view.onRateAddedFailed(value.getMessage());
                        }else
                            view.onRateAddedFailed(value.getMessage());

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error from the request carries no server message, so the view
                        // receives the localized something_wrong string instead.
                        view.onRateAddedFailed(context.getResources().getString(R.string.something_wrong));

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void editRate(String comment_id, String comment, String rate) {
        // An edit sends only the comment id, the text and the rating; no user or product id is
        // included.
        Comment Comment=new Comment(comment_id,comment,rate);
        apiHelper.editComment(Comment)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<DeleteResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DeleteResponse value) {
                        if (value != null){
                            if (value.getSuccess() == 1){
                                view.onRateAddedSuccess(value.getMessage());
                            }else
                                view.onRateAddedFailed(value.getMessage());
                        }else
                            view.onRateAddedFailed(value.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onRateAddedFailed(context.getResources().getString(R.string.something_wrong));

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
