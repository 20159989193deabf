/*
 * Wires the profile fragment's ten views into its fields and routes clicks on img_back to
 * onBackClicked; unbind undoes both.
 */
package com.velleren.delmon.ui.fragments.my_profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.delmon.R;
import com.velleren.delmon.ui.custom.ButtonWithFont;

public class MyProfileFragment_ViewBinding implements Unbinder {
  private MyProfileFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view it was attached to.
   */
  private View imgBackView;

  /**
   * Every lookup is required, so the fragment's layout must contain all ten ids, or binding fails
   * with an exception that names the field.
   */
  public MyProfileFragment_ViewBinding(final MyProfileFragment target, View source) {
    this.target = target;

    View view;
    target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", ImageView.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", TextView.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEdit'", TextView.class);
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.email_edit, "field 'emailEdit'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // img_back is looked up once as a plain View and then cast, because the same view serves both
    // the imgBack field and the click binding.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onBackClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // ButterKnife's debouncing listener ignores a click that follows an accepted one too closely,
    // so a quick double tap calls onBackClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClicked();
      }
    });
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", ButtonWithFont.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'deleteBtn'", ButtonWithFont.class);
  }

  @Override
  public void unbind() {
    MyProfileFragment target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user = null;
    target.nameEdit = null;
    target.passwordEdit = null;
    target.emailEdit = null;
    target.progressBar = null;
    target.phoneEdit = null;
    target.back = null;
    target.imgBack = null;
    target.saveBtn = null;
    target.deleteBtn = null;

    // Clearing the listener drops the view's reference, through the anonymous listener, to the
    // fragment.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
