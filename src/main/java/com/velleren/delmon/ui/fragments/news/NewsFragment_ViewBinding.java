/*
 * Connects NewsFragment's annotated fields to views in the inflated layout and routes back-arrow
 * clicks to onBackClicked, then undoes all of it in unbind. The back view is kept in imgBackView
 * so that unbind can remove its click listener.
 */
package com.velleren.delmon.ui.fragments.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.delmon.R;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  private View imgBackView;

  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong type,
    // naming the field in the message.
    target.emptyRedLayout = Utils.findRequiredViewAsType(source, R.id.empty_red_layout, "field 'emptyRedLayout'", LinearLayout.class);
    target.newsRecycler = Utils.findRequiredViewAsType(source, R.id.news_recycler, "field 'newsRecycler'", RecyclerView.class);
    target.fullLayout = Utils.findRequiredViewAsType(source, R.id.full_layout, "field 'fullLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onBackClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onBackClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.emptyRedLayout = null;
    target.newsRecycler = null;
    target.fullLayout = null;
    target.imgBack = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
