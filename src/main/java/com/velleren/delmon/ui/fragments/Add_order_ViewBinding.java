/*
 * Connects Add_order's annotated fields to views in its inflated layout and routes back-image taps
 * to onBackClicked; unbind reverses this. The constructor needs the layout to exist already, and
 * unbind may run only once.
 */
package com.velleren.delmon.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.delmon.R;

public class Add_order_ViewBinding implements Unbinder {
  private Add_order target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was attached to.
   */
  private View imgBackView;

  public Add_order_ViewBinding(final Add_order target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout that drops one of these ids fails at bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.icon1 = Utils.findRequiredViewAsType(source, R.id.icon1, "field 'icon1'", ImageView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    target.delivery = Utils.findRequiredViewAsType(source, R.id.delivery, "field 'delivery'", RelativeLayout.class);
    target.icon3 = Utils.findRequiredViewAsType(source, R.id.icon3, "field 'icon3'", ImageView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.takeaway = Utils.findRequiredViewAsType(source, R.id.takeaway, "field 'takeaway'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onBackClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks that arrive before the first one is
    // handled, so a double tap pops the back stack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    Add_order target = this.target;
    // Clearing target on the first call makes a second unbind throw rather than pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.icon1 = null;
    target.txt = null;
    target.delivery = null;
    target.icon3 = null;
    target.txt2 = null;
    target.takeaway = null;
    target.imgBack = null;

    // Removing the listener drops its hold on the fragment, which the listener holds through
    // target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
