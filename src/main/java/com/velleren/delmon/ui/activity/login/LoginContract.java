/*
 * The contract pairs the login view's three callbacks with the presenter's single Login action.
 */
package com.velleren.delmon.ui.activity.login;

public interface LoginContract {

    interface LoginView {

        void onloginSuccess();

        void onLoginFailed(String msg);

        void displayError(String error);
    }

    interface LoginPresenter {
        void Login(String phone, String password);
    }
}
