/*
 * Connects MapFragment's btnNext to the R.id.btn_next view and forwards its clicks to
 * onNextClicked through a DebouncingOnClickListener, which suppresses rapid repeat clicks. unbind
 * reverses this and may be called only once.
 */
package com.velleren.delmon.ui.fragments.select_address;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.delmon.R;
import com.velleren.delmon.ui.custom.ButtonWithFont;

public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View view7f0900a6;

  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNextClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ButtonWithFont.class);
    view7f0900a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNextClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MapFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;

    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
  }
}
