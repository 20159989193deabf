/*
 * A single callback with no arguments, for a tap on a pager item.
 */
package com.velleren.delmon.ui.adapter.listeners;

public interface PagerListener {
    void onItemClicked();


}
