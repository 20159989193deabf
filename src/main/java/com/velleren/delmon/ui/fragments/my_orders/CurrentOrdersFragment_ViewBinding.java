/*
 * Connects a CurrentOrdersFragment to its order list and its three layouts: the filled layout and
 * the two themed empty states. The constructor throws if any id is missing or has the wrong type;
 * unbind clears all four fields and throws if it is called again.
 */
package com.velleren.delmon.ui.fragments.my_orders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velleren.delmon.R;

public class CurrentOrdersFragment_ViewBinding implements Unbinder {
  private CurrentOrdersFragment target;

  public CurrentOrdersFragment_ViewBinding(CurrentOrdersFragment target, View source) {
    this.target = target;

    target.emptyRedLayout = Utils.findRequiredViewAsType(source, R.id.empty_red_layout, "field 'emptyRedLayout'", LinearLayout.class);
    target.ordersRecycler = Utils.findRequiredViewAsType(source, R.id.orders_recycler, "field 'ordersRecycler'", RecyclerView.class);
    target.fullLayout = Utils.findRequiredViewAsType(source, R.id.full_layout, "field 'fullLayout'", LinearLayout.class);
    target.emptyGreenLayout = Utils.findRequiredViewAsType(source, R.id.empty_green_layout, "field 'emptyGreenLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CurrentOrdersFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyRedLayout = null;
    target.ordersRecycler = null;
    target.fullLayout = null;
    target.emptyGreenLayout = null;
  }
}
