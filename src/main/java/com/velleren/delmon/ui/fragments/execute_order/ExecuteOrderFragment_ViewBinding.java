/*
 * Binds an order-confirmation screen's widgets and two click handlers to an ExecuteOrderFragment
 * from an inflated root view, and releases them again. The constructor looks up each view by
 * resource id, casts it to the type of the matching fragment field and assigns it. The confirm
 * button and the back image also get debounced click listeners that call back into the fragment.
 * unbind reverses this by nulling every field and listener, and it may run only once per binding.
 */
package com.velleren.delmon.ui.fragments.execute_order;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.delmon.R;
import com.velleren.delmon.ui.custom.BoldTextView;
import com.velleren.delmon.ui.custom.ButtonWithFont;
import com.velleren.delmon.ui.custom.TextViewWithFont;

public class ExecuteOrderFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private ExecuteOrderFragment target;

  /**
   * Kept so unbind can detach the confirm button's listener after the fragment's own field has
   * been cleared.
   */
  private View viewBtnExecuteOrder;

  /**
   * Plays the same role as the confirm button reference, for the back image.
   */
  private View viewImgBack;

  /**
   * source must be the root that contains every listed id. A missing id or a view of the wrong
   * class makes the lookup throw, and the quoted field name in each call appears in that error
   * message.
   */
  public ExecuteOrderFragment_ViewBinding(final ExecuteOrderFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerCartItems = Utils.findRequiredViewAsType(source, R.id.recycler_cart_items, "field 'recyclerCartItems'", RecyclerView.class);
    target.recyclerPayment = Utils.findRequiredViewAsType(source, R.id.recycler_payment, "field 'recyclerPayment'", RecyclerView.class);
    target.itemCardview = Utils.findRequiredViewAsType(source, R.id.item_cardview, "field 'itemCardview'", CardView.class);
    target.txtTotalTitle = Utils.findRequiredViewAsType(source, R.id.txt_total_title, "field 'txtTotalTitle'", TextViewWithFont.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextViewWithFont.class);
    target.txtDiscountPercentage = Utils.findRequiredViewAsType(source, R.id.txt_discount_percentage, "field 'txtDiscountPercentage'", TextViewWithFont.class);
    target.txtDiscount = Utils.findRequiredViewAsType(source, R.id.txt_discount, "field 'txtDiscount'", TextViewWithFont.class);
    target.txtVatPercentage = Utils.findRequiredViewAsType(source, R.id.txt_vat_percentage, "field 'txtVatPercentage'", TextViewWithFont.class);
    target.txtVat = Utils.findRequiredViewAsType(source, R.id.txt_vat, "field 'txtVat'", TextViewWithFont.class);
    target.txtNetTotal = Utils.findRequiredViewAsType(source, R.id.txt_net_total, "field 'txtNetTotal'", TextViewWithFont.class);
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txtTotalPrice'", TextViewWithFont.class);
    target.deliveryDataCardview = Utils.findRequiredViewAsType(source, R.id.delivery_data_cardview, "field 'deliveryDataCardview'", CardView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    // The button is fetched as a plain View first, so the same reference can be stored, cast into
    // the fragment field and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_execute_order, "field 'btnExecuteOrder' and method 'onConfirmClicked'");
    target.btnExecuteOrder = Utils.castView(view, R.id.btn_execute_order, "field 'btnExecuteOrder'", ButtonWithFont.class);
    viewBtnExecuteOrder = view;
    // The debouncing listener ignores further taps until the current one has been processed on the
    // main thread, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed through to the fragment's handler.
        target.onConfirmClicked(v);
      }
    });
    target.txtUserData = Utils.findRequiredViewAsType(source, R.id.txt_user_data, "field 'txtUserData'", BoldTextView.class);
    target.txtUsername = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'txtUsername'", TextViewWithFont.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextViewWithFont.class);
    target.txtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txt_phone_number, "field 'txtPhoneNumber'", TextViewWithFont.class);
    target.txtviewCharge = Utils.findRequiredViewAsType(source, R.id.txtview_charge, "field 'txtviewCharge'", TextViewWithFont.class);
    target.txtviewChargevalue = Utils.findRequiredViewAsType(source, R.id.txtview_chargevalue, "field 'txtviewChargevalue'", TextViewWithFont.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onBackClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the confirm handler, the back handler takes no argument.
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ExecuteOrderFragment target = this.target;
    // A second call finds target already null and fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the fragment.
    this.target = null;

    target.recyclerCartItems = null;
    target.recyclerPayment = null;
    target.itemCardview = null;
    target.txtTotalTitle = null;
    target.txtTotal = null;
    target.txtDiscountPercentage = null;
    target.txtDiscount = null;
    target.txtVatPercentage = null;
    target.txtVat = null;
    target.txtNetTotal = null;
    target.txtTotalPrice = null;
    target.deliveryDataCardview = null;
    target.scrollView = null;
    target.btnExecuteOrder = null;
    target.txtUserData = null;
    target.txtUsername = null;
    target.txtAddress = null;
    target.txtPhoneNumber = null;
    target.txtviewCharge = null;
    target.txtviewChargevalue = null;
    target.imgBack = null;

    // Listeners are removed through the stored views because the fragment's button and image
    // fields were nulled above.
    viewBtnExecuteOrder.setOnClickListener(null);
    viewBtnExecuteOrder = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
