/*
 * Connects CallUsFragment's view fields to the views of an inflated layout and clears them again.
 * The constructor finds each id under source, checks its type and assigns it to the matching
 * field; a missing or mistyped view fails there with a message naming the field. The back image
 * also gets a click listener that calls onBackClicked, and that view is kept so unbind can detach
 * it. unbind nulls target first, so a second call throws IllegalStateException, then nulls each
 * field.
 */
package com.velleren.delmon.ui.fragments.call_us;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.delmon.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CallUsFragment_ViewBinding implements Unbinder {
  private CallUsFragment target;

  /**
   * Kept only so unbind can remove the click listener it gave the back image.
   */
  private View imgBackView;

  @UiThread
  public CallUsFragment_ViewBinding(final CallUsFragment target, View source) {
    this.target = target;

    // Direct assignment works because the fragment's bound fields are package-private and this
    // class is in the same package.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", CircleImageView.class);
    target.addressImg = Utils.findRequiredViewAsType(source, R.id.address_img, "field 'addressImg'", ImageView.class);
    target.addressTxt = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'addressTxt'", TextView.class);
    target.phoneImg = Utils.findRequiredViewAsType(source, R.id.phone_img, "field 'phoneImg'", ImageView.class);
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'phoneTxt'", TextView.class);
    target.phoneTxt1 = Utils.findRequiredViewAsType(source, R.id.phone_txt1, "field 'phoneTxt1'", TextView.class);
    target.mailImg = Utils.findRequiredViewAsType(source, R.id.mail_img, "field 'mailImg'", ImageView.class);
    target.mailTxt = Utils.findRequiredViewAsType(source, R.id.mail_txt, "field 'mailTxt'", TextView.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", ImageView.class);
    target.webTxt = Utils.findRequiredViewAsType(source, R.id.web_txt, "field 'webTxt'", TextView.class);
    target.face = Utils.findRequiredViewAsType(source, R.id.face, "field 'face'", ImageView.class);
    target.faceTxt = Utils.findRequiredViewAsType(source, R.id.face_txt, "field 'faceTxt'", TextView.class);
    target.insta = Utils.findRequiredViewAsType(source, R.id.insta, "field 'insta'", ImageView.class);
    target.instaTxt = Utils.findRequiredViewAsType(source, R.id.insta_txt, "field 'instaTxt'", TextView.class);
    target.twit = Utils.findRequiredViewAsType(source, R.id.twit, "field 'twit'", ImageView.class);
    target.twiTxt = Utils.findRequiredViewAsType(source, R.id.twi_txt, "field 'twiTxt'", TextView.class);
    target.rel1 = Utils.findRequiredViewAsType(source, R.id.rel1, "field 'rel1'", RelativeLayout.class);
    target.rel2 = Utils.findRequiredViewAsType(source, R.id.rel2, "field 'rel2'", RelativeLayout.class);
    // Looked up as a plain View first because it serves both the imgBack field and the click
    // binding; the cast to ImageView follows.
    View view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onBackClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap pops the back stack
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CallUsFragment target = this.target;
    // Clearing target before the fields marks the binding as spent; any later unbind fails here
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.imgLogo = null;
    target.addressImg = null;
    target.addressTxt = null;
    target.phoneImg = null;
    target.phoneTxt = null;
    target.phoneTxt1 = null;
    target.mailImg = null;
    target.mailTxt = null;
    target.web = null;
    target.webTxt = null;
    target.face = null;
    target.faceTxt = null;
    target.insta = null;
    target.instaTxt = null;
    target.twit = null;
    target.twiTxt = null;
    target.rel1 = null;
    target.rel2 = null;
    target.imgBack = null;

    // Removing the listener stops the anonymous class, which holds the fragment, from staying
    // attached to the view.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
