/*
 * Pairs the phone-check request with its three view outcomes: unregistered, registered or failed.
 */
package com.velleren.delmon.ui.activity.enter_phone;

interface EnterPhoneContract {
    interface EnterPhonePresenter {
        void checkUser(String phone);
    }

    interface EnterPhoneView {
        void onCheckSuccess(String message);

        void onCheckFailure(String message);
        void onClientExist(String message);

    }
}
