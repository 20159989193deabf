/*
 * Connects VerificationActivity's view fields to views found by id in the given source view and
 * routes taps on the back image to onBackClicked. Every lookup is required, so the source must
 * already hold all these ids or construction throws. unbind clears every field and the back
 * listener. It may run only once, because target doubles as the "still bound" flag.
 */
package com.velleren.delmon.ui.activity.verification;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.delmon.R;
import com.velleren.delmon.ui.custom.ButtonWithFont;
import com.velleren.delmon.ui.custom.TextViewWithFont;

public class VerificationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private VerificationActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View imgBackView;

  public VerificationActivity_ViewBinding(final VerificationActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the id is absent from the source.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onBackClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops further taps until the current one is handled, so a quick
    // double tap calls onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClicked();
      }
    });
    // Each lookup also casts to the given class and throws with the field name if the view has
    // another type.
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    // Six code digit inputs, each bound with its own wrapping RelativeLayout.
    target.digit1 = Utils.findRequiredViewAsType(source, R.id.digit1, "field 'digit1'", EditText.class);
    target.rel1 = Utils.findRequiredViewAsType(source, R.id.rel1, "field 'rel1'", RelativeLayout.class);
    target.digit2 = Utils.findRequiredViewAsType(source, R.id.digit2, "field 'digit2'", EditText.class);
    target.rel2 = Utils.findRequiredViewAsType(source, R.id.rel2, "field 'rel2'", RelativeLayout.class);
    target.digit3 = Utils.findRequiredViewAsType(source, R.id.digit3, "field 'digit3'", EditText.class);
    target.rel3 = Utils.findRequiredViewAsType(source, R.id.rel3, "field 'rel3'", RelativeLayout.class);
    target.digit4 = Utils.findRequiredViewAsType(source, R.id.digit4, "field 'digit4'", EditText.class);
    target.rel4 = Utils.findRequiredViewAsType(source, R.id.rel4, "field 'rel4'", RelativeLayout.class);
    target.digit5 = Utils.findRequiredViewAsType(source, R.id.digit5, "field 'digit5'", EditText.class);
    target.rel5 = Utils.findRequiredViewAsType(source, R.id.rel5, "field 'rel5'", RelativeLayout.class);
    target.digit6 = Utils.findRequiredViewAsType(source, R.id.digit6, "field 'digit6'", EditText.class);
    target.rel6 = Utils.findRequiredViewAsType(source, R.id.rel6, "field 'rel6'", RelativeLayout.class);
    target.digits = Utils.findRequiredViewAsType(source, R.id.digits, "field 'digits'", RelativeLayout.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.resendTxt = Utils.findRequiredViewAsType(source, R.id.resend_txt, "field 'resendTxt'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relativeLayout'", RelativeLayout.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.whatsapp = Utils.findRequiredViewAsType(source, R.id.whatsapp, "field 'whatsapp'", TextViewWithFont.class);
    target.btnWhatsapp = Utils.findRequiredViewAsType(source, R.id.btn_whatsapp, "field 'btnWhatsapp'", ButtonWithFont.class);
    target.sms = Utils.findRequiredViewAsType(source, R.id.sms, "field 'sms'", ButtonWithFont.class);
    // The id verification_Contact_btn is bound to the field whatsAppContact, so renaming either
    // one means editing this line.
    target.whatsAppContact = Utils.findRequiredViewAsType(source, R.id.verification_Contact_btn, "field 'whatsAppContact'", Button.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is already null.
    VerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected once the activity lets go of its
    // layout.
    target.imgBack = null;
    target.txt2 = null;
    target.digit1 = null;
    target.rel1 = null;
    target.digit2 = null;
    target.rel2 = null;
    target.digit3 = null;
    target.rel3 = null;
    target.digit4 = null;
    target.rel4 = null;
    target.digit5 = null;
    target.rel5 = null;
    target.digit6 = null;
    target.rel6 = null;
    target.digits = null;
    target.txt3 = null;
    target.icon = null;
    target.resendTxt = null;
    target.relativeLayout = null;
    target.btn = null;
    target.btn1 = null;
    target.progressBar = null;
    target.background = null;
    target.back = null;
    target.scroll = null;
    target.whatsapp = null;
    target.btnWhatsapp = null;
    target.sms = null;
    target.whatsAppContact = null;

    // Removing the listener breaks the link from the view back to the anonymous class that holds
    // target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
