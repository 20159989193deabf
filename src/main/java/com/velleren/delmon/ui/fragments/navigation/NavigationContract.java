/*
 * Declares an empty navigation view and a presenter that exposes the logged-in user's stored name,
 * phone and image.
 */
package com.velleren.delmon.ui.fragments.navigation;

import com.velleren.delmon.ui.fragments.base.BaseContract;

public interface NavigationContract {

    interface NavigationView {
    }

    interface NavigationPresenter extends BaseContract.BasePresenter {

        String getLoginUserName();

        String getLoginUserPhone();

        String getLoginUserImage();

    }
}
