/*
 * Connects EnterPhoneActivity's view fields and click handlers to the views under a given root,
 * and undoes the connection in unbind. The constructor finds each required view by id, casts it to
 * the field's type and assigns it to the target. It also installs debouncing click listeners that
 * forward to the target's handler methods. The three clickable views are kept so unbind can detach
 * their listeners. unbind may run only once.
 */
package com.velleren.delmon.ui.activity.enter_phone;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.delmon.R;
import com.velleren.delmon.ui.custom.ButtonWithFont;
import com.velleren.delmon.ui.custom.EditTextWithFont;
import com.velleren.delmon.ui.custom.TextViewWithFont;

public class EnterPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private EnterPhoneActivity target;

  private View signupBtnView;

  private View imgBackView;

  /**
   * Kept only to detach its listener; the target has no field for this view.
   */
  private View loginView;

  @UiThread
  public EnterPhoneActivity_ViewBinding(EnterPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view has a different type.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextViewWithFont.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditTextWithFont.class);
    target.txtDontHaveAccount = Utils.findRequiredViewAsType(source, R.id.txt_dont_have_account, "field 'txtDontHaveAccount'", TextViewWithFont.class);
    target.loginTxt = Utils.findRequiredViewAsType(source, R.id.login_txt, "field 'loginTxt'", TextViewWithFont.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.signup_btn, "field 'signupBtn' and method 'onSignUpClicked'");
    target.signupBtn = Utils.castView(view, R.id.signup_btn, "field 'signupBtn'", ButtonWithFont.class);
    signupBtnView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap sends a single phone check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignUpClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onBackClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
    // Bound for its click only, forwarding to onLoginClicked.
    view = Utils.findRequiredView(source, R.id.login, "method 'onLoginClicked'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterPhoneActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.phoneEdit = null;
    target.txtDontHaveAccount = null;
    target.loginTxt = null;
    target.progressBar = null;
    target.signupBtn = null;
    target.imgBack = null;

    // Removing the listeners stops the views from holding onto the fragment after unbinding.
    signupBtnView.setOnClickListener(null);
    signupBtnView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
