/*
 * Binds FavouriteFragment's fields to views found by id inside the given root view, and connects
 * the back image to onBackClicked through a debouncing click listener. unbind clears the same
 * fields and that listener and detaches the fragment, so it can succeed only once.
 */
package com.velleren.delmon.ui.fragments.favourite;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.delmon.R;

public class FavouriteFragment_ViewBinding implements Unbinder {
  private FavouriteFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View imgBackView;

  public FavouriteFragment_ViewBinding(final FavouriteFragment target, View source) {
    this.target = target;

    View view;
    target.emptyRedLayout = Utils.findRequiredViewAsType(source, R.id.empty_red_layout, "field 'emptyRedLayout'", LinearLayout.class);
    target.fullLayout = Utils.findRequiredViewAsType(source, R.id.full_layout, "field 'fullLayout'", LinearLayout.class);
    target.emptyGreenLayout = Utils.findRequiredViewAsType(source, R.id.empty_green_layout, "field 'emptyGreenLayout'", LinearLayout.class);
    target.favRecycler = Utils.findRequiredViewAsType(source, R.id.fav_recycler, "field 'favRecycler'", RecyclerView.class);
    // The description string names both the field and the method, and it is used in the error if
    // the view with this id is missing.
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
    FavouriteFragment target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyRedLayout = null;
    target.fullLayout = null;
    target.emptyGreenLayout = null;
    target.favRecycler = null;
    target.imgBack = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
