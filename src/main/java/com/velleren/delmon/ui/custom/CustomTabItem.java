/*
 * TabItem subclass whose two constructors only pass the context and attributes on to TabItem,
 * adding nothing else.
 */
package com.velleren.delmon.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabItem;

public class CustomTabItem extends TabItem {
    public CustomTabItem(Context context) {
        super(context);
    }

    public CustomTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
