/*
 * Loads and removes the user's favourites for a section and reports each result to the view. The
 * list comes from an RxJava observable that is subscribed on the io scheduler and observed on the
 * main thread. Removal uses a Retrofit call, enqueued only when a connection is detected. In both
 * paths a success code of 1 counts as success, and other outcomes reach the view as a message,
 * either the server's own or a localized string. The user id is read from shared preferences on
 * each request, but the language is fixed when the presenter is built.
 */
package com.velleren.delmon.ui.fragments.favourite;

import android.content.Context;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.responses.DeleteResponse;
import com.velleren.delmon.network.responses.FavResponse;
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
import retrofit2.Retrofit;

public class FavouritePresenter implements FavouriteContract.FavouritePresenter {

    Context context;
    APIService apiHelper;
    FavouriteContract.FavouriteView view;
    ConnectionDetection connectionDetection;
    private String language;
    FavouritePresenter(FavouriteContract.FavouriteView view, Context context) {
        this.view = view;
        this.context = context;
        apiHelper = APIServiceHelper.getInstance();
        // The locale is read once here, so a later language change takes effect only when a new
        // presenter is created.
        language = Util.getLocale(context);
        connectionDetection = new ConnectionDetection(context);
    }

    @Override
    public void getFav(String section_id) {
        // Because results are observed on the main thread, the view callbacks can touch views
        // directly.
        apiHelper.getFav(SharedPrefsHelper.getInstance().getLoginUserId(context),language,section_id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<FavResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FavResponse favResponse) {
                        if(favResponse != null){
                            // Only a success code of 1 counts; any other value passes the server's
                            // message to the view as a failure.
                            if(favResponse.getSuccess() == 1){
                                view.onGetFavSuccess(favResponse.getProduct());
                            }else{
                                view.onGetFavFailed(favResponse.getMessage());
                            }
                        }else{
                            view.onGetFavFailed(favResponse.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing errors reach the view as the generic something_wrong
                        // text, not the exception's message.
                        view.onGetFavFailed(context.getResources().getString(R.string.something_wrong));

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void removeFromFav(String subcatId, String sectionId) {
        // Connectivity is checked only before a removal. When offline, the view gets network_error
        // and no request is made.
        if (connectionDetection.isConnected()) {
            // Each removal builds a fresh Retrofit client and service instead of using apiHelper.
            Retrofit retrofit = RetrofitConfiguration.getClient(context);
            APIService apiService = retrofit.create(APIService.class);
            apiService.deleteFromFav(subcatId, SharedPrefsHelper.getInstance().getLoginUserId(context),sectionId).enqueue(new Callback<DeleteResponse>() {
                @Override
                public void onResponse(Call<DeleteResponse> call, Response<DeleteResponse> response) {
                    // body() is null for an unsuccessful HTTP status, and that case falls to the
                    // generic failure below.
                    DeleteResponse responseObj = response.body();
                    if (responseObj != null) {
                        if (responseObj.getSuccess() == 1) {
                            view.onRemoveSuccess(responseObj.getMessage());
                        } else {
                            view.onRemoveFailed(responseObj.getMessage());
                        }
                    } else {
                        view.onRemoveFailed(context.getResources().getString(R.string.something_wrong));
                    }
                }

                @Override
                public void onFailure(Call<DeleteResponse> call, Throwable t) {
                    // Transport failures, where no response arrived at all, are also reported with
                    // the generic message.
                    view.onRemoveFailed(context.getResources().getString(R.string.something_wrong));
                }
            });
        } else {
            view.onRemoveFailed(context.getResources().getString(R.string.network_error));

        }
    }
}
