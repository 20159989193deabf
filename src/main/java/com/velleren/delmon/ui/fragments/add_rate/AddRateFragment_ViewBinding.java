/*
 * Connects AddRateFragment to its layout. The constructor looks up each required view by id and
 * stores it in the fragment's fields. It also wires the rate and back buttons to the fragment's
 * click handlers through debouncing listeners. unbind reverses this by clearing the fields and
 * detaching the listeners, so the fragment no longer holds the views.
 */
package com.velleren.delmon.ui.fragments.add_rate;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.delmon.R;
import com.velleren.delmon.ui.custom.ButtonWithFont;
import com.velleren.delmon.ui.custom.EditTextWithFont;

public class AddRateFragment_ViewBinding implements Unbinder {
  private AddRateFragment target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners after the
   * fragment's own fields are nulled.
   */
  private View rateView;

  private View imgBackView;

  public AddRateFragment_ViewBinding(final AddRateFragment target, View source) {
    this.target = target;

    View view;
    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", RatingBar.class);
    target.addComment = Utils.findRequiredViewAsType(source, R.id.add_comment, "field 'addComment'", EditTextWithFont.class);
    view = Utils.findRequiredView(source, R.id.rate, "field 'rate' and method 'onAddRateClicked'");
    target.rate = Utils.castView(view, R.id.rate, "field 'rate'", ButtonWithFont.class);
    rateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddRateClicked(clickedView);
      }
    });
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
    AddRateFragment target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rating = null;
    target.addComment = null;
    target.rate = null;
    target.imgBack = null;

    rateView.setOnClickListener(null);
    rateView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
