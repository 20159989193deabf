/*
 * Binds the search screen's views from a root view into SearchFragment's fields, wires the back
 * image to onBackClicked, and undoes both on unbind. Each lookup uses findRequiredViewAsType,
 * which fails with the given field description if the id is missing or the view has the wrong
 * type. The back view is kept in backView because unbind needs it to remove the click listener
 * after the target's fields are cleared.
 */
package com.velleren.delmon.ui.fragments.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.delmon.R;
import com.velleren.delmon.ui.custom.EditTextWithFont;
import com.velleren.delmon.ui.custom.TextViewWithFont;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  private View backView;

  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditTextWithFont.class);
    target.txtviewEmpty1 = Utils.findRequiredViewAsType(source, R.id.txtview_empty1, "field 'txtviewEmpty1'", TextViewWithFont.class);
    target.emptyRedLayout = Utils.findRequiredViewAsType(source, R.id.empty_red_layout, "field 'emptyRedLayout'", LinearLayout.class);
    target.favRecycler = Utils.findRequiredViewAsType(source, R.id.fav_recycler, "field 'favRecycler'", RecyclerView.class);
    target.fullLayout = Utils.findRequiredViewAsType(source, R.id.full_layout, "field 'fullLayout'", LinearLayout.class);
    target.txtviewEmpty = Utils.findRequiredViewAsType(source, R.id.txtview_empty, "field 'txtviewEmpty'", TextViewWithFont.class);
    target.emptyGreenLayout = Utils.findRequiredViewAsType(source, R.id.empty_green_layout, "field 'emptyGreenLayout'", LinearLayout.class);
    View view;
    // The back image is found once as a plain View, so the same instance is cast into imgBack and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onBackClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.txtviewEmpty1 = null;
    target.emptyRedLayout = null;
    target.favRecycler = null;
    target.fullLayout = null;
    target.txtviewEmpty = null;
    target.emptyGreenLayout = null;
    target.imgBack = null;

    // Removing the listener drops its reference to target, so the view no longer holds the
    // fragment.
    backView.setOnClickListener(null);
    backView = null;
  }
}
