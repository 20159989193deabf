/*
 * Loads the logged-in user's current orders and hands the outcome to a CurrentOrdersView.
 * getOrders picks one of two API calls by section id, runs it on the IO scheduler and delivers
 * results on the Android main thread, so the view callbacks can touch widgets. A reply that is
 * null or whose success is not 1, and any stream error, are all reported with the same localized
 * "something wrong" message.
 */
package com.velleren.delmon.ui.fragments.my_orders;

import android.content.Context;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.responses.OrderResponse;
import com.velleren.delmon.network.service.APIService;
import com.velleren.delmon.network.service.APIServiceHelper;
import com.velleren.delmon.utils.Util;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CurrentOrdersPresenter implements CurrentOrdersContract.CurrentOrdersPresenter {



    CurrentOrdersContract.CurrentOrdersView view;
    APIService apiHelper;
    /**
     * The language code is read once in the constructor, so later locale changes are not seen by
     * this presenter.
     */
    private String language;
    Context context;

    /**
     * Package-private, so only classes in this package construct it. It takes its API helper from
     * APIServiceHelper.getInstance() at construction.
     */
    CurrentOrdersPresenter(CurrentOrdersContract.CurrentOrdersView view, Context context)
    {
        this.view =view;
        this.context=context;
        apiHelper = APIServiceHelper.getInstance();
        language = Util.getLocale(context);
    }


    @Override
    public void getOrders(String section_id) {

             // Section "1" calls getCurrentOrders and any other value calls getFeedsCurrentOrders;
             // both branches handle results the same way. A null section_id throws here.
             if(section_id.equals("1")) {
                 // The request uses the stored login user id and the language read in the
                 // constructor.
                 apiHelper.getCurrentOrders(SharedPrefsHelper.getInstance().getLoginUserId(context), language)
                         .observeOn(AndroidSchedulers.mainThread())
                         .subscribeOn(Schedulers.io())
                         .subscribe(new Observer<OrderResponse>() {
                             @Override
                             public void onSubscribe(Disposable d) {

                             }

                             @Override
                             public void onNext(OrderResponse orderResponse) {
                                 if (orderResponse != null) {
                                     // Only success == 1 counts as success. The product list is
                                     // passed on as is, possibly null or empty, and the view
                                     // decides what to show.
                                     if (orderResponse.getSuccess() == 1) {
                                         view.onGetOrdersSuccess(orderResponse.getProduct());
                                     } else {
                                         view.onGetOrdersFailed(context.getResources().getString(R.string.something_wrong));
                                     }

                                 } else {
                                     view.onGetOrdersFailed(context.getResources().getString(R.string.something_wrong));
                                 }
                             }


                             @Override
                             public void onError(Throwable e) {
                                 // Network or parsing errors end the stream here, and the view
                                 // gets the same message as for an unsuccessful reply.
                                 view.onGetOrdersFailed(context.getResources().getString(R.string.something_wrong));

                             }

                             @Override
                             public void onComplete() {
                             }
                         });
             } else {
                 // Same handling as the section "1" branch, against the other endpoint.
                 apiHelper.getFeedsCurrentOrders(SharedPrefsHelper.getInstance().getLoginUserId(context), language)
                         .observeOn(AndroidSchedulers.mainThread())
                         .subscribeOn(Schedulers.io())
                         .subscribe(new Observer<OrderResponse>() {
                             @Override
                             public void onSubscribe(Disposable d) {

                             }

                             @Override
                             public void onNext(OrderResponse orderResponse) {
                                 if (orderResponse != null) {
                                     // Success 1 passes the list through; any other value reports
                                     // the generic message.
                                     if (orderResponse.getSuccess() == 1) {
                                         view.onGetOrdersSuccess(orderResponse.getProduct());
                                     } else {
                                         view.onGetOrdersFailed(context.getResources().getString(R.string.something_wrong));
                                     }

                                 } else {
                                     view.onGetOrdersFailed(context.getResources().getString(R.string.something_wrong));
                                 }
                             }


                             @Override
                             public void onError(Throwable e) {
                                 // Any error here is reported with the same generic message as in
                                 // the first branch.
                                 view.onGetOrdersFailed(context.getResources().getString(R.string.something_wrong));

                             }

                             @Override
                             public void onComplete() {
                             }
                         });

             }



    }

}
