/*
 * Fills Complains_Detaills' seven view fields from the source view by id and expected type, and
 * clears them all in unbind. It sets no listeners; the fragment's initUI uses these fields to
 * attach its own send and editor listeners.
 */
package com.velleren.delmon.ui.fragments.messages;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velleren.delmon.R;
import com.velleren.delmon.ui.custom.ButtonWithFont;
import com.velleren.delmon.ui.custom.EditTextWithFont;

public class Complains_Detaills_ViewBinding implements Unbinder {
  private Complains_Detaills target;

  @UiThread
  public Complains_Detaills_ViewBinding(Complains_Detaills target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type, so no
    // later fields are set after a failure.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", EditTextWithFont.class);
    target.m = Utils.findRequiredViewAsType(source, R.id.m, "field 'm'", RelativeLayout.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", ButtonWithFont.class);
    target.ss = Utils.findRequiredViewAsType(source, R.id.ss, "field 'ss'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Complains_Detaills target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the fragment's view fields are null until a new binding is made, so its
    // views are no longer held through them.
    target.container = null;
    target.scrollview = null;
    target.comment = null;
    target.m = null;
    target.send = null;
    target.ss = null;
    target.progressBar = null;
  }
}
