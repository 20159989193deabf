/*
 * Connects SignUpActivity's annotated fields and click handlers to views found under the given
 * root. The constructor looks up each view by id and casts it to the field's type. It also
 * attaches debouncing click listeners that call onBackClicked and onRegisterClicked.
 * findRequiredView throws when an id is missing, so the layout must contain every id listed here.
 * unbind clears the fields and listeners and may run only once.
 */
package com.velleren.delmon.ui.activity.sign_up;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.delmon.R;
import com.velleren.delmon.ui.custom.EditTextWithFont;
import com.velleren.delmon.ui.custom.TextViewWithFont;

public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so the fields can be cleared. Setting it to null marks the binding as used
   * up, and a second unbind then throws.
   */
  private SignUpActivity target;

  /**
   * Kept only so unbind can remove the listeners; the register button has no field in the
   * fragment.
   */
  private View imgBackView;

  private View registerView;

  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    // The back view is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onBackClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener lets one click through and ignores further clicks until it resets,
    // so a quick double tap calls onBackClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClicked();
      }
    });
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'phoneTxt'", TextViewWithFont.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditTextWithFont.class);
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.email_edit, "field 'emailEdit'", EditTextWithFont.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEdit'", EditTextWithFont.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The register button is bound only for its click, so it needs no cast and the clicked view is
    // passed on.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onRegisterClicked'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRegisterClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.phoneTxt = null;
    target.nameEdit = null;
    target.emailEdit = null;
    target.passwordEdit = null;
    target.progressBar = null;

    // Removing the listeners drops the views' references to the fragment, which the anonymous
    // listeners hold.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
