/*
 * Binds the four layout views of the previous-orders screen into the fragment's fields and clears
 * them on unbind.
 */
package com.velleren.delmon.ui.fragments.my_orders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velleren.delmon.R;

public class PreviousOrdersFragment_ViewBinding implements Unbinder {
  private PreviousOrdersFragment target;

  /**
   * Each lookup is required, so a layout missing any of these ids fails here instead of leaving a
   * null field.
   */
  public PreviousOrdersFragment_ViewBinding(PreviousOrdersFragment target, View source) {
    this.target = target;

    target.emptyRedLayout = Utils.findRequiredViewAsType(source, R.id.empty_red_layout, "field 'emptyRedLayout'", LinearLayout.class);
    target.ordersRecycler = Utils.findRequiredViewAsType(source, R.id.orders_recycler, "field 'ordersRecycler'", RecyclerView.class);
    target.fullLayout = Utils.findRequiredViewAsType(source, R.id.full_layout, "field 'fullLayout'", LinearLayout.class);
    target.emptyGreenLayout = Utils.findRequiredViewAsType(source, R.id.empty_green_layout, "field 'emptyGreenLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PreviousOrdersFragment target = this.target;
    // A second unbind throws, since target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyRedLayout = null;
    target.ordersRecycler = null;
    target.fullLayout = null;
    target.emptyGreenLayout = null;
  }
}
