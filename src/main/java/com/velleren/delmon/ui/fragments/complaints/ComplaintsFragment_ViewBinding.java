/*
 * Connects ComplaintsFragment's annotated fields to views found under a layout root and routes
 * clicks on the send button to onSendClicked. The constructor looks up each view by id and
 * requires its type. unbind releases the same references and the click listener, and it may be
 * called only once.
 */
package com.velleren.delmon.ui.fragments.complaints;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.delmon.R;
import com.velleren.delmon.ui.custom.ButtonWithFont;
import com.velleren.delmon.ui.custom.EditTextWithFont;

public class ComplaintsFragment_ViewBinding implements Unbinder {
  private ComplaintsFragment target;

  private View view7f0900a8;

  public ComplaintsFragment_ViewBinding(final ComplaintsFragment target, View source) {
    this.target = target;

    View view;
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditTextWithFont.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    // The send button is looked up once and shared by the field, the listener and view7f0900a8,
    // which unbind needs in order to detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onSendClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", ButtonWithFont.class);
    view7f0900a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClicked(p0);
      }
    });
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
  }

  @Override
  public void unbind() {
    ComplaintsFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTitle = null;
    target.imgBackground = null;
    target.btnSend = null;
    target.editContent = null;

    view7f0900a8.setOnClickListener(null);
    view7f0900a8 = null;
  }
}
