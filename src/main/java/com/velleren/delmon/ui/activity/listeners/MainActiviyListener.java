/*
 * Callbacks a host screen offers to its fragments. LoginActivity in this document calls
 * setToolbarTitle, removeBackground and setUIMoreSelected when it resumes, and calls
 * replaceFragment or popBackStack to navigate.
 */
package com.velleren.delmon.ui.activity.listeners;

import androidx.fragment.app.Fragment;

public interface MainActiviyListener {

    void setToolbarTitle(String title);

    void removeFragment(Fragment fragment);

    void replaceFragment(Fragment fragment, String tag);

    void removeBackground();

    void onTabSelected(int id);

    void closeSideMenu();

    void popBackStack();

    void clearBackStack();

    void getClientType();

    void goToLogin();

    void unSelectBottomNavigation();

    void setUIMoreSelected();

    void setCartCount(String count);

    void addCartCount();

    void setFavSelected();

    void setHomeSelected();

    void setCartSelected();

    void onUserLogout();
}
