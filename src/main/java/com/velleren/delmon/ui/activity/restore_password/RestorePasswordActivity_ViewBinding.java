/*
 * Binds the back image, password field and progress bar, and wires the back and confirm taps.
 * unbind undoes all of this once.
 */
package com.velleren.delmon.ui.activity.restore_password;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.delmon.R;
import com.velleren.delmon.ui.custom.EditTextWithFont;

public class RestorePasswordActivity_ViewBinding implements Unbinder {
  private RestorePasswordActivity target;

  /**
   * The two clickable views are kept only so unbind can remove their listeners.
   */
  private View imgBackView;

  private View confirmView;

  public RestorePasswordActivity_ViewBinding(final RestorePasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onBackClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores a quick repeat tap, so a double tap pops only one back
    // stack entry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClicked();
      }
    });
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEdit'", EditTextWithFont.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // btn_confirm has no field in the target; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirmClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The tapped view is passed on because onConfirmClicked takes a View parameter.
        target.onConfirmClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RestorePasswordActivity target = this.target;
    // A second unbind throws instead of running again on cleared bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.passwordEdit = null;
    target.progressBar = null;

    // Removing both listeners breaks the views' references back to the fragment.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
