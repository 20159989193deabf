/*
 * Connects an AddressListFragment to its layout: it finds and casts each required view by id into
 * the fragment's fields and attaches debounced listeners that call the fragment's back, add and
 * next handlers. The three clickable views are kept so that unbind can detach their listeners
 * after clearing the fields. A second unbind throws.
 */
package com.velleren.delmon.ui.fragments.address_list;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.delmon.R;
import com.velleren.delmon.ui.custom.ButtonWithFont;
import com.velleren.delmon.ui.custom.TextViewWithFont;

/**
 * Binds the address list's views by id and wires the debounced back, add and next clicks.
 */
public class AddressListFragment_ViewBinding implements Unbinder {
  private AddressListFragment target;

  /**
   * These three references exist only so that unbind can remove their click listeners.
   */
  private View imgBackView;

  private View btnAddNewView;

  private View btnNextView;

  public AddressListFragment_ViewBinding(final AddressListFragment target, View source) {
    this.target = target;

    View view;
    // A missing id throws here, naming both the field and the handler.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onBackClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClicked();
      }
    });
    // The list and the empty text take no clicks, so they are only found and cast.
    target.recyclerAddressList = Utils.findRequiredViewAsType(source, R.id.recycler_address_list, "field 'recyclerAddressList'", RecyclerView.class);
    target.txtviewNoAddresses = Utils.findRequiredViewAsType(source, R.id.txtview_no_addresses, "field 'txtviewNoAddresses'", TextViewWithFont.class);
    view = Utils.findRequiredView(source, R.id.btn_add_new, "field 'btnAddNew' and method 'onAddNewClicked'");
    target.btnAddNew = Utils.castView(view, R.id.btn_add_new, "field 'btnAddNew'", ButtonWithFont.class);
    btnAddNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddNewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNextClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ButtonWithFont.class);
    btnNextView = view;
    // Next is wired even when the fragment hides the button for flag 1.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNextClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddressListFragment target = this.target;
    // A binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.recyclerAddressList = null;
    target.txtviewNoAddresses = null;
    target.btnAddNew = null;
    target.btnNext = null;

    // Listeners are removed after the fields so the views stop referencing the fragment.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnAddNewView.setOnClickListener(null);
    btnAddNewView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
