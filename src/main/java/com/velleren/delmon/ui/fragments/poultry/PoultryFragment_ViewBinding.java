/*
 * Connects PoultryFragment's view fields to the views in its inflated layout and releases them
 * again. The constructor finds each id in the source view and casts it to the field's type, and
 * unbind sets every one of those fields back to null. Binding and unbinding pair up once: after
 * unbind the holder drops its target, and a second unbind throws.
 */
package com.velleren.delmon.ui.fragments.poultry;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velleren.delmon.R;
import com.velleren.delmon.ui.custom.BoldTextView;
import com.velleren.delmon.ui.custom.EditTextWithFont;
import com.velleren.delmon.ui.custom.TextViewWithFont;
import com.smarteist.autoimageslider.SliderView;

public class PoultryFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are filled. It becomes null after unbind, which is how a
   * repeated unbind is detected.
   */
  private PoultryFragment target;

  /**
   * Every lookup is required. Utils.findRequiredViewAsType throws an IllegalStateException naming
   * the field when the id is missing from source, or when the view found has a different class. A
   * layout change must therefore keep every id and type listed here.
   */
  public PoultryFragment_ViewBinding(PoultryFragment target, View source) {
    this.target = target;

    // Only fields listed here are assigned. A new @BindView field in the fragment needs a matching
    // line here and a matching null assignment in unbind.
    target.typePager = Utils.findRequiredViewAsType(source, R.id.type_pager, "field 'typePager'", ViewPager.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditTextWithFont.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    target.productsRecycler = Utils.findRequiredViewAsType(source, R.id.products_recycler, "field 'productsRecycler'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.noProductsTxt = Utils.findRequiredViewAsType(source, R.id.no_products_txt, "field 'noProductsTxt'", TextViewWithFont.class);
    target.productsRel = Utils.findRequiredViewAsType(source, R.id.products_rel, "field 'productsRel'", RelativeLayout.class);
    target.imgNoProducts = Utils.findRequiredViewAsType(source, R.id.img_no_products, "field 'imgNoProducts'", ImageView.class);
    target.rel1 = Utils.findRequiredViewAsType(source, R.id.rel1, "field 'rel1'", RelativeLayout.class);
    target.txtWhat = Utils.findRequiredViewAsType(source, R.id.txt_what, "field 'txtWhat'", BoldTextView.class);
    target.txtClientName = Utils.findRequiredViewAsType(source, R.id.txt_clientName, "field 'txtClientName'", BoldTextView.class);
    target.categoriesRecycler = Utils.findRequiredViewAsType(source, R.id.categories_recycler, "field 'categoriesRecycler'", RecyclerView.class);
    target.relCategories = Utils.findRequiredViewAsType(source, R.id.rel_categories, "field 'relCategories'", LinearLayout.class);
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", SliderView.class);
    target.offerRecycler = Utils.findRequiredViewAsType(source, R.id.offer_recycler, "field 'offerRecycler'", RecyclerView.class);
    target.offerLin = Utils.findRequiredViewAsType(source, R.id.offer_lin, "field 'offerLin'", LinearLayout.class);
    target.newItems = Utils.findRequiredViewAsType(source, R.id.new_items, "field 'newItems'", BoldTextView.class);
    target.newRecycler = Utils.findRequiredViewAsType(source, R.id.new_recycler, "field 'newRecycler'", RecyclerView.class);
    target.newLin = Utils.findRequiredViewAsType(source, R.id.new_lin, "field 'newLin'", LinearLayout.class);
    target.mostSelling = Utils.findRequiredViewAsType(source, R.id.most_selling, "field 'mostSelling'", BoldTextView.class);
    target.mostRecycler = Utils.findRequiredViewAsType(source, R.id.most_recycler, "field 'mostRecycler'", RecyclerView.class);
    target.mostSell = Utils.findRequiredViewAsType(source, R.id.most_sell, "field 'mostSell'", LinearLayout.class);
  }

  /**
   * After this runs, any fragment code that touches one of these views finds null. Dropping the
   * references lets the views be collected.
   */
  @Override
  public void unbind() {
    PoultryFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typePager = null;
    target.searchEdit = null;
    target.rel = null;
    target.productsRecycler = null;
    target.progressBar = null;
    target.noProductsTxt = null;
    target.productsRel = null;
    target.imgNoProducts = null;
    target.rel1 = null;
    target.txtWhat = null;
    target.txtClientName = null;
    target.categoriesRecycler = null;
    target.relCategories = null;
    target.slider = null;
    target.offerRecycler = null;
    target.offerLin = null;
    target.newItems = null;
    target.newRecycler = null;
    target.newLin = null;
    target.mostSelling = null;
    target.mostRecycler = null;
    target.mostSell = null;
  }
}
