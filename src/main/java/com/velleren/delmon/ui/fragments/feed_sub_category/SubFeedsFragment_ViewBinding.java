/*
 * Connects SubFeedsFragment's recycler field to its view in an inflated layout and clears the
 * field again on unbind.
 */
package com.velleren.delmon.ui.fragments.feed_sub_category;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velleren.delmon.R;

public class SubFeedsFragment_ViewBinding implements Unbinder {
  private SubFeedsFragment target;

  public SubFeedsFragment_ViewBinding(SubFeedsFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a RecyclerView.
    target.recyclerSubCategories = Utils.findRequiredViewAsType(source, R.id.recycler_sub_categories, "field 'recyclerSubCategories'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubFeedsFragment target = this.target;
    // target is nulled by the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerSubCategories = null;
  }
}
