/*
 * Binds Complains' image, message, recycler and progress bar fields to views by id and type, and
 * clears them in unbind. No click handling is attached.
 */
package com.velleren.delmon.ui.fragments.messages;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velleren.delmon.R;
import com.velleren.delmon.ui.custom.BoldTextView;

public class Complains_ViewBinding implements Unbinder {
  private Complains target;

  @UiThread
  public Complains_ViewBinding(Complains target, View source) {
    this.target = target;

    // Each lookup throws on a missing id or wrong type, which stops the remaining fields from
    // being set.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", BoldTextView.class);
    target.recyclerCart = Utils.findRequiredViewAsType(source, R.id.recycler_cart, "field 'recyclerCart'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Complains target = this.target;
    // Unbinding is allowed once per binding; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, these fragment fields stay null until a new binding is made.
    target.image = null;
    target.message = null;
    target.recyclerCart = null;
    target.progressBar = null;
  }
}
