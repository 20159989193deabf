/*
 * Handles login requests. The input is checked first, then a User is built with platform type,
 * device token, language and credentials, and sent with Retrofit. On success the first returned
 * client record is saved field by field to SharedPrefsHelper, the logged-in flag is set, and the
 * view is told to proceed. Other outcomes send either the server message or a generic error string
 * to the view.
 */
package com.velleren.delmon.ui.activity.login;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.User;
import com.velleren.delmon.network.responses.LoginResponse;
import com.velleren.delmon.network.service.APIService;
import com.velleren.delmon.network.service.APIServiceHelper;
import com.velleren.delmon.utils.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter implements LoginContract.LoginPresenter {

    LoginContract.LoginView view;
    Context context;
    /**
     * The shared API instance comes from APIServiceHelper.
     */
    APIService apiHelper;
    private String language;

    LoginPresenter(LoginContract.LoginView view, Context context) {
        this.view = view;
        this.context = context;

        apiHelper = APIServiceHelper.getInstance();
        // The language is read once here, so every request from this presenter uses the locale it
        // had when it was created.
        language= Util.getLocale(context);

    }

    @Override
    public void Login(String phone, String password) {

        // Invalid input shows an error through the view and returns without a request.
        if (validateProfileData(password, phone)) {
            User user =new User();
            user.setType("android");
            user.setDevice_token(SharedPrefsHelper.getInstance().getUserToken(context));
            user.setLang(language);
            user.setClient_phone(phone);
            user.setClient_password(password);

            Log.d("tokeeen",SharedPrefsHelper.getInstance().getUserToken(context)+"  blaaa");
            user.setDevice_token(SharedPrefsHelper.getInstance().getUserToken(context));

            // enqueue runs the call off the main thread. Retrofit on Android delivers the
            // callbacks on the main thread, so the view methods can touch the UI.
            apiHelper.login(user).enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

                    LoginResponse loginResponse = response.body();

                    // Outcomes: a null body sends the generic error. A null product list sends the
                    // server message. A success value other than 1 also sends the server message.
                    // A success of 1 with an empty list stores nothing and calls no view method.
                    if (loginResponse != null) {
                        if (loginResponse.getProduct() != null) {
                            if (loginResponse.getSuccess() == 1) {
                                if (loginResponse.getProduct().size() > 0) {
                                    // The first product entry is treated as the client record.
                                    SharedPrefsHelper.getInstance().setLoginUserId(
                                            context,
                                            loginResponse.getProduct().get(0).getClient_id());


                                    SharedPrefsHelper.getInstance().setLoginUserName(
                                            context,
                                            loginResponse.getProduct().get(0).getClient_name());

                                    SharedPrefsHelper.getInstance().setLoginUserEmail(context,
                                            loginResponse.getProduct().get(0).getClient_email());

                                    SharedPrefsHelper.getInstance().setPassword(context,
                                            loginResponse.getProduct().get(0).getClient_password());

                                    SharedPrefsHelper.getInstance().setLoginUserPhone(context,
                                            loginResponse.getProduct().get(0).getClient_phone());

                                    SharedPrefsHelper.getInstance().setLoginUserImage(context,
                                            loginResponse.getProduct().get(0).getClient_image());

                                    // The logged-in flag is written only after all profile fields
                                    // are saved, just before the view navigates away.
                                    SharedPrefsHelper.getInstance().setLoggedIn(context, true);

                                    view.onloginSuccess();
                                }
                            } else {
                                view.onLoginFailed(loginResponse.getMessage());
                            }
                        } else {
                            view.onLoginFailed(loginResponse.getMessage());
                        }
                    } else {
                        // no body to read a message from
                        view.onLoginFailed(context.getResources().getString(R.string.something_wrong));
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    // Transport failures land here. HTTP error codes arrive in onResponse with a
                    // null body and get the same generic message.
                    view.onLoginFailed(context.getResources().getString(R.string.something_wrong));
                }
            });

        }
    }

    /**
     * The parameters are in the order password, then phone. The phone is checked first, so when
     * both are empty only the phone error is shown. TextUtils.isEmpty treats null the same as an
     * empty string.
     */
    private boolean validateProfileData(String password, String phone) {
        boolean isValid = false;

        if (TextUtils.isEmpty(phone)) {
            view.displayError(context.getString(R.string.validation_error_empty_phone));
        } else if (TextUtils.isEmpty(password)) {
            view.displayError(context.getString(R.string.validation_error_empty_password));
        } else {
            isValid = true;
        }


        return isValid;
    }
}
