/*
 * Fetches the logged-in user's previous orders and reports them to a PreviousOrdersView. Section
 * "1" calls getLastOrders and any other section calls getFeedsLastOrders; both pass the stored
 * user id and the locale read at construction. The request runs on an IO thread and its result
 * arrives on the main thread. There a success flag of 1 forwards the product list, and any other
 * outcome reports a generic error string.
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

public class PreviousOrdersPresenter implements PreviousOrdersContract.PreviousOrdersPresenter {
    PreviousOrdersContract.PreviousOrdersView view;
    APIService apiHelper;
    Context context;
    /**
     * Read once in the constructor, so this presenter does not pick up a locale change made after
     * it was created.
     */
    private String language;
    PreviousOrdersPresenter(PreviousOrdersContract.PreviousOrdersView view,Context context){
        this.view=view;
        this.context=context;
        apiHelper = APIServiceHelper.getInstance();
        language = Util.getLocale(context);
    }

    /**
     * section_id must be non-null because equals is called on it; the fragment's initUI passes
     * either "1" or "2".
     */
    @Override
    public void getOrders(String section_id) {
        if(section_id.equals("1")) {
            // The network call is made on Schedulers.io() and every Observer callback runs on the
            // Android main thread, which the view's UI updates depend on; the order of these two
            // operators does not change that.
            apiHelper.getLastOrders(SharedPrefsHelper.getInstance().getLoginUserId(context), language).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<OrderResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(OrderResponse orderResponse) {
                            // A null response, a success value other than 1 and a transport error
                            // all end in the same onGetOrdersFailed call with the something_wrong
                            // string.
                            if(orderResponse!=null)
                            {
                                if(orderResponse.getSuccess()==1){
                                    // The list may still be null or empty; the view treats both as
                                    // no orders.
                                    view.onGetOrdersSuccess(orderResponse.getProduct());
                                }
                                else {
                                    view.onGetOrdersFailed(context.getResources().getString(R.string.something_wrong));
                                }
                            }
                            else {
                                view.onGetOrdersFailed(context.getResources().getString(R.string.something_wrong));
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onGetOrdersFailed(context.getResources().getString(R.string.something_wrong));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
        else {
            // Handled the same way as the section 1 branch; only the endpoint differs.
            apiHelper.getFeedsLastOrders(SharedPrefsHelper.getInstance().getLoginUserId(context), language).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<OrderResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(OrderResponse orderResponse) {
                            if(orderResponse!=null)
                            {
                                if(orderResponse.getSuccess()==1){
                                    view.onGetOrdersSuccess(orderResponse.getProduct());
                                }
                                else {
                                    view.onGetOrdersFailed(context.getResources().getString(R.string.something_wrong));
                                }
                            }
                            else {
                                view.onGetOrdersFailed(context.getResources().getString(R.string.something_wrong));
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onGetOrdersFailed(context.getResources().getString(R.string.something_wrong));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }
}
