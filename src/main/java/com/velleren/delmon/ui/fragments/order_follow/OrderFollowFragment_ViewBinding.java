/*
 * Connects OrderFollowFragment's annotated fields to views under a given root, wires the back icon
 * to onBackClicked, and undoes both in unbind. The constructor needs the inflated layout. Each
 * required lookup fails with an exception naming the quoted field if its id is absent or has the
 * wrong type. unbind nulls every bound field and removes the click listener. A second unbind call
 * throws IllegalStateException.
 */
package com.velleren.delmon.ui.fragments.order_follow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.delmon.R;
import com.velleren.delmon.ui.custom.TextViewWithFont;

public class OrderFollowFragment_ViewBinding implements Unbinder {
  private OrderFollowFragment target;

  /**
   * Kept separately so unbind can still remove the listener after target.imgBack has been nulled.
   */
  private View imgBackView;

  public OrderFollowFragment_ViewBinding(final OrderFollowFragment target, View source) {
    this.target = target;

    View view;
    target.backgroundLayout = Utils.findRequiredViewAsType(source, R.id.background_layout, "field 'backgroundLayout'", RelativeLayout.class);
    target.txtviewPreparing = Utils.findRequiredViewAsType(source, R.id.txtview_preparing, "field 'txtviewPreparing'", TextViewWithFont.class);
    target.imgviewPreparing = Utils.findRequiredViewAsType(source, R.id.imgview_preparing, "field 'imgviewPreparing'", ImageView.class);
    target.inner2 = Utils.findRequiredViewAsType(source, R.id.inner2, "field 'inner2'", RelativeLayout.class);
    target.inner1 = Utils.findRequiredViewAsType(source, R.id.inner1, "field 'inner1'", RelativeLayout.class);
    target.txtviewOnway = Utils.findRequiredViewAsType(source, R.id.txtview_onway, "field 'txtviewOnway'", TextViewWithFont.class);
    target.inner4 = Utils.findRequiredViewAsType(source, R.id.inner4, "field 'inner4'", RelativeLayout.class);
    target.inner3 = Utils.findRequiredViewAsType(source, R.id.inner3, "field 'inner3'", RelativeLayout.class);
    target.txtviewDelivered = Utils.findRequiredViewAsType(source, R.id.txtview_delivered, "field 'txtviewDelivered'", TextViewWithFont.class);
    target.preparing6 = Utils.findRequiredViewAsType(source, R.id.preparing6, "field 'preparing6'", RelativeLayout.class);
    target.preparing5 = Utils.findRequiredViewAsType(source, R.id.preparing5, "field 'preparing5'", RelativeLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    target.chickImg = Utils.findRequiredViewAsType(source, R.id.chick_img, "field 'chickImg'", ImageView.class);
    // Bound as a plain View, so no type check is done.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // The back icon is found once, cast for the field, and reused as the click target.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onBackClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // This listener ignores further clicks until it re-enables itself on the main thread, so a
    // rapid double tap calls onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrderFollowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.backgroundLayout = null;
    target.txtviewPreparing = null;
    target.imgviewPreparing = null;
    target.inner2 = null;
    target.inner1 = null;
    target.txtviewOnway = null;
    target.inner4 = null;
    target.inner3 = null;
    target.txtviewDelivered = null;
    target.preparing6 = null;
    target.preparing5 = null;
    target.mainLayout = null;
    target.chickImg = null;
    target.line = null;
    target.imgBack = null;

    // Removing the listener stops the view from holding this binding, and through it the fragment.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
