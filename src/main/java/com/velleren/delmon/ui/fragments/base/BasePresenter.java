/*
 * Base presenter that holds a Context and answers getClientId by reading the logged-in user id
 * from shared preferences on each call, so the value reflects the login at call time.
 */
package com.velleren.delmon.ui.fragments.base;

import android.content.Context;

import com.velleren.delmon.local.SharedPrefsHelper;

public class BasePresenter implements BaseContract.BasePresenter {

    //
    // Attributes
    //

    protected Context context;

    //
    // Constructor
    //

    public BasePresenter(Context context) {
        this.context = context;
    }


    //
    // Public Methods
    //

    @Override
    public String getClientId(){
        return SharedPrefsHelper.getInstance().getLoginUserId(context);
    }
}
