/*
 * Gives the navigation screen read access to the logged-in user's stored id, name, phone and
 * image. Each value is read through SharedPrefsHelper with the context held by the base presenter.
 * Nothing is cached, so each call returns whatever is stored at that moment.
 */
package com.velleren.delmon.ui.fragments.navigation;

import android.content.Context;

import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.service.APIService;
import com.velleren.delmon.network.service.APIServiceHelper;
import com.velleren.delmon.ui.fragments.base.BasePresenter;

public class NavigationPresenter extends BasePresenter implements NavigationContract.NavigationPresenter{
    private NavigationContract.NavigationView view;
    private APIService apiHelper = APIServiceHelper.getInstance();

    public NavigationPresenter(NavigationContract.NavigationView view , Context context){
        super(context);
        this.view = view;
    }

    /**
     * NavigationFragment treats a null or blank id from here as logged out when it chooses which
     * menu positions apply.
     */
    @Override
    public String getClientId() {
        return SharedPrefsHelper.getInstance().getLoginUserId(context);
    }

    @Override
    public String getLoginUserName() {
        return SharedPrefsHelper.getInstance().getLoginUserName(context);

    }

    @Override
    public String getLoginUserPhone() {
        return SharedPrefsHelper.getInstance().getLoginUserPhone(context);

    }

    @Override
    public String getLoginUserImage() {
        return SharedPrefsHelper.getInstance().getLoginUserImage(context);
    }
}
