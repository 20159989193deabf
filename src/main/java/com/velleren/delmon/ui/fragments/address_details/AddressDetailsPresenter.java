/*
 * Serves the address form's requests through the shared API service. The region list is fetched in
 * the saved language, while add and edit both go through one send path that expects a
 * DeleteResponse. Each call subscribes on the IO scheduler and observes on the main thread, so
 * every view callback runs on the UI thread. Client id and phone are read from shared preferences
 * each time they are asked for.
 */
package com.velleren.delmon.ui.fragments.address_details;

import android.content.Context;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.requests.AddAddressRequest;
import com.velleren.delmon.network.responses.DeleteResponse;
import com.velleren.delmon.network.responses.RegionsResponse;
import com.velleren.delmon.network.service.APIService;
import com.velleren.delmon.network.service.APIServiceHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the address form: loads the regions and sends a new or edited address, reporting
 * each result to the view on the main thread.
 */
public class AddressDetailsPresenter implements AddressDetailsContract.AddressDetailsPresenter {

    private Context context;
    private AddressDetailsContract.AddressDetailsView view;
    private APIService apiHelper;

    public AddressDetailsPresenter(Context context, AddressDetailsContract.AddressDetailsView view) {
        this.context = context;
        this.view = view;
        // The same service instance as the rest of the app, taken from its helper.
        apiHelper = APIServiceHelper.getInstance();
    }

    @Override
    public String getClientId() {
        // Read from preferences on each call, so the value reflects the current login.
        return SharedPrefsHelper.getInstance().getLoginUserId(context);
    }

    @Override
    public String getPhone() {
        return SharedPrefsHelper.getInstance().getLoginUserPhone(context);
    }

    @Override
    public void loadRegions() {
        // The language is sent so the regions come back localised.
        apiHelper.getRegions(SharedPrefsHelper.getInstance().getLanguage(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<RegionsResponse>() {
                    // The Disposable is not kept.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RegionsResponse regionsResponse) {
                        // Only a success code of 1 counts; a null response or any other code gives
                        // the generic message.
                        if (regionsResponse != null && regionsResponse.getSuccess() == 1) {
                            view.onGetRegionsSuccess(regionsResponse.getRegions());
                        } else {
                            view.onGetRegionsFailed(context.getString(R.string.something_wrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error, including a network failure, ends in the same generic
                        // message, and the cause is not passed on.
                        view.onGetRegionsFailed(context.getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void addAddress(AddAddressRequest request) {
        // Add and edit differ only in the endpoint; their results reach the view through the same
        // callbacks.
        send(apiHelper.addAddress(request));
    }

    @Override
    public void editAddress(AddAddressRequest request) {
        send(apiHelper.editAddress(request));
    }

    /**
     * Both add and edit answer the same way: success 1 is reported as added, otherwise the
     * server's message, or the generic error when there is none.
     */
    private void send(Observable<DeleteResponse> request) {
        request.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<DeleteResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DeleteResponse response) {
                        // Example: success 0 with message "Invalid phone" reports "Invalid phone";
                        // success 0 with a message of only spaces, or with none, reports the
                        // generic text.
                        if (response != null && response.getSuccess() == 1) {
                            view.onAddAddressSuccess(response);
                        } else if (response != null && response.getMessage() != null
                                && !response.getMessage().trim().isEmpty()) {
                            view.onAddAddressFailed(response.getMessage());
                        } else {
                            view.onAddAddressFailed(context.getString(R.string.something_wrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors and empty failures give the view the same generic string.
                        view.onAddAddressFailed(context.getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
