/*
 * Connects a Message_tab fragment to the four views of its inflated layout and later releases
 * them. The constructor assigns each field from the source view, and unbind clears the fields so
 * the fragment no longer holds the views.
 */
package com.velleren.delmon.ui.fragments.messages;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velleren.delmon.R;
import com.velleren.delmon.ui.custom.TextViewWithFont;

public class Message_tab_ViewBinding implements Unbinder {
  private Message_tab target;

  /**
   * Each lookup throws if the id is missing from the layout or the view is not of the requested
   * type, so the layout must contain all four views.
   */
  public Message_tab_ViewBinding(Message_tab target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextViewWithFont.class);
    target.recyclerCart = Utils.findRequiredViewAsType(source, R.id.recycler_cart, "field 'recyclerCart'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    Message_tab target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.message = null;
    target.recyclerCart = null;
    target.progressBar = null;
  }
}
