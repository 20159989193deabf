/*
 * Fetches the cart and payment methods, runs the order-availability checks and places orders for
 * an order-confirmation screen, reporting each outcome to a view through success or failure
 * callbacks. Every request runs on the io scheduler and delivers its result on the Android main
 * thread, then branches on the response's success flag. Approval for an order passes through a
 * chain: checkAvailable asks whether the chosen section accepts orders, checkOrder then validates
 * the cart, and checkSub then checks an existence flag. Only the end of that chain calls
 * onGetCheckSubResult.
 */
package com.velleren.delmon.ui.fragments.execute_order;

import android.content.Context;
import android.util.Log;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.Check;
import com.velleren.delmon.network.models.Order_respose;
import com.velleren.delmon.network.models.Paymentt;
import com.velleren.delmon.network.requests.ConfirmOrderRequest;
import com.velleren.delmon.network.responses.AvailableResponse;
import com.velleren.delmon.network.responses.CartResponse;
import com.velleren.delmon.network.responses.PaymentResponse;
import com.velleren.delmon.network.service.APIService;
import com.velleren.delmon.network.service.APIServiceHelper;
import com.velleren.delmon.network.service.ConnectionDetection;
import com.velleren.delmon.utils.Util;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ExecuteOrderPresenter implements ExecuteOrderContract.ExecuteOrderPresenter {
    /**
     * Receives every result; the presenter holds it for its whole lifetime.
     */
    ExecuteOrderContract.ExecuteOrderView view;
    Context context;
    APIService apiHelper;
    private String language;
    ConnectionDetection connectionDetection;

    ExecuteOrderPresenter(ExecuteOrderContract.ExecuteOrderView view, Context context) {
        this.view = view;
        this.context = context;
        // Uses the single shared API client instance.
        apiHelper = APIServiceHelper.getInstance();
        // The locale is read only here, so later requests keep using the language that was current
        // at construction.
        language = Util.getLocale(context);
        connectionDetection = new ConnectionDetection(context);
    }
    /**
     * The displayed payment methods of the last call; each call refills it.
     */
    ArrayList<Paymentt> paymentWays=new ArrayList<>();
    @Override
    public void getCart() {
        // Sends the logged-in user id, the language, the cartoons preference, the stored version
        // and the platform string "android". User and settings are read from shared preferences at
        // call time, not cached.
        apiHelper.getCart(SharedPrefsHelper.getInstance().getLoginUserId(context),language, SharedPrefsHelper.getInstance().getUseCartoons(context), SharedPrefsHelper.getInstance().getVersion(context),"android")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CartResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CartResponse value) {
                        if (value != null) {
                            // Only a success flag of 1 counts as success; any other value forwards
                            // the server's message to the view.
                            if (value.getSuccess() == 1) {
                                view.onGetCartSuccess(value.getProduct());
                            } else {
                                view.onGetCartFailed(value.getMessage());
                            }
                        } else {
                            view.onGetCartFailed(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors show a generic localized message instead of
                        // the exception text.
                        view.onGetCartFailed(context.getResources().getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    @Override
    public void getFeedCart() {
        // Follows the same flow as getCart but for the feed cart, sending only the user id and the
        // language.
        apiHelper.getFeedCart(SharedPrefsHelper.getInstance().getLoginUserId(context),language)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CartResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CartResponse value) {
                        if (value != null) {
                            if (value.getSuccess() == 1) {
                                // Feed cart results go to their own callbacks, so the view can
                                // tell the two carts apart.
                                view.onGetFeedCartSuccess(value.getProduct());
                            } else {
                                view.onGetFeedCartFailed(value.getMessage());
                            }
                        } else {
                            view.onGetFeedCartFailed(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onGetFeedCartFailed(context.getResources().getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getPaymentWays(String sectionId) {
        // sectionId selects which section's payment methods the server returns.
        apiHelper.getPaymentWay(language, sectionId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<PaymentResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PaymentResponse value) {
                        if (value != null) {
                            // A success flag of 1 with a null product list still counts as
                            // failure.
                            if (value.getSuccess() == 1&&value.getProduct() != null) {
                                Log.d("hhhhhh",value.getProduct().size()+"  ");
                                // The list is cleared before refilling so that methods from an
                                // earlier call do not remain; the view sees the contents change on
                                // each successful call.
                                paymentWays.clear();
                                for (int i=0;i<value.getProduct().size();i++){
                                    // Only methods whose display value is exactly the string "1"
                                    // are kept. If three methods come back with display values
                                    // "1", "0" and "1", the list ends up holding the first and the
                                    // third.
                                    if (value.getProduct().get(i).getDisplay().equals("1")){
                                        paymentWays.add(value.getProduct().get(i));

                                    }
                                }

                                // The view receives the shared list, refilled by this call.
                                view.onGetPaymentWaysSuccess(paymentWays);
                            } else {
                                // Every failure path in this method uses the generic message,
                                // never the server's.
                                view.onGetPaymentWaysFailed(context.getResources().getString(R.string.something_wrong));
                            }
                        } else {
                            view.onGetPaymentWaysFailed(context.getResources().getString(R.string.something_wrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onGetPaymentWaysFailed(context.getResources().getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    @Override
    public void confirmOrder(ConfirmOrderRequest confirmOrderRequest,String payment_id) {
        // payment_id is not sent with the request; it is only handed back to the view on success.
        apiHelper.confirmOrder(confirmOrderRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Order_respose>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Order_respose order_respose) {
                        if (order_respose != null) {
                            if (order_respose.getSuccess()==1) {
                                // The order id is taken from the first element of the response's
                                // product list.
                                view.onConfirmOrderSuccess(order_respose.getMessage(),order_respose.getProduct().get(0).getOrder_id(),payment_id);
                            } else {
                                view.onconfirmOrderFailed(order_respose.getMessage());
                            }
                        } else {
                            view.onconfirmOrderFailed(order_respose.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the cart calls, errors pass the exception's own message to the
                        // view.
                        view.onconfirmOrderFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    @Override
    public void confirmFeedOrder(ConfirmOrderRequest confirmOrderRequest,String payment_id) {
        // Handles the response like confirmOrder but calls the feed-order endpoint; both report
        // through the same view callbacks.
        apiHelper.confirmFeedOrder(confirmOrderRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Order_respose>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Order_respose order_respose) {
                        if (order_respose != null) {
                            if (order_respose.getSuccess()==1) {
                                view.onConfirmOrderSuccess(order_respose.getMessage(),order_respose.getProduct().get(0).getOrder_id(),payment_id);
                            } else {
                                view.onconfirmOrderFailed(order_respose.getMessage());
                            }
                        } else {
                            view.onconfirmOrderFailed(order_respose.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onconfirmOrderFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    @Override
    public void checkAvailable(String cartId, String clientId, String sectionId,String lang,String clientAddressId) {
        // The availability request takes no arguments. The method's parameters are only forwarded
        // to checkOrder once the section is found to be open.
        apiHelper.checkAvailable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<AvailableResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AvailableResponse response) {
                        if(response!=null){
                            // A success flag of 1 with an empty product list also ends in the
                            // cannot-order message.
                            if(response.getSuccess()==1&&response.getProduct().size()>0){
                                // Both accept flags must be non-null, even though only one of them
                                // is compared. Section "1" reads the chicken flag and section "2"
                                // the feeds flag, and any other sectionId fails. For example, with
                                // chicken "0" and feeds "1", sectionId "2" passes to checkOrder
                                // while sectionId "1" is refused.
                                if(response.getProduct().get(0).getChicken_accept_orders()!=null&&
                                        response.getProduct().get(0).getFeeds_accept_orders()!=null&&(
                                        (sectionId.equals("1")&&response.getProduct().get(0).getChicken_accept_orders().equals("1"))||
                                                (sectionId.equals("2")&&response.getProduct().get(0).getFeeds_accept_orders().equals("1")))){
                                    // The next check starts only from this callback, which keeps
                                    // the three steps in strict order.
                                    checkOrder(cartId,clientId,sectionId,lang,clientAddressId);
                                }else{
                                    view.onCheckFailed(context.getResources().getString(R.string.cantorder));
                                }
                            }else{
                                view.onCheckFailed(context.getResources().getString(R.string.cantorder));
                            }
                        }

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onCheckFailed(e.getMessage());
                    }
                });
    }

    @Override
    public void checkOrder(String cartId, String clientId, String sectionId,String lang,String clientAddressId) {

        // All five values arrive unchanged from checkAvailable.
        apiHelper.checkOrder(cartId,clientId,sectionId,lang,clientAddressId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Check>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Check value) {
                        if (value != null) {

                            if (value.getSuccess()==1) {

                                // On success the chain moves on, forwarding only the cart id, the
                                // language and the section.
                                checkSub(cartId,lang,sectionId);

                            } else {
                                // A failure here shows the server's message instead of the fixed
                                // cannot-order text.
                                view.onCheckFailed(value.getMessage());
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onCheckFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void checkSub(String cartId, String lang, String sectionId) {
        apiHelper.checkSubExist(cartId,lang,sectionId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Check>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Check value) {
                        if (value != null) {

                            // The check passes when the exist flag is anything other than 1; a
                            // value of 1 blocks the order with the server's message.
                            // onGetCheckSubResult is the only signal that the whole chain passed.
                            if (value.getExist()!=1) {
                                view.onGetCheckSubResult();
                            } else {
                                view.onCheckFailed(value.getMessage());
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors at any step of the chain end in the same onCheckFailed
                        // callback.
                        view.onCheckFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
