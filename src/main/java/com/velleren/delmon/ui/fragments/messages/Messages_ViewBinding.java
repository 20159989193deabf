/*
 * Connects a Messages fragment to its tab strip, pager, spinner and back arrow, and routes
 * back-arrow clicks to onBackClicked. unbind clears the four fields, detaches the click listener
 * and drops the arrow reference; a second call throws.
 */
package com.velleren.delmon.ui.fragments.messages;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.delmon.R;
import com.google.android.material.tabs.TabLayout;

public class Messages_ViewBinding implements Unbinder {
  private Messages target;

  /**
   * Kept separately so unbind can remove the click listener from the view after the fragment's
   * field is cleared.
   */
  private View imgBackView;

  public Messages_ViewBinding(final Messages target, View source) {
    this.target = target;

    target.tabDots = Utils.findRequiredViewAsType(source, R.id.tabDots, "field 'tabDots'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onBackClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // A debouncing listener ignores a click that arrives too soon after an accepted one, so a fast
    // double tap calls onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    Messages target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabDots = null;
    target.pager = null;
    target.progressBar = null;
    target.imgBack = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
