/*
 * Connects a FeedDetailsFragment to the views of its inflated layout. The constructor looks up
 * each id in source, stores the views in the fragment's fields and wires four clickable views to
 * the fragment's click handlers. Those four views are also held here so that unbind can detach
 * their listeners before it clears every field it set. Create one binding per inflated view and
 * call unbind once, when that view goes away, because a second call throws.
 */
package com.velleren.delmon.ui.fragments.feed_details;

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

public class FeedDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private FeedDetailsFragment target;

  /**
   * Kept only so unbind can remove the click listener; the same view also fills the fragment's
   * productFav field.
   */
  private View productFavView;

  private View imgAddView;

  private View imgMinusView;

  /**
   * The add-to-cart view has no fragment field, so this reference is the only way unbind can reach
   * it.
   */
  private View addToCartView;

  public FeedDetailsFragment_ViewBinding(final FeedDetailsFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from source or the view has another type; the
    // quoted text names the field in that error.
    target.productImg = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'productImg'", ImageView.class);
    // Looked up as a plain View first because the same view both fills a field and receives a
    // click listener.
    view = Utils.findRequiredView(source, R.id.product_fav, "field 'productFav' and method 'onFavClicked'");
    target.productFav = Utils.castView(view, R.id.product_fav, "field 'productFav'", RelativeLayout.class);
    productFavView = view;
    // The debouncing listener drops clicks that arrive before the main thread has handled the
    // previous one, so a quick double tap calls onFavClicked only once.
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
    // Bound for its click only; the fragment has no field for this view.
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
    FeedDetailsFragment target = this.target;
    // Guards against a second unbind, since the first one cleared target.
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

    // Listeners are removed before the view references are dropped; otherwise the views would
    // still hold listeners that call the fragment's handlers after its fields were cleared.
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
