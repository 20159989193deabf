/*
 * Connects a MyOrdersFragment to its pager, tab strip and back arrow, and sends debounced
 * back-arrow clicks to onBackClicked. unbind clears the three fields, removes the click listener
 * and throws if the bindings were already cleared.
 */
package com.velleren.delmon.ui.fragments.my_orders;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.delmon.R;
import com.google.android.material.tabs.TabLayout;

public class MyOrdersFragment_ViewBinding implements Unbinder {
  private MyOrdersFragment target;

  /**
   * Held so unbind can detach the listener from the view itself after the fragment's imgBack field
   * is nulled.
   */
  private View imgBackView;

  public MyOrdersFragment_ViewBinding(final MyOrdersFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    View view;
    // The arrow is looked up once and used both for the field and for the click listener. A
    // missing view, or one that is not an ImageView, makes binding fail.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onBackClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyOrdersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.imgBack = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
