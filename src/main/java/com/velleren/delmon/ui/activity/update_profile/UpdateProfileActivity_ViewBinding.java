/*
 * Connects UpdateProfileActivity's fields and click handlers to the views under the given root.
 * The back arrow and the profile image are both fields and click targets. The save button is only
 * a click target, and the four text fields and the progress bar are only fields. Every id is
 * looked up as required and throws if the layout lacks it, so both theme layouts need all of these
 * ids. unbind clears the fields and the listeners, and it throws if called twice.
 */
package com.velleren.delmon.ui.activity.update_profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.delmon.R;
import com.velleren.delmon.ui.custom.EditTextWithFont;

public class UpdateProfileActivity_ViewBinding implements Unbinder {
  /**
   * Not null while bound. unbind sets it to null first, so a repeated call fails straight away.
   */
  private UpdateProfileActivity target;

  private View imgBackView;

  /**
   * Kept only so unbind can remove the image view's listener.
   */
  private View userView;

  private View saveView;

  public UpdateProfileActivity_ViewBinding(final UpdateProfileActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onBackClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClicked();
      }
    });
    // The image view opens the camera or gallery sheet through onImageClicked, which receives the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.user, "field 'user' and method 'onImageClicked'");
    target.user = Utils.castView(view, R.id.user, "field 'user'", ImageView.class);
    userView = view;
    // The debouncing listener ignores a click that follows another before it resets, so a quick
    // double tap opens only one sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onImageClicked(clicked);
      }
    });
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditTextWithFont.class);
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.email_edit, "field 'emailEdit'", EditTextWithFont.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEdit'", EditTextWithFont.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditTextWithFont.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The save button is found by id only, and the clicked view is handed to onSaveClicked.
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onSaveClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSaveClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.user = null;
    target.nameEdit = null;
    target.emailEdit = null;
    target.passwordEdit = null;
    target.phoneEdit = null;
    target.progressBar = null;

    // Removing the listeners drops the views' references to the fragment, which the anonymous
    // listeners hold.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    userView.setOnClickListener(null);
    userView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
