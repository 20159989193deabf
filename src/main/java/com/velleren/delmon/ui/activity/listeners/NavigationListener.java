/*
 * A single callback that reports a selected navigation item by its integer menu id.
 */
package com.velleren.delmon.ui.activity.listeners;

public interface NavigationListener {

    void onNavigationItemSelected(int menuId);
}
