/*
 * Shows the cart for one section, chosen from the saved theme, and lets the user delete items,
 * change quantities, empty the cart, pick the cartoon option and confirm. Requests go to a
 * CartPresenter, and the CartView callbacks here render whatever it reports, most of them first
 * returning when the activity is gone or finishing. Each loaded list ends with a totals entry: the
 * rows and the comma-joined ids come from the items before it, and the totals, VAT, discount and
 * cartoon fields come from that last entry. section_id is set once in initUI, and cart_id,
 * check_quantity and message are kept from the last load for the later confirm check and its
 * result.
 */
package com.velleren.delmon.ui.fragments.cart;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.CartModel;
import com.velleren.delmon.ui.adapter.CartAdapter;
import com.velleren.delmon.ui.adapter.listeners.CartListener;
import com.velleren.delmon.ui.custom.BoldTextView;
import com.velleren.delmon.ui.custom.ButtonWithFont;
import com.velleren.delmon.ui.custom.RadioButtonWithFont;
import com.velleren.delmon.ui.fragments.Add_order;
import com.velleren.delmon.ui.fragments.base.BaseFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

/**
 * Serves as the presenter's view and the adapter's listener at once, so row deletes and quantity
 * changes arrive here along with load and check results.
 */
public class CartFragment extends BaseFragment implements CartContract.CartView, CartListener {


    @BindView(R.id.fresh)
    BoldTextView fresh;
    @BindView(R.id.cartoons)
    BoldTextView cartoons;
    @BindView(R.id.radioYes)
    RadioButtonWithFont radioYes;
    @BindView(R.id.radioNo)
    RadioButtonWithFont radioNo;
    @BindView(R.id.radioLin)
    LinearLayout radioLin;
    @BindView(R.id.btn_confirm)
    ButtonWithFont btnConfirm;
    /**
     * Created in initUI before the first load; every load, delete, edit, empty and check request
     * goes through it.
     */
    CartPresenter presenter;
    @BindView(R.id.empty_red_layout)
    LinearLayout emptyRedLayout;
    @BindView(R.id.full_layout)
    LinearLayout fullLayout;
    @BindView(R.id.empty_green_layout)
    LinearLayout emptyGreenLayout;
    @BindView(R.id.recycler_cart)
    RecyclerView recyclerCart;

    @BindView(R.id.txt_total)
    TextView txtTotal;
    @BindView(R.id.txt_discount)
    TextView txtDiscount;
    @BindView(R.id.txt_vat)
    TextView txtVat;
    @BindView(R.id.txt_total_price)
    TextView txtTotalPrice;
    @BindView(R.id.txt_discount_percentage)
    TextView txtDiscountPercentage;
    @BindView(R.id.txt_vat_percentage)
    TextView txtVatPercentage;
    @BindView(R.id.delete_all_img)
    ImageView deleteAllImg;
    @BindView(R.id.txt_total_title)
    TextView txtTotalTitle;
    @BindView(R.id.txt_net_total)
    TextView txtNetTotal;
    @BindView(R.id.img_back)
    ImageView imgBack;

    /**
     * section_id is "1" or "2" from initUI. cart_id holds the comma-joined item ids of the last
     * load of either cart; check_quantity, cart_quantity and message come only from a chicken-cart
     * load and stay null until one arrives.
     */
    String cart_id,section_id,check_quantity,cart_quantity, message;


    @Override
    protected int getResourceId() {
        return R.layout.fragment_cart;

    }

    @Override
    protected void initUI() {
        Log.d("greeeen",SharedPrefsHelper.getInstance().getAppTheme(getContext()) + "   blaaa");
        // The presenter must exist before loadCart below and before either radio listener can
        // fire, since all of them call it.
        presenter = new CartPresenter(this,getContext());
        // The saved theme picks the cart: "green" is the feed section "2", any other the chicken
        // section "1".
        if (SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green"))
            section_id = "2";
        else
            section_id = "1";
        // Each opening resets the saved cartoon flag to "0", so the first chicken load asks for
        // the cart without cartoons, whatever was chosen last time.
        SharedPrefsHelper.getInstance().setUseCartoons(getContext(),"0");
        // In English the back arrow is rotated 180 degrees; other languages keep it as drawn.
        if (SharedPrefsHelper.getInstance().getLanguage(getActivity()).equals("en")) {
            imgBack.setRotation(180);
        }
        loadCart();

        // The banner is built, added to the ad layout and loaded only when the saved ads flag
        // equals 1; otherwise the ad layout keeps its inflated visibility.
        if (SharedPrefsHelper.getInstance().getGoogleAds(getContext()) == 1) {
            RelativeLayout adLin = rootView.findViewById(R.id.ad_rel);
            AdView adView = new AdView(getContext());
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            adLin.addView(adView);
            adLin.setVisibility(View.VISIBLE);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        // Each radio button, when checked, unchecks the other, saves its cartoon flag ("0" for no,
        // "1" for yes) and reloads the chicken cart with it. The b guard matters: unchecking the
        // other button fires that button's listener with false, which then does nothing, so one
        // tap gives one reload.
        radioNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b == true) {
                    radioNo.setChecked(true);
                    radioYes.setChecked(false);
                    SharedPrefsHelper.getInstance().setUseCartoons(getContext(),"0");
                    presenter.getCart(SharedPrefsHelper.getInstance().getUseCartoons(getContext()));

                }
            }
        });
        radioYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b == true) {
                    radioNo.setChecked(false);
                    radioYes.setChecked(true);
                    SharedPrefsHelper.getInstance().setUseCartoons(getContext(), "1");
                    presenter.getCart(SharedPrefsHelper.getInstance().getUseCartoons(getContext()));
                }
            }
        });
    }

    /**
     * Loads this section's cart: the chicken cart with the current cartoon flag, or the feed cart.
     */
    void loadCart() {
        // Any section_id other than "1" loads the feed cart; initUI only ever sets "1" or "2".
        if (section_id.equals("1"))
            presenter.getCart(SharedPrefsHelper.getInstance().getUseCartoons(getContext()));
        else
            presenter.getFeedCart();
    }

    public static CartFragment newInstance(){
        CartFragment fragment = new CartFragment();
        return fragment;
    }

    @OnClick(R.id.img_back)
    public void onBackClicked() {
        // Without a host listener the tap does nothing.
        if (mListener != null) {
            mListener.popBackStack();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar title, background and selected cart tab are set again on every resume, so
        // they are restored when the user comes back to this screen.
        if(mListener != null){
            mListener.setToolbarTitle(getString(R.string.cart));
            mListener.removeBackground();
            mListener.setCartSelected();
        }
    }

    @OnClick(R.id.btn_confirm)
    void onConfirmClicked(View view) {
        if (mListener != null) {
            // cart_id is the comma-joined id list from the last load: an empty string when the
            // list held only the totals entry, and null if no load has succeeded yet.
            presenter.checkAvailable(cart_id,SharedPrefsHelper.getInstance().getLanguage(getContext()),section_id);

        }
    }

    @OnClick(R.id.delete_all_layout)
    void onEmptyCartClicked(View view) {
        // Emptying needs a yes in this confirm dialog; no only closes it, and since the last
        // setCancelable call passes true, back or a tap outside closes it too.
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialoge_alert);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.show();
        final Button no = dialog.findViewById(R.id.no);
        final Button yes = dialog.findViewById(R.id.yes);
        TextView text = dialog.findViewById(R.id.text);
        text.setText(getContext().getResources().getString(R.string.empty_cart));
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismisses first, then sends the fragment's own section_id, so the whole current
                // cart is targeted rather than one row.
                presenter.emptyCart(section_id);
                }

        });
        }

    /** The cart ids joined by commas, for the checks at checkout. */
    private String joinCartIds(ArrayList<CartModel> cartModels) {
        StringBuilder ids = new StringBuilder();
        // The loop stops one short of the end, leaving out the totals entry. Example: items with
        // ids 7 and 9 plus the totals entry give "7,9"; a list holding only the totals entry gives
        // an empty string.
        for (int i = 0; i < cartModels.size() - 1; i++) {
            // A comma goes before every id but the first, so the result has no leading or trailing
            // comma.
            if (i > 0)
                ids.append(",");
            ids.append(cartModels.get(i).getCart_id());
        }
        return ids.toString();
    }

    @Override
    public void onGetCartSuccess(ArrayList<CartModel> cartModels) {
        // Returns when the activity is gone or finishing, so no view or resource is touched once
        // the screen is going away.
        if (getActivity() == null || getActivity().isFinishing())
            return;

        // The last entry carries the cart totals, not an item.
        if (mListener != null && cartModels != null)
            mListener.setCartCount(String.valueOf(cartModels.size()-1));

        if (cartModels != null && cartModels.size() > 0) {
           // Kept for the confirm check, which sends these ids to the presenter.
           this.cart_id = joinCartIds(cartModels);
           Log.d("carttttt",cart_id+"");
            fullLayout.setVisibility(View.VISIBLE);
            // A new adapter is built on every load and replaces the old one. The chicken cart
            // passes 1 where the feed cart passes 0, and passes this fragment as the listener for
            // row taps.
            CartAdapter adapter = new CartAdapter(getContext(), cartModels, 1,this,0);
            recyclerCart.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerCart.setAdapter(adapter);
            // The totals fields are read only when the last entry is not null; the rows set above
            // are shown either way.
            if (cartModels.get(cartModels.size() - 1) != null) {
                // Kept for onGetCheckSubResult, which reads check_quantity and message when the
                // confirm check comes back.
                this.check_quantity = cartModels.get(cartModels.size() - 1).getCheck_quantity();
                this.cart_quantity = cartModels.get(cartModels.size() - 1).getCart_quantity();
                this.message = cartModels.get(cartModels.size() - 1).getMessage();
                Log.d("hhhhhh",check_quantity+"  "+message+"  "+cart_quantity+"  "+cartModels.get(cartModels.size() - 1).getClient_quantity());
                // The cartoon choice is shown only to client type "2" with check_quantity "0",
                // when the cart quantity is not above the client quantity; a reload beyond it hides
                // it again.
                if (SharedPrefsHelper.getInstance().getClientType(getContext()).equals("2")) {
                    // Both quantities must parse as integers, or Integer.parseInt throws
                    // NumberFormatException. Example: cart quantity "5" over client quantity "3"
                    // hides the choice, while "3" against "3" shows it. If any earlier condition
                    // fails, the visibility stays as it was.
                    if (check_quantity != null && cart_quantity != null)
                        if (check_quantity.equals("0"))
                            if (cartModels.get(cartModels.size() - 1).getClient_quantity() != null)
                                if (Integer.parseInt(cart_quantity) > Integer.parseInt(cartModels.get(cartModels.size() - 1).getClient_quantity())) {
                                    radioLin.setVisibility(View.GONE);
                                    cartoons.setVisibility(View.GONE);
                                } else {
                                    radioLin.setVisibility(View.VISIBLE);
                                    cartoons.setVisibility(View.VISIBLE);
                                }
                }
                // Only the total is checked for null; summary, VAT and VAT value are written as
                // returned.
                if (cartModels.get(cartModels.size() - 1).getTotal_amount() != null)
                    txtTotal.setText(cartModels.get(cartModels.size() - 1).getTotal_amount() + " " + getResources().getString(R.string.bhd));
                // The discount row shows only when check_discount is "1" and the percentage is not
                // "0"; equals is called on both, so the totals entry must carry them. Example: "1"
                // with "10" shows "(10%)" and the after-discount total, while "1" with "0" hides
                // the row.
                if (cartModels.get(cartModels.size() - 1).getCheck_discount().equals("1") && !cartModels.get(cartModels.size() - 1).getDiscount_percentage().equals("0")) {
                    txtDiscount.setText(cartModels.get(cartModels.size() - 1).getTotal_amount_after_disc() + " " + getResources().getString(R.string.bhd));
                    txtDiscountPercentage.setText(getResources().getString(R.string.discount) + " (" + cartModels.get(cartModels.size() - 1).getDiscount_percentage() + "%) : ");
                    txtDiscount.setVisibility(View.VISIBLE);
                    txtDiscountPercentage.setVisibility(View.VISIBLE);
                } else {
                    txtDiscount.setVisibility(View.GONE);
                    txtDiscountPercentage.setVisibility(View.GONE);
                }
                txtTotalPrice.setText(cartModels.get(cartModels.size() - 1).getSummary() + " " + getResources().getString(R.string.bhd));
                txtVatPercentage.setText(getResources().getString(R.string.vat) + " (" + cartModels.get(cartModels.size() - 1).getVat() + "%) : ");
                txtVat.setText(cartModels.get(cartModels.size() - 1).getVat_value() + " " + getResources().getString(R.string.bhd));
            }
        }
        else {

            // A null or empty list shows the empty layout of the current theme, green or red, and
            // hides the cart.
            if(SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")) {
                emptyGreenLayout.setVisibility(View.VISIBLE);
                emptyRedLayout.setVisibility(View.GONE);
                fullLayout.setVisibility(View.GONE);
            }
            else {
                emptyRedLayout.setVisibility(View.VISIBLE);
                emptyGreenLayout.setVisibility(View.GONE);
                fullLayout.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public void onGetCartFailed(String message) {
        if (getActivity() == null || getActivity().isFinishing())
            return;

        // The failure is only toasted; the screen keeps whatever it showed before.
        Toasty.error(getContext(), message, Toast.LENGTH_SHORT).show();


    }

    @Override
    public void onGetFeedCartSuccess(ArrayList<CartModel> cartModels) {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        // Each feed load restyles the confirm button, price titles and delete icon green; the
        // chicken path sets none of these.
        btnConfirm.setBackgroundResource(R.drawable.button_shape2);
        txtDiscountPercentage.setTextColor(getResources().getColor(R.color.green));
        txtVatPercentage.setTextColor(getResources().getColor(R.color.green));
        txtNetTotal.setTextColor(getResources().getColor(R.color.green));
        txtTotalTitle.setTextColor(getResources().getColor(R.color.green));

        deleteAllImg.setImageResource(R.drawable.green_delete);
        // Same count rule as the chicken cart: the totals entry is not counted.
        if (mListener != null && cartModels != null)
            mListener.setCartCount(String.valueOf(cartModels.size() - 1));

        if (cartModels != null && cartModels.size() > 0) {
            this.cart_id = joinCartIds(cartModels);

            fullLayout.setVisibility(View.VISIBLE);
            // Adapter flag 0 here. The cartoon fields and check_quantity are not read for the feed
            // cart, so onGetCheckSubResult sees whatever an earlier chicken load left, or null.
            CartAdapter adapter = new CartAdapter(getContext(), cartModels, 0,this,0);
            recyclerCart.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerCart.setAdapter(adapter);

            if (cartModels.get(cartModels.size() - 1) != null) {

                if (cartModels.get(cartModels.size() - 1).getTotal_amount() != null)
                    txtTotal.setText(cartModels.get(cartModels.size() - 1).getTotal_amount() + " " + getResources().getString(R.string.bhd));
                if (cartModels.get(cartModels.size() - 1).getCheck_discount().equals("1") && !cartModels.get(cartModels.size() - 1).getDiscount_percentage().equals("0")) {
                    txtDiscount.setText(cartModels.get(cartModels.size() - 1).getTotal_amount_after_disc() + " " + getResources().getString(R.string.bhd));
                    txtDiscountPercentage.setText(getResources().getString(R.string.discount) + " (" + cartModels.get(cartModels.size() - 1).getDiscount_percentage() + "%) : ");
                    txtDiscount.setVisibility(View.VISIBLE);
                    txtDiscountPercentage.setVisibility(View.VISIBLE);
                } else {
                    txtDiscount.setVisibility(View.GONE);
                    txtDiscountPercentage.setVisibility(View.GONE);
                }
                txtTotalPrice.setText(cartModels.get(cartModels.size() - 1).getSummary() + " " + getResources().getString(R.string.bhd));
                txtVatPercentage.setText(getResources().getString(R.string.vat) + " (" + cartModels.get(cartModels.size() - 1).getVat() + "%) : ");
                txtVat.setText(cartModels.get(cartModels.size() - 1).getVat_value() + " " + getResources().getString(R.string.bhd));
            }
        } else {
            if(SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")) {
                emptyGreenLayout.setVisibility(View.VISIBLE);
                emptyRedLayout.setVisibility(View.GONE);
                fullLayout.setVisibility(View.GONE);
            }
            else {
                emptyRedLayout.setVisibility(View.VISIBLE);
                emptyGreenLayout.setVisibility(View.GONE);
                fullLayout.setVisibility(View.GONE);
            }
        }

    }
    @Override
    public void onGetFeedCartFailed(String message) {
        if (getActivity() == null || getActivity().isFinishing())
            return;

        Toasty.error(getContext(), message, Toast.LENGTH_SHORT).show();

    }
    @Override
    public void onDeleteFromCartSuccess(String message) {
        // Reloads the current section so rows, totals and the badge count show the deletion; the
        // success message itself is not shown.
        loadCart();
    }
    @Override
    public void onDeleteFromCartFailed(String message) {

        if (getActivity() == null || getActivity().isFinishing())
            return;

        Toasty.error(getContext(), message, Toast.LENGTH_SHORT).show();

    }
    @Override
    public void onemptyCartSuccess(String message) {

        // Reloading after emptying shows the empty layout when the returned list is null or empty.
        loadCart();
    }
    @Override
    public void onemptyCartFailed(String message) {

        if (getActivity() == null || getActivity().isFinishing())
            return;
        Toasty.error(getContext(), message, Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onCartItemClicked(String cart_id, String section_id) {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialoge_alert);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.show();
        final Button no = dialog.findViewById(R.id.no);
        final Button yes = dialog.findViewById(R.id.yes);
        TextView text = dialog.findViewById(R.id.text);
        text.setText(getContext().getResources().getString(R.string.deletefromcart));
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Uses the method's parameters, which shadow the fragment's cart_id and section_id
                // fields.
                presenter.deletefromcart(cart_id,section_id);
            }
        });
    }

    @Override
    public void onQuantityChanged(String cart_id, String quantity) {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        // Only sends the new quantity; nothing here reloads the cart or its totals afterwards.
        presenter.editCart(cart_id, quantity);
    }
    @Override
    public void onGetCheckSubResult() {

        if (getActivity() == null || getActivity().isFinishing())
            return;
        Log.d("dataaaaa",SharedPrefsHelper.getInstance().getClientType(getContext())+"  "+check_quantity +"   "+message);
        // This if has no braces, so it covers only the nested check. A type "2" client whose last
        // chicken load had check_quantity "1" gets the payment dialog and stays here; every other
        // case, including a null check_quantity, falls through to the order screen.
        if (SharedPrefsHelper.getInstance().getClientType(getContext()).equals("2"))
            if (check_quantity != null && check_quantity.equals("1")) {
                    final Dialog dialog = new Dialog(getContext());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.payment_dialog);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialog.setCancelable(true);
                    dialog.show();
                    final Button no = dialog.findViewById(R.id.no);
                    TextView text = dialog.findViewById(R.id.text);
                    // Without a saved message the dialog keeps its layout's own text.
                    if (this.message != null)
                        text.setText(this.message);
                    no.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  dialog.dismiss();
                                              }
                                          });
                    // Returning keeps the order screen from opening behind the dialog.
                    return;
                }
            // The order screen replaces this one, with an empty tag.
            Add_order add_order = new Add_order();
            mListener.replaceFragment(add_order, "");
        }

        @Override
        public void onCheckFailed(String message){
            if (getActivity() == null || getActivity().isFinishing())
                return;
            // Check failures use a plain toast, unlike the Toasty errors of the load callbacks.
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
