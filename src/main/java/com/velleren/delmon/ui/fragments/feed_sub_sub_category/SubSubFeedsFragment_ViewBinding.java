/*
 * Connects SubSubFeedsFragment's image and recycler fields to their views in an inflated layout
 * and clears both fields on unbind.
 */
package com.velleren.delmon.ui.fragments.feed_sub_sub_category;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velleren.delmon.R;

public class SubSubFeedsFragment_ViewBinding implements Unbinder {
  private SubSubFeedsFragment target;

  public SubSubFeedsFragment_ViewBinding(SubSubFeedsFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // contain both ids with these view types.
    target.productImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'productImage'", ImageView.class);
    target.recyclerCategories = Utils.findRequiredViewAsType(source, R.id.recycler_categories, "field 'recyclerCategories'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubSubFeedsFragment target = this.target;
    // The first unbind nulls target, so a repeated unbind throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling both fields drops the fragment's references to the views of the unbound layout.
    target.productImage = null;
    target.recyclerCategories = null;
  }
}
