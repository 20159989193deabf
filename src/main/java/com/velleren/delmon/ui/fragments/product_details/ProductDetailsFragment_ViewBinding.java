/*
 * Connects ProductDetailsFragment's @BindView fields and @OnClick methods to the inflated layout.
 * The constructor looks up each id in source, checks its type and stores it in the fragment. It
 * also attaches debounced click listeners to the favourite row, plus, minus and add-to-cart views,
 * and each listener forwards to the matching fragment method. unbind undoes this by nulling the
 * fragment's fields and removing the four listeners, and it can run only once per binding.
 */
package com.velleren.delmon.ui.fragments.product_details;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.delmon.R;
import com.velleren.delmon.ui.custom.BoldTextView;
import com.velleren.delmon.ui.custom.EditTextWithFont;
import com.velleren.delmon.ui.custom.TextViewWithFont;

public class ProductDetailsFragment_ViewBinding implements Unbinder {
  private ProductDetailsFragment target;

  /**
   * The views that received click listeners are kept here so that unbind can detach those
   * listeners after the fragment's fields are cleared.
   */
  private View productFavView;

  private View imgAddView;

  private View imgMinusView;

  private View addToCartView;

  public ProductDetailsFragment_ViewBinding(final ProductDetailsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is missing or the view
    // has another type, so a layout mismatch shows up at bind time rather than later.
    target.productImg = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'productImg'", ImageView.class);
    // A view bound to both a field and a method is looked up once, cast for the field, and then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.product_fav, "field 'productFav' and method 'onFavClicked'");
    target.productFav = Utils.castView(view, R.id.product_fav, "field 'productFav'", RelativeLayout.class);
    productFavView = view;
    // DebouncingOnClickListener ignores a tap that comes before the previous one has been handled,
    // so a quick double tap calls onFavClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFavClicked(v);
      }
    });
    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", RatingBar.class);
    target.ratesCount = Utils.findRequiredViewAsType(source, R.id.rates_count, "field 'ratesCount'", TextViewWithFont.class);
    target.txtviewProductDetails = Utils.findRequiredViewAsType(source, R.id.txtview_product_details, "field 'txtviewProductDetails'", TextViewWithFont.class);
    target.spinnerSizes = Utils.findRequiredViewAsType(source, R.id.spinner_sizes, "field 'spinnerSizes'", Spinner.class);
    target.txtviewPrice = Utils.findRequiredViewAsType(source, R.id.txtview_price, "field 'txtviewPrice'", TextViewWithFont.class);
    target.imgFav = Utils.findRequiredViewAsType(source, R.id.img_fav, "field 'imgFav'", ImageView.class);
    target.addNoteEdit = Utils.findRequiredViewAsType(source, R.id.add_note_edit, "field 'addNoteEdit'", EditTextWithFont.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mainRel = Utils.findRequiredViewAsType(source, R.id.main_rel, "field 'mainRel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onPlusClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    imgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlusClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_minus, "field 'imgMinus' and method 'onMinusClicked'");
    target.imgMinus = Utils.castView(view, R.id.img_minus, "field 'imgMinus'", ImageView.class);
    imgMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMinusClicked(v);
      }
    });
    target.edittextQuantity = Utils.findRequiredViewAsType(source, R.id.edittext_quantity, "field 'edittextQuantity'", EditTextWithFont.class);
    target.recyclerReviews = Utils.findRequiredViewAsType(source, R.id.recycler_reviews, "field 'recyclerReviews'", RecyclerView.class);
    target.txtReviews = Utils.findRequiredViewAsType(source, R.id.txt_reviews, "field 'txtReviews'", BoldTextView.class);
    target.txtMore = Utils.findRequiredViewAsType(source, R.id.txt_more, "field 'txtMore'", BoldTextView.class);
    // add_to_cart has no field in the fragment; only its listener is set, and the view is stored
    // so the listener can be cleared later.
    view = Utils.findRequiredView(source, R.id.add_to_cart, "method 'onAddToCartClicked'");
    addToCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddToCartClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProductDetailsFragment target = this.target;
    // Calling unbind a second time throws instead of clearing again; nulling target first is what
    // makes this check hold.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productImg = null;
    target.productFav = null;
    target.rating = null;
    target.ratesCount = null;
    target.txtviewProductDetails = null;
    target.spinnerSizes = null;
    target.txtviewPrice = null;
    target.imgFav = null;
    target.addNoteEdit = null;
    target.progressBar = null;
    target.mainRel = null;
    target.imgAdd = null;
    target.imgMinus = null;
    target.edittextQuantity = null;
    target.recyclerReviews = null;
    target.txtReviews = null;
    target.txtMore = null;

    // Removing the listeners stops these views from holding a reference to the fragment through
    // their callbacks.
    productFavView.setOnClickListener(null);
    productFavView = null;
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    imgMinusView.setOnClickListener(null);
    imgMinusView = null;
    addToCartView.setOnClickListener(null);
    addToCartView = null;
  }
}
