/*
 * Connects an AddressDetailsFragment to its inflated layout. The constructor looks up each
 * required view by id in the source, casts it into the fragment's fields and attaches debounced
 * click listeners to the back and confirm views. It keeps both clickable views so that unbind can
 * detach their listeners. Unbind then clears every field it set, and it can be called only once
 * per binding.
 */
package com.velleren.delmon.ui.fragments.address_details;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.delmon.R;
import com.velleren.delmon.ui.custom.ButtonWithFont;
import com.velleren.delmon.ui.custom.TextViewWithFont;

/**
 * Binds the address form's views by id and wires the debounced back and confirm clicks.
 */
public class AddressDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private AddressDetailsFragment target;

  /**
   * Held only so unbind can remove this view's listener.
   */
  private View imgBackView;

  /**
   * Held for the same reason as imgBackView.
   */
  private View btnConfirmAddressView;

  public AddressDetailsFragment_ViewBinding(final AddressDetailsFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description text names the field and the
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onBackClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores a tap that arrives while an earlier debounced tap is still
    // being handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClicked();
      }
    });
    // Finds the view and casts it in one step, and throws if the view is absent or of another
    // type.
    target.regionSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_region, "field 'regionSpinner'", Spinner.class);
    target.phoneNumEditText = Utils.findRequiredViewAsType(source, R.id.edittext_phone_num, "field 'phoneNumEditText'", EditText.class);
    target.areaEditText = Utils.findRequiredViewAsType(source, R.id.edittext_area, "field 'areaEditText'", EditText.class);
    target.compoundEditText = Utils.findRequiredViewAsType(source, R.id.edittext_compound, "field 'compoundEditText'", EditText.class);
    target.wayEditText = Utils.findRequiredViewAsType(source, R.id.edittext_way, "field 'wayEditText'", EditText.class);
    target.flatOfficeEditText = Utils.findRequiredViewAsType(source, R.id.edittext_flat_office, "field 'flatOfficeEditText'", EditText.class);
    target.notesEditText = Utils.findRequiredViewAsType(source, R.id.edittext_notes, "field 'notesEditText'", EditText.class);
    // These labels must be declared as TextViewWithFont in the layout, or the cast fails at bind
    // time.
    target.txtBlock = Utils.findRequiredViewAsType(source, R.id.txt_block, "field 'txtBlock'", TextViewWithFont.class);
    target.txtBuilding = Utils.findRequiredViewAsType(source, R.id.txt_building, "field 'txtBuilding'", TextViewWithFont.class);
    target.txtFlat = Utils.findRequiredViewAsType(source, R.id.txt_flat, "field 'txtFlat'", TextViewWithFont.class);
    target.txtNote = Utils.findRequiredViewAsType(source, R.id.txt_note, "field 'txtNote'", TextViewWithFont.class);
    target.txtPhoneNum = Utils.findRequiredViewAsType(source, R.id.txt_phone_num, "field 'txtPhoneNum'", TextViewWithFont.class);
    target.txtRegion = Utils.findRequiredViewAsType(source, R.id.txt_region, "field 'txtRegion'", TextViewWithFont.class);
    target.txtRoad = Utils.findRequiredViewAsType(source, R.id.txt_road, "field 'txtRoad'", TextViewWithFont.class);
    // The confirm button must be a ButtonWithFont in the layout.
    view = Utils.findRequiredView(source, R.id.btn_confirm_address, "field 'btnConfirmAddress' and method 'onConfirmAddressClicked'");
    target.btnConfirmAddress = Utils.castView(view, R.id.btn_confirm_address, "field 'btnConfirmAddress'", ButtonWithFont.class);
    btnConfirmAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Unlike back, confirm receives the tapped view.
        target.onConfirmAddressClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddressDetailsFragment target = this.target;
    // A second unbind fails here instead of clearing fields that already belong to nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding is spent even if a later step throws.
    this.target = null;

    target.imgBack = null;
    target.regionSpinner = null;
    target.phoneNumEditText = null;
    target.areaEditText = null;
    target.compoundEditText = null;
    target.wayEditText = null;
    target.flatOfficeEditText = null;
    target.notesEditText = null;
    target.txtBlock = null;
    target.txtBuilding = null;
    target.txtFlat = null;
    target.txtNote = null;
    target.txtPhoneNum = null;
    target.txtRegion = null;
    target.txtRoad = null;
    target.btnConfirmAddress = null;

    // Listeners are removed so the views no longer hold the fragment through the anonymous
    // listeners.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnConfirmAddressView.setOnClickListener(null);
    btnConfirmAddressView = null;
  }
}
