/*
 * Requests offers asynchronously for the stored language and logged-in user, then reports the
 * outcome to the view. The view gets success only when all three hold: the response body is
 * non-null, getSuccess is 1, and the product list is non-empty. Every other outcome, including a
 * transport failure, sends the something_wrong string to onGetSubCatFailed.
 */
package com.velleren.delmon.ui.fragments.offers;

import android.content.Context;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.responses.OffersResponse;
import com.velleren.delmon.network.service.APIService;
import com.velleren.delmon.network.service.APIServiceHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OffersPresenter implements OffersContract.OffersPresenter {

    /**
     * The view and context are used later, from the Retrofit callback, after getOffers has
     * returned.
     */
    OffersContract.OffersView view;
    Context context;
    APIService apiHelper;


    public OffersPresenter(OffersContract.OffersView view, Context context) {
        this.view = view;
        this.context = context;
        apiHelper = APIServiceHelper.getInstance();
    }

    @Override
    public void getOffers() {

        // The language and user id are read at call time, so each call uses the current stored
        // values. enqueue returns immediately and the result comes through the callback.
        apiHelper.getOffers(SharedPrefsHelper.getInstance().getLanguage(context),SharedPrefsHelper.getInstance().getLoginUserId(context))
                .enqueue(new Callback<OffersResponse>() {
            @Override
            public void onResponse(Call<OffersResponse> call, Response<OffersResponse> response) {

                // Retrofit returns a null body for unsuccessful HTTP responses. Those fall to the
                // else branch.
                OffersResponse offersResponse = response.body();
                if (offersResponse != null) {

                    // For example, success 1 with an empty product list is reported as failure,
                    // and any value other than 1 is also reported as failure.
                    switch (offersResponse.getSuccess()){
                        case 1:
                            if (offersResponse.getProduct() != null && offersResponse.getProduct().size() > 0) {
                                view.onGetSubCatSuccess(offersResponse.getProduct());
                            } else {
                                view.onGetSubCatFailed(context.getResources().getString(R.string.something_wrong));
                            }
                            break;
                        default:
                            view.onGetSubCatFailed(context.getResources().getString(R.string.something_wrong));

                            break;
                    }


                } else {
                    view.onGetSubCatFailed(context.getResources().getString(R.string.something_wrong));
                }

            }

            @Override
            public void onFailure(Call<OffersResponse> call, Throwable t) {
                // Covers network and conversion errors. The Throwable is not passed on to the
                // view.
                view.onGetSubCatFailed(context.getResources().getString(R.string.something_wrong));

            }
        });
    }
}
