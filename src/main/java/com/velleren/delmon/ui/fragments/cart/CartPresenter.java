/*
 * Presenter for the cart screen. Each method sends one backend request for the logged-in user,
 * whose id is read from SharedPrefsHelper, and reports the outcome to the CartView through a
 * matching success or failure callback. Most requests use the shared APIService as RxJava streams
 * that run on the io scheduler and are observed on the Android main thread. deletefromcart instead
 * checks connectivity and enqueues a Retrofit call on a newly built client. Placing an order is a
 * two-step chain: checkAvailable has to pass before it calls checkSub, which ends in
 * onGetCheckSubResult or onCheckFailed.
 */
package com.velleren.delmon.ui.fragments.cart;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.Available;
import com.velleren.delmon.network.models.Check;
import com.velleren.delmon.network.responses.AvailableResponse;
import com.velleren.delmon.network.responses.CartResponse;
import com.velleren.delmon.network.responses.DeleteResponse;
import com.velleren.delmon.network.service.APIService;
import com.velleren.delmon.network.service.APIServiceHelper;
import com.velleren.delmon.network.service.ConnectionDetection;
import com.velleren.delmon.network.service.RetrofitConfiguration;
import com.velleren.delmon.utils.Util;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartPresenter implements CartContract.CartPresenter {
    CartContract.CartView view;
    Context context;
    /**
     * Shared service instance used by every Rx-based request in this class; deletefromcart builds
     * its own client instead.
     */
    APIService apiHelper;
    ConnectionDetection connectionDetection;

    /**
     * The locale is read once in the constructor, so getCart, getFeedCart and editCart keep
     * sending that value even if the app language changes while this presenter exists.
     */
    private String language;

    /**
     * Package-private, so only code in this package can create the presenter; it keeps the view
     * and context for its whole lifetime.
     */
    CartPresenter(CartContract.CartView view, Context context) {
        this.view = view;
        this.context = context;
        apiHelper = APIServiceHelper.getInstance();
        language = Util.getLocale(context);
        connectionDetection = new ConnectionDetection(context);


    }

    @Override
    public void getCart(String cartoons) {
        Log.d("ssssss", SharedPrefsHelper.getInstance().getVersion(context));

        // subscribeOn runs the request on the io pool, and observeOn delivers onNext and onError
        // on the main thread, which lets the view callbacks update widgets directly.
        apiHelper.getCart(SharedPrefsHelper.getInstance().getLoginUserId(context), language, cartoons, SharedPrefsHelper.getInstance().getVersion(context), "android")
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<CartResponse>() {
                    @Override
                    public void onNext(CartResponse cartResponse) {
                        if (cartResponse != null) {
                            if (cartResponse.getSuccess() == 1) {
                                view.onGetCartSuccess(cartResponse.getProduct());
                            } else {
                                view.onGetCartFailed(cartResponse.getMessage());

                            }
                        } else {
                            view.onGetCartFailed(cartResponse.getMessage());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing errors end here and show the generic something_wrong
                        // text instead of a server message.
                        view.onGetCartFailed(context.getResources().getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });


    }

    @Override
    public void getFeedCart() {
        apiHelper.getFeedCart(SharedPrefsHelper.getInstance().getLoginUserId(context), language)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<CartResponse>() {
                    @Override
                    public void onNext(CartResponse cartResponse) {
                        if (cartResponse != null) {
                            if (cartResponse.getSuccess() == 1) {
                                view.onGetFeedCartSuccess(cartResponse.getProduct());
                            } else {
                                view.onGetFeedCartFailed(cartResponse.getMessage());

                            }
                        } else {
                            view.onGetFeedCartFailed(cartResponse.getMessage());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onGetFeedCartFailed(context.getResources().getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });


    }

    @Override
    public void deletefromcart(String cart_id, String section_id) {

            // Unlike the Rx methods, this checks connectivity first; when offline it fails at once
            // with network_error and sends no request.
            if (connectionDetection.isConnected()) {
                // A client is built from RetrofitConfiguration on every call rather than reusing
                // apiHelper. The call is enqueued, so the result arrives later through the
                // Callback.
                RetrofitConfiguration.getClient(context)
                        .create(APIService.class)
                        .deleteFromCart(cart_id, SharedPrefsHelper.getInstance().getLoginUserId(context), section_id).enqueue(new Callback<DeleteResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<DeleteResponse> call, @NonNull Response<DeleteResponse> response) {
                        // Retrofit returns a null body for a non-2xx HTTP status or an empty body,
                        // and that case is reported as something_wrong.
                        DeleteResponse body = response.body();


                        if (body != null) {

                            // A body whose success is not 1 shows the server's message as the
                            // failure.
                            if (body.getSuccess() == 1) {
                                view.onDeleteFromCartSuccess(body.getMessage());
                            } else {
                                view.onDeleteFromCartFailed(body.getMessage());
                            }
                        } else {
                            view.onDeleteFromCartFailed(context.getResources().getString(R.string.something_wrong));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<DeleteResponse> call, @NonNull Throwable t) {
                        // Transport failures such as timeouts or an unreachable host arrive here
                        // rather than in onResponse.
                        view.onDeleteFromCartFailed(context.getResources().getString(R.string.something_wrong));
                    }
                });


            } else {

                view.onDeleteFromCartFailed(context.getResources().getString(R.string.network_error));
            }


    }

    /**
     * Empties the user's cart of this section.
     */
    @Override
    public void emptyCart(String section_id) {
        // Sends the section id first and then the user id; the server message goes to
        // onemptyCartSuccess or onemptyCartFailed, depending on the success value.
        apiHelper.emptyCart(section_id, SharedPrefsHelper.getInstance().getLoginUserId(context)).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<DeleteResponse>() {
                    @Override
                    public void onNext(DeleteResponse deleteResponse) {
                        if (deleteResponse != null) {
                            if (deleteResponse.getSuccess() == 1) {
                                view.onemptyCartSuccess(deleteResponse.getMessage());
                            } else {
                                view.onemptyCartFailed(deleteResponse.getMessage());

                            }
                        } else {
                            view.onemptyCartFailed(deleteResponse.getMessage());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onemptyCartFailed(context.getResources().getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });


    }


    @Override
    public void editCart(String cart_id, String quantity) {
        apiHelper.editCart(cart_id, quantity, language).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<DeleteResponse>() {
                    @Override
                    public void onNext(DeleteResponse deleteResponse) {
                        if (deleteResponse != null) {
                            if (deleteResponse.getSuccess() == 1) {
                                Log.d("successs", deleteResponse.getSuccess() + "  " + cart_id + "  " + quantity);
                                view.onemptyCartSuccess(deleteResponse.getMessage());
                            } else {
                                view.onemptyCartFailed(deleteResponse.getMessage());

                            }
                        } else {
                            view.onemptyCartFailed(deleteResponse.getMessage());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onemptyCartFailed(context.getResources().getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });


    }

    /**
     * This runs before checkSub. The sub-check is only requested when the section's flag in the
     * first product (chicken_accept_orders for "1", feeds_accept_orders for "2") is exactly "1"; a
     * null value or anything else shows the cantorder message.
     */
    @Override
    public void checkAvailable(String cart_id, String lang,String section_id) {
        // The availability request takes no arguments; the flags are read from the first entry of
        // the returned product list.
        apiHelper.checkAvailable().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<AvailableResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AvailableResponse availableResponse) {
                        // A null response fires no view callback at all, so the view gets neither
                        // a result nor a failure.
                        if (availableResponse != null) {
                            // An empty product list, or a success value other than 1, is treated
                            // as the store not taking orders and shows the same cantorder text.
                            if (availableResponse.getSuccess() == 1 && availableResponse.getProduct().size() > 0) {

                                Available available = availableResponse.getProduct().get(0);
                                // Any section_id other than "2" reads the chicken flag; for
                                // example, sections "1" and "3" both check chicken_accept_orders.
                                String accept = section_id.equals("2") ? available.getFeeds_accept_orders() : available.getChicken_accept_orders();
                                if (accept!=null&&accept.equals("1")){
                                    checkSub(cart_id,lang,section_id);

                                }else {
                                    view.onCheckFailed(context.getResources().getString(R.string.cantorder));

                                }

                            } else {
                                view.onCheckFailed(context.getResources().getString(R.string.cantorder));

                            }


                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing errors show something_wrong instead of cantorder,
                        // so the view can tell a failed request from a refusal.
                        view.onCheckFailed(context.getResources().getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void checkSub(String cart_id, String lang,String section_id) {
        apiHelper.checkSubExist(cart_id, lang,section_id)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<Check>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Check check) {

                        // A null Check fires no view callback.
                        if (check!=null){
                            // Any not_exist value other than 1, such as 0, lets the order
                            // continue; exactly 1 fails with the server's message.
                            if (check.getNot_exist()!=1){
                                view.onGetCheckSubResult();
                            }else {
                                view.onCheckFailed(check.getMessage());
                            }
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onCheckFailed(context.getResources().getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
