/*
 * Butterknife-style binder for LoginActivity. The constructor finds each required view by id and
 * assigns it to the fragment's fields. It wraps the four click handlers in debouncing listeners.
 * unbind reverses all of this once.
 */
package com.velleren.delmon.ui.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.delmon.R;
import com.velleren.delmon.ui.custom.EditTextWithFont;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  private LoginActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  private View viewImgBack;

  private View viewCreateAccount;

  private View viewForgetPassword;

  private View viewLogin;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditTextWithFont.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditTextWithFont.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    View view;
    // img_back is both a field and a click target, so it is looked up once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onBackClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClicked();
      }
    });
    // The remaining three views only carry click handlers and are not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.txt_create_account, "method 'onCreateAccountClicked'");
    viewCreateAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCreateAccountClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtview_forget, "method 'onForgetPasswordClicked'");
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onForgetPasswordClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginClicked'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLoginClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.editPassword = null;
    target.progressBar = null;
    target.imgBack = null;

    // Detaching the listeners drops the views' references back to the fragment.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewCreateAccount.setOnClickListener(null);
    viewCreateAccount = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
