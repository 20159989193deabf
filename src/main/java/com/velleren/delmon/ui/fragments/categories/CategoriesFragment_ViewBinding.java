/*
 * Butter Knife binding for CategoriesFragment. The constructor finds the tab strip and the pager
 * by id and fails if either is missing or has another type. unbind clears both fields and throws
 * if it is called a second time.
 */
package com.velleren.delmon.ui.fragments.categories;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velleren.delmon.R;
import com.google.android.material.tabs.TabLayout;

public class CategoriesFragment_ViewBinding implements Unbinder {
  private CategoriesFragment target;

  public CategoriesFragment_ViewBinding(CategoriesFragment target, View source) {
    this.target = target;

    target.tabDots = Utils.findRequiredViewAsType(source, R.id.tabDots, "field 'tabDots'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CategoriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabDots = null;
    target.pager = null;
  }
}
