/*
 * Loads the address list for a section and deletes a client address through the API service,
 * reporting each outcome to the address list view. Both requests subscribe on the IO scheduler and
 * deliver results on the Android main thread, so the view callbacks run on the UI thread. The
 * client id comes from shared preferences at the moment each request is made. Errors, null
 * responses and success flags other than 1 become failures.
 */
package com.velleren.delmon.ui.fragments.address_list;

import android.content.Context;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.responses.AddressesResponse;
import com.velleren.delmon.network.responses.DeleteResponse;
import com.velleren.delmon.network.service.APIService;
import com.velleren.delmon.network.service.APIServiceHelper;
import com.velleren.delmon.utils.Util;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AddressListPresenter implements AddressListContract.AddressListPresenter {

    private Context context;
    private AddressListContract.AddressListView view;
    private APIService apiHelper;

    private String lang;
    /**
     * Captures the locale once at construction and takes the API service from APIServiceHelper's
     * singleton accessor.
     */
    public AddressListPresenter(Context context, AddressListContract.AddressListView view){
        this.context = context;
        this.view = view;
        lang = Util.getLocale(context);
        apiHelper = APIServiceHelper.getInstance();
    }

    @Override
    public void getAddressList(String sectionId) {
        // subscribeOn moves the request onto the IO scheduler wherever it sits in the chain, while
        // observeOn makes onNext and onError run on the main thread, where the view may touch
        // widgets.
        apiHelper.getAddressList(sectionId,getClientId(),SharedPrefsHelper.getInstance().getLanguage(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<AddressesResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AddressesResponse addressesResponse) {
                        // Only a non-null response whose success flag equals 1 counts; any other
                        // flag, such as 0, gets the generic string rather than a server message.
                        if (addressesResponse != null && addressesResponse.getSuccess() == 1){
                            view.onGetAddressListSuccess(addressesResponse.getAddresses());
                        }else {
                            view.onGetAddressListFailed(context.getString(R.string.something_wrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network, parsing and other stream errors all collapse into the same
                        // generic message, and the Throwable is not passed on.
                        view.onGetAddressListFailed(context.getString(R.string.something_wrong));

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void deleteAddress(String addressId , String sectionId) {
        apiHelper.deleteClientAddress(addressId, getClientId(), sectionId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<DeleteResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DeleteResponse deleteResponse) {
                        // Three outcomes: flag 1 hands over the whole response; flag 0 with a
                        // message that is non-blank after trimming shows that server text;
                        // anything else shows the generic string. For example, flag 0 with message
                        // "  " trims to empty and gets the generic string, and so does flag 2.
                        if (deleteResponse != null && deleteResponse.getSuccess() == 1){
                            view.onDeleteAddressSuccess(deleteResponse);
                        }else if (deleteResponse != null && deleteResponse.getSuccess() == 0
                        && deleteResponse.getMessage() != null && !deleteResponse.getMessage().trim().isEmpty()){
                            view.onDeleteAddressFailed(deleteResponse.getMessage());
                        }else {
                            view.onDeleteAddressFailed(context.getString(R.string.something_wrong));

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onDeleteAddressFailed(context.getString(R.string.something_wrong));

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Read on every request rather than cached, so a different login between calls is picked up.
     */
    private String getClientId(){
        return SharedPrefsHelper.getInstance().getLoginUserId(context);
    }
}
