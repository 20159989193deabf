/*
 * Runs the two comment requests for the reviews screen and turns each response into exactly one
 * callback on the view. Both requests run on the io scheduler and are observed on the Android main
 * thread, so the view callbacks run on the UI thread. A response counts as success only when it is
 * non-null and getSuccess() equals 1. A null response, any other code or a stream error goes to
 * the matching failed callback.
 */
package com.velleren.delmon.ui.fragments.reviews;

import android.content.Context;

import com.velleren.delmon.network.responses.CommentResponse;
import com.velleren.delmon.network.responses.DeleteResponse;
import com.velleren.delmon.network.service.APIService;
import com.velleren.delmon.network.service.APIServiceHelper;
import com.velleren.delmon.network.service.ConnectionDetection;
import com.velleren.delmon.utils.Util;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ReviewsPresenter implements ReviewsContract.ReviewsPresenter {

    ReviewsContract.ReviewsView view;
    Context context;
    APIService apiHelper;
    ConnectionDetection connectionDetection;
    private String language;

    public ReviewsPresenter(ReviewsContract.ReviewsView view, Context context) {
        this.view = view;
        this.context = context;
        apiHelper = APIServiceHelper.getInstance();
        language = Util.getLocale(context);
        connectionDetection = new ConnectionDetection(context);
    }

    @Override
    public void deleteComment(String id) {

        // subscribeOn sets where the request runs, whatever its place in the chain; observeOn
        // moves only the later callbacks to the main thread.
        apiHelper.deleteComment(id).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<DeleteResponse>() {
                    // The Disposable is not stored here; the fragment's callbacks check for a
                    // finishing activity themselves.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DeleteResponse deleteResponse) {

                        if (deleteResponse != null){
                            // For example, a body whose getSuccess() is 0 is reported as a failed
                            // delete even though the request itself returned.
                            if (deleteResponse.getSuccess() == 1){
                                view.onDeleteCommentSuccess();
                            }else {
                                view.onDeleteCommentFailed();
                            }
                        }else {
                            view.onDeleteCommentFailed();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onDeleteCommentFailed();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void getProductComments(String id) {

        apiHelper.getComments(id).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CommentResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommentResponse CommentResponse) {

                        if (CommentResponse != null){

                            if (CommentResponse.getSuccess() == 1){
                                // getProduct() carries the comment list; when it is null the
                                // fragment leaves the current rows as they are.
                                view.onGetCommentsSuccess(CommentResponse.getProduct());
                            }else {
                                view.onGetCommentsFailed();
                            }
                        }else {
                            view.onGetCommentsFailed();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onGetCommentsFailed();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
