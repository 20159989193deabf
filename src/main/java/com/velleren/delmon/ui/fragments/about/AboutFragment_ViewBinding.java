/*
 * Assigns AboutFragment's three annotated view fields from the inflated layout and sends
 * back-image taps to onBackClicked. unbind clears those fields and the listener, and it throws if
 * called twice.
 */
package com.velleren.delmon.ui.fragments.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.delmon.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  private View imgBackView;

  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or holds another view type, so the layout must
    // contain about_txt, main_layout and img_back.
    target.aboutTxt = Utils.findRequiredViewAsType(source, R.id.about_txt, "field 'aboutTxt'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onBackClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // Stored so that unbind can remove the listener from this exact view.
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // target doubles as the bound flag, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutTxt = null;
    target.mainLayout = null;
    target.imgBack = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
