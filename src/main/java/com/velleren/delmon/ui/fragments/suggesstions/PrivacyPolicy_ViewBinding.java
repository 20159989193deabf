/*
 * Assigns PrivacyPolicy's imgBack, txt and progressBar from the views with matching ids; each
 * lookup fails if its view is missing or of another type. unbind nulls all three fields and drops
 * the target, so a second call throws.
 */
package com.velleren.delmon.ui.fragments.suggesstions;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velleren.delmon.R;

public class PrivacyPolicy_ViewBinding implements Unbinder {
  private PrivacyPolicy target;

  public PrivacyPolicy_ViewBinding(PrivacyPolicy target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PrivacyPolicy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above turns any later unbind into an IllegalStateException.
    this.target = null;

    target.imgBack = null;
    target.txt = null;
    target.progressBar = null;
  }
}
