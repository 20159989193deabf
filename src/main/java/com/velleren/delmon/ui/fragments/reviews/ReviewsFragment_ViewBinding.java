/*
 * Binds the reviews screen's recycler and layout views from a root view into ReviewsFragment's
 * fields, and sets those fields back to null on unbind.
 */
package com.velleren.delmon.ui.fragments.reviews;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velleren.delmon.R;

public class ReviewsFragment_ViewBinding implements Unbinder {
  private ReviewsFragment target;

  public ReviewsFragment_ViewBinding(ReviewsFragment target, View source) {
    this.target = target;

    target.recyclerReviews = Utils.findRequiredViewAsType(source, R.id.recycler_reviews, "field 'recyclerReviews'", RecyclerView.class);
    target.fullLayout = Utils.findRequiredViewAsType(source, R.id.full_layout, "field 'fullLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReviewsFragment target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerReviews = null;
    target.fullLayout = null;
  }
}
