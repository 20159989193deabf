/*
 * Binds CartFragment's views and click handlers by id, then releases them. The constructor looks
 * up each required view in the inflated layout, assigns it to the fragment's field and attaches
 * debouncing click listeners for confirm, back and empty-all. unbind reverses this, clearing each
 * field, each listener and the target, so a second unbind fails.
 */
package com.velleren.delmon.ui.fragments.cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.delmon.R;
import com.velleren.delmon.ui.custom.BoldTextView;
import com.velleren.delmon.ui.custom.ButtonWithFont;
import com.velleren.delmon.ui.custom.RadioButtonWithFont;

public class CartFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as released.
   */
  private CartFragment target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View viewBtnConfirm;

  private View viewImgBack;

  /**
   * delete_all_layout has no fragment field, so this is the only reference to it.
   */
  private View viewDeleteAllLayout;

  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException, with the quoted field or method in its
    // message, when the id is missing, so a layout that drops one of these ids fails here at bind
    // time.
    target.emptyRedLayout = Utils.findRequiredViewAsType(source, R.id.empty_red_layout, "field 'emptyRedLayout'", LinearLayout.class);
    // btn_confirm is looked up once and serves both as the field, after a cast to ButtonWithFont,
    // and as the click target.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onConfirmClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", ButtonWithFont.class);
    viewBtnConfirm = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other debounced view, until
    // the main thread runs the re-enable it posts, so a fast double tap on confirm sends one
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClicked(v);
      }
    });
    target.fullLayout = Utils.findRequiredViewAsType(source, R.id.full_layout, "field 'fullLayout'", LinearLayout.class);
    target.emptyGreenLayout = Utils.findRequiredViewAsType(source, R.id.empty_green_layout, "field 'emptyGreenLayout'", LinearLayout.class);
    target.recyclerCart = Utils.findRequiredViewAsType(source, R.id.recycler_cart, "field 'recyclerCart'", RecyclerView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextView.class);
    target.txtDiscount = Utils.findRequiredViewAsType(source, R.id.txt_discount, "field 'txtDiscount'", TextView.class);
    target.txtVat = Utils.findRequiredViewAsType(source, R.id.txt_vat, "field 'txtVat'", TextView.class);
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
    target.txtDiscountPercentage = Utils.findRequiredViewAsType(source, R.id.txt_discount_percentage, "field 'txtDiscountPercentage'", TextView.class);
    target.txtVatPercentage = Utils.findRequiredViewAsType(source, R.id.txt_vat_percentage, "field 'txtVatPercentage'", TextView.class);
    target.deleteAllImg = Utils.findRequiredViewAsType(source, R.id.delete_all_img, "field 'deleteAllImg'", ImageView.class);
    target.txtTotalTitle = Utils.findRequiredViewAsType(source, R.id.txt_total_title, "field 'txtTotalTitle'", TextView.class);
    target.txtNetTotal = Utils.findRequiredViewAsType(source, R.id.txt_net_total, "field 'txtNetTotal'", TextView.class);
    target.fresh = Utils.findRequiredViewAsType(source, R.id.fresh, "field 'fresh'", BoldTextView.class);
    target.cartoons = Utils.findRequiredViewAsType(source, R.id.cartoons, "field 'cartoons'", BoldTextView.class);
    target.radioYes = Utils.findRequiredViewAsType(source, R.id.radioYes, "field 'radioYes'", RadioButtonWithFont.class);
    target.radioNo = Utils.findRequiredViewAsType(source, R.id.radioNo, "field 'radioNo'", RadioButtonWithFont.class);
    target.radioLin = Utils.findRequiredViewAsType(source, R.id.radioLin, "field 'radioLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onBackClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
    // Only the click is bound here; the handler takes any View.
    view = Utils.findRequiredView(source, R.id.delete_all_layout, "method 'onEmptyCartClicked'");
    viewDeleteAllLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmptyCartClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CartFragment target = this.target;
    // A second unbind throws at once instead of failing later on a null field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the fragment keeps no reference to the old view
    // tree.
    target.emptyRedLayout = null;
    target.btnConfirm = null;
    target.fullLayout = null;
    target.emptyGreenLayout = null;
    target.recyclerCart = null;
    target.txtTotal = null;
    target.txtDiscount = null;
    target.txtVat = null;
    target.txtTotalPrice = null;
    target.txtDiscountPercentage = null;
    target.txtVatPercentage = null;
    target.deleteAllImg = null;
    target.txtTotalTitle = null;
    target.txtNetTotal = null;
    target.fresh = null;
    target.cartoons = null;
    target.radioYes = null;
    target.radioNo = null;
    target.radioLin = null;
    target.imgBack = null;

    // Listeners are removed before the stored views are dropped, so the old views no longer call
    // into the fragment.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewDeleteAllLayout.setOnClickListener(null);
    viewDeleteAllLayout = null;
  }
}
