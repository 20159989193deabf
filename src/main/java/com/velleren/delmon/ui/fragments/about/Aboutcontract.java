/*
 * Pairs the about screen's presenter and view: the presenter loads content and answers through the
 * view's success or failure callback.
 */
package com.velleren.delmon.ui.fragments.about;

import com.velleren.delmon.network.responses.AboutResponse;

public interface Aboutcontract {

    public interface AboutPresenter {
        void getAbout();

    }

    public interface AboutView {

        void onGetAboutSuccess(AboutResponse response);

        void onGetAboutFailed(String message);
    }

}
