/*
 * Declares the base presenter contract, whose single method returns the logged-in client id.
 */
package com.velleren.delmon.ui.fragments.base;

public interface BaseContract {

    interface BasePresenter{
        String getClientId();
    }

}
