/*
 * Pairs the contact-screen presenter, which starts one fetch, with the view that receives either
 * the response or a failure message.
 */
package com.velleren.delmon.ui.fragments.call_us;

import com.velleren.delmon.network.responses.ContactResponse;

public interface CallUsContract {

    interface CallUsPresenter{

        void getContact();
    }

    interface CallUsView{

        void onGetContactSuccess(ContactResponse response);
        void onGetContactFailed(String message);
    }
}
