/*
 * Binds FeedFragment's three views from an inflated layout and clears them again. The constructor
 * finds each id in source, casts it to the field's type and stores it on the fragment; unbind
 * nulls those fields and drops the target.
 */
package com.velleren.delmon.ui.fragments.feed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velleren.delmon.R;
import com.velleren.delmon.ui.custom.TextViewWithFont;

public class FeedFragment_ViewBinding implements Unbinder {
  private FeedFragment target;

  public FeedFragment_ViewBinding(FeedFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is absent or the view has
    // another type.
    target.recyclerCategories = Utils.findRequiredViewAsType(source, R.id.recycler_categories, "field 'recyclerCategories'", RecyclerView.class);
    target.imgNoProducts = Utils.findRequiredViewAsType(source, R.id.img_no_products, "field 'imgNoProducts'", ImageView.class);
    target.noProductsTxt = Utils.findRequiredViewAsType(source, R.id.no_products_txt, "field 'noProductsTxt'", TextViewWithFont.class);
  }

  @Override
  public void unbind() {
    FeedFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCategories = null;
    target.imgNoProducts = null;
    target.noProductsTxt = null;
  }
}
