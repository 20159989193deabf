/*
 * Connects HomeFragment's two image fields to views found under the source view, and sends their
 * clicks to onChickenClicked and onFeedClicked. The constructor does all the binding, and unbind
 * undoes it exactly once by clearing the fields and detaching both listeners.
 */
package com.velleren.delmon.ui.fragments.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.delmon.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Keeps the chicken view so unbind can still detach its listener after the fragment's field is
   * cleared.
   */
  private View view7f0900c1;

  /**
   * Keeps the feed view for the same reason.
   */
  private View view7f090117;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the text names the field and method
    // for that error.
    view = Utils.findRequiredView(source, R.id.chicken_img, "field 'chickenImg' and method 'onChickenClicked'");
    target.chickenImg = Utils.castView(view, R.id.chicken_img, "field 'chickenImg'", ImageView.class);
    view7f0900c1 = view;
    // The debouncing listener drops extra taps until the first is handled, so a quick double tap
    // does not start MainActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChickenClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_img, "field 'feedImg' and method 'onFeedClicked'");
    target.feedImg = Utils.castView(view, R.id.feed_img, "field 'feedImg'", ImageView.class);
    view7f090117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFeedClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chickenImg = null;
    target.feedImg = null;

    view7f0900c1.setOnClickListener(null);
    view7f0900c1 = null;
    view7f090117.setOnClickListener(null);
    view7f090117 = null;
  }
}
