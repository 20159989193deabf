/*
 * Passes a parent category's id and title when its entry is tapped.
 */
package com.velleren.delmon.ui.adapter.listeners;

public interface ParentCategoryListener {

    void onParentCategoryClicked(String id,String title);
}
