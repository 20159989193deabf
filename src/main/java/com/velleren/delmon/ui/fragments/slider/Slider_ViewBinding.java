/*
 * Assigns Slider's slider field from the R.id.slider view, failing if that view is absent or is
 * not a SliderView. unbind clears the field and throws if the bindings were already cleared.
 */
package com.velleren.delmon.ui.fragments.slider;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velleren.delmon.R;
import com.smarteist.autoimageslider.SliderView;

public class Slider_ViewBinding implements Unbinder {
  private Slider target;

  public Slider_ViewBinding(Slider target, View source) {
    this.target = target;

    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", SliderView.class);
  }

  @Override
  public void unbind() {
    Slider target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slider = null;
  }
}
