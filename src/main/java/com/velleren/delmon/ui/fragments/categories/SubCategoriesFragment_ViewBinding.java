/*
 * Binds a SubCategoriesFragment's single RecyclerView by id and clears that field on unbind, which
 * may run only once.
 */
package com.velleren.delmon.ui.fragments.categories;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velleren.delmon.R;

public class SubCategoriesFragment_ViewBinding implements Unbinder {
  private SubCategoriesFragment target;

  public SubCategoriesFragment_ViewBinding(SubCategoriesFragment target, View source) {
    this.target = target;

    // Throws if recycler_view is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubCategoriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target marks the binding as spent.
    this.target = null;

    target.recyclerView = null;
  }
}
