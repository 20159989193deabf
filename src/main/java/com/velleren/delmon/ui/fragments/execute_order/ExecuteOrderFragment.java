/*
 * Runs the order confirmation screen: initUI turns the app theme into a section id, asks the
 * presenter for the matching cart and payment methods, and fills delivery details from an optional
 * address argument. The cart callbacks join the item ids into cart_id and work out the grand
 * total, and the payment list reports the chosen method into payment_id. The confirm button needs
 * both values and first calls presenter.checkAvailable. onGetCheckSubResult then either asks the
 * user to confirm cash or goes straight to confirm(), which sends the order. onConfirmOrderSuccess
 * either shows the placed-order dialog or opens a card payment activity.
 */
package com.velleren.delmon.ui.fragments.execute_order;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.Address;
import com.velleren.delmon.network.models.CartModel;
import com.velleren.delmon.network.models.Paymentt;
import com.velleren.delmon.network.requests.ConfirmOrderRequest;
import com.velleren.delmon.ui.activity.Payment;
import com.velleren.delmon.ui.activity.Payment2;
import com.velleren.delmon.ui.activity.main.MainActivity;
import com.velleren.delmon.ui.adapter.CartAdapter;
import com.velleren.delmon.ui.adapter.PaymentAdapter;
import com.velleren.delmon.ui.adapter.listeners.CartListener;
import com.velleren.delmon.ui.adapter.listeners.PaymentAdapterListener;
import com.velleren.delmon.ui.custom.BoldTextView;
import com.velleren.delmon.ui.custom.ButtonWithFont;
import com.velleren.delmon.ui.custom.TextViewWithFont;
import com.velleren.delmon.ui.fragments.base.BaseFragment;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Locale;

public class ExecuteOrderFragment extends BaseFragment implements ExecuteOrderContract.ExecuteOrderView, CartListener, PaymentAdapterListener {

    /**
     * Holds the getSection_id of the method picked in the payment list. It stays null until the
     * user picks one, and onConfirmClicked does nothing while it is null. The values "1", "2" and
     * "3" lead to the cash, debit and credit paths.
     */
    String payment_id;
    /**
     * Stays empty when no address argument is given, and is sent unchanged to checkAvailable and
     * in ConfirmOrderRequest.
     */
    String address_id = "";
    /**
     * Comma-separated cart item ids built by the cart callbacks, for example "10,11,12". It stays
     * null until a cart arrives.
     */
    String cart_id;
    /**
     * Created in initUI and only ever appended to, so each cart callback adds onto whatever it
     * already holds.
     */
    StringBuilder buff;
    ExecuteOrderPresenter presenter;
    String str;
    /**
     * Cart summary plus the delivery charge, with three decimals. It is shown as the total price
     * and passed as the "total" extra to the payment activities.
     */
    String total;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    @BindView(R.id.recycler_cart_items)
    RecyclerView recyclerCartItems;

    @BindView(R.id.recycler_payment)
    RecyclerView recyclerPayment;

    @BindView(R.id.txt_total_title)
    TextViewWithFont txtTotalTitle;

    @BindView(R.id.txt_total)
    TextViewWithFont txtTotal;

    @BindView(R.id.txt_discount)
    TextViewWithFont txtDiscount;

    @BindView(R.id.txt_discount_percentage)
    TextViewWithFont txtDiscountPercentage;

    @BindView(R.id.txt_net_total)
    TextViewWithFont txtNetTotal;

    @BindView(R.id.txt_total_price)
    TextViewWithFont txtTotalPrice;

    @BindView(R.id.txt_vat)
    TextViewWithFont txtVat;

    @BindView(R.id.txt_vat_percentage)
    TextViewWithFont txtVatPercentage;

    @BindView(R.id.btn_execute_order)
    ButtonWithFont btnExecuteOrder;

    @BindView(R.id.txt_user_data)
    BoldTextView txtUserData;

    @BindView(R.id.txt_username)
    TextViewWithFont txtUsername;

    @BindView(R.id.txt_phone_number)
    TextViewWithFont txtPhoneNumber;

    @BindView(R.id.txt_address)
    TextViewWithFont txtAddress;

    @BindView(R.id.txtview_charge)
    TextViewWithFont txtviewCharge;

    @BindView(R.id.txtview_chargevalue)
    TextViewWithFont txtviewChargevalue;

    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.item_cardview)
    CardView itemCardview;

    @BindView(R.id.delivery_data_cardview)
    CardView deliveryDataCardview;


    /**
     * Delivery mode: "1" by default, set to "2" in initUI when no address was passed. It is sent
     * in the order request and as a payment extra.
     */
    String deliver_id = "1";
    Address selectedAddress;

    /**
     * "2" for the green theme and "1" otherwise. It selects the cart endpoint, the payment
     * methods, the button background and the dialog layouts.
     */
    String section_id;

    /**
     * Leaves this screen through the host listener, and does nothing when no host is attached.
     */
    @OnClick(R.id.img_back)
    public void onBackClicked() {
        if (mListener != null) {
            mListener.popBackStack();
        }
    }


    public static final String EXTRA_SELECTED_ADDRESS = "EXTRA_SELECTED_ADDRESS";

    /**
     * The steps run in order: presenter and buffer first, then the cart and payment requests, then
     * the address argument and the delivery labels.
     */
    @Override
    protected void initUI() {

        // For English the back arrow is turned 180 degrees so it points the other way.
        if (SharedPrefsHelper.getInstance().getLanguage(getActivity()).equals("en")) {

            imgBack.setRotation(180);
        }
        // Must exist before any cart callback, because both cart callbacks append to it.
        buff = new StringBuilder();

        presenter = new ExecuteOrderPresenter(this, getContext());

        if (SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green"))
            section_id = "2";
        else
            section_id = "1";

        // Section "1" loads the regular cart, which answers in onGetCartSuccess, and section "2"
        // loads the feed cart, which answers in onGetFeedCartSuccess.
        if (section_id.equals("1"))
            presenter.getCart();
        else
            presenter.getFeedCart();


        // The payment methods depend on the section, so the list differs between the two themes.
        presenter.getPaymentWays(section_id);


        // The address comes only from the fragment arguments, so a fragment made by newInstance
        // alone has no address.
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(EXTRA_SELECTED_ADDRESS)) {
            selectedAddress = arguments.getParcelable(EXTRA_SELECTED_ADDRESS);
            address_id = selectedAddress.getId();
        }

        // Without an address the order uses delivery mode "2", and the charge row is hidden later
        // in the cart callbacks.
        if (selectedAddress == null) {
            deliver_id = "2";
        }

        if (section_id.equals("2"))
            btnExecuteOrder.setBackgroundResource(R.drawable.button_shape2);

        // With an address, the phone and address shown are the address's own, while the name
        // always comes from the logged-in user.
        if (selectedAddress != null) {

            txtPhoneNumber.setText(selectedAddress.getPhoneNumber());
            // For region "A", area "B", compound "C" and way "D" this shows "A - B - C - D".
            txtAddress.setText(selectedAddress.getRegion_name() + " - " + selectedAddress.getArea() + " - " + selectedAddress.getCompound() + " - " + selectedAddress.getWay());

            txtUsername.setText(SharedPrefsHelper.getInstance().getLoginUserName(getContext()));

        } else {

            // Without an address the logged-in user's phone is shown, the address line is hidden
            // and the heading switches to the user_data text.
            txtPhoneNumber.setText(SharedPrefsHelper.getInstance().getLoginUserPhone(getContext()));
            txtAddress.setVisibility(View.GONE);
            txtUserData.setText(getContext().getResources().getString(R.string.user_data));
            txtUsername.setText(SharedPrefsHelper.getInstance().getLoginUserName(getContext()));

        }


    }


    @Override
    protected int getResourceId() {
        return R.layout.fragment_excute_order;
    }


    /**
     * Returns a fragment with no arguments. A caller who wants delivery must put
     * EXTRA_SELECTED_ADDRESS into its arguments before initUI runs.
     */
    public static ExecuteOrderFragment newInstance() {
        return new ExecuteOrderFragment();
    }


    /**
     * Does nothing silently until a cart has loaded and a payment method is chosen. The next step
     * after the availability check runs from onGetCheckSubResult.
     */
    @OnClick(R.id.btn_execute_order)
    public void onConfirmClicked(View view) {

        if (cart_id != null && payment_id != null) {


            // Sends the joined cart ids, the user id, the section, the language and the address
            // id, which may be empty.
            presenter.checkAvailable(cart_id, SharedPrefsHelper.getInstance().getLoginUserId(getContext()), section_id, SharedPrefsHelper.getInstance().getLanguage(getContext()), address_id);


        }

    }

    @Override
    public void onGetCartSuccess(ArrayList<CartModel> cartModels) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // The loop stops one entry before the end, because the last entry is the summary. With
            // ids 10, 11, 12 plus a summary (size 4), it appends "10," and "11,", then appends
            // "12" and breaks at i == size-2, giving "10,11,12". A list of size 1 gives an empty
            // cart_id.
            if (cartModels != null && cartModels.size() > 0) {
                // the last entry holds the order summary, not a cart item
                for (int i = 0; i < cartModels.size() - 1; i++) {
                    buff.append(cartModels.get(i).getCart_id());

                    if (i == cartModels.size() - 2)
                        break;
                    str = ",";
                    buff.append(str);
                }
                cart_id = buff.toString();


                Log.d("carttttt", "" + cart_id);

                // The adapter gets the whole list, summary included. The regular cart passes 1 as
                // the third argument and the feed cart passes 0.
                CartAdapter adapter = new CartAdapter(getContext(), cartModels, 1, this, 1);
                recyclerCartItems.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerCartItems.setAdapter(adapter);

                if (cartModels.get(cartModels.size() - 1) != null) {
                    // Locale.ENGLISH keeps the decimal point a dot whatever the device locale. For
                    // example, summary "5.250" plus charge "0.500" gives "5.750".
                    if (selectedAddress != null)
                        total = String.format(Locale.ENGLISH,"%.3f", Double.parseDouble(cartModels.get(cartModels.size() - 1).getSummary()) + Double.parseDouble(selectedAddress.getCharge()));
                    else
                        total =String.format(Locale.ENGLISH,"%.3f", Double.parseDouble(cartModels.get(cartModels.size() - 1).getSummary()));




                    if (cartModels.get(cartModels.size() - 1).getTotal_amount() != null) {
                        txtTotal.setText(cartModels.get(cartModels.size() - 1).getTotal_amount() + " " + getResources().getString(R.string.bhd));

                    }
                    // The discount rows are shown only when check_discount is "1" and the
                    // percentage is not "0". Otherwise both rows are hidden.
                    if (cartModels.get(cartModels.size() - 1).getCheck_discount().equals("1") && !cartModels.get(cartModels.size() - 1).getDiscount_percentage().equals("0")) {
                        txtDiscount.setText(cartModels.get(cartModels.size() - 1).getTotal_amount_after_disc() + " " + getResources().getString(R.string.bhd));
                        txtDiscountPercentage.setText(getResources().getString(R.string.discount) + " (" + cartModels.get(cartModels.size() - 1).getDiscount_percentage() + "%) : ");

                    } else {
                        txtDiscount.setVisibility(View.GONE);
                        txtDiscountPercentage.setVisibility(View.GONE);
                    }

                    // Unlike txtTotal, which shows the server's total_amount, this price includes
                    // the delivery charge.
                    txtTotalPrice.setText(total + " " + getResources().getString(R.string.bhd));


                    // Shows the VAT rate as, for example, "VAT (5%) : ", with the VAT amount in
                    // the next view.
                    txtVatPercentage.setText(getContext().getResources().getString(R.string.vat) + " (" + cartModels.get(cartModels.size() - 1).getVat() + "%) : ");
                    txtVat.setText(cartModels.get(cartModels.size() - 1).getVat_value() + " " + getResources().getString(R.string.bhd));


                    // The charge row appears only when delivering to an address. Otherwise both
                    // the label and the value are hidden.
                    if (selectedAddress != null)
                        txtviewChargevalue.setText(selectedAddress.getCharge() + " " + getResources().getString(R.string.bhd));

                    else {
                        txtviewChargevalue.setVisibility(View.GONE);
                        txtviewCharge.setVisibility(View.GONE);
                    }


                }
            }
        }
    }

    /**
     * Only shows a toast. cart_id stays null, so the confirm button keeps doing nothing.
     */
    @Override
    public void onGetCartFailed(String errorMessage) {

        if (getActivity() != null && !getActivity().isFinishing()) {
            Toasty.error(getContext(), errorMessage, Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Same flow as onGetCartSuccess, but the labels are coloured green first and the adapter gets
     * 0 instead of 1.
     */
    @Override
    public void onGetFeedCartSuccess(ArrayList<CartModel> cartModels) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            txtDiscountPercentage.setTextColor(getResources().getColor(R.color.green));
            txtVatPercentage.setTextColor(getResources().getColor(R.color.green));
            txtNetTotal.setTextColor(getResources().getColor(R.color.green));
            txtTotalTitle.setTextColor(getResources().getColor(R.color.green));
            txtviewCharge.setTextColor(getResources().getColor(R.color.green));

            if (cartModels != null && cartModels.size() > 0) {
                // Same joining as the regular cart: the last entry is the summary and gets no id.
                for (int i = 0; i < cartModels.size() - 1; i++) {
                    buff.append(cartModels.get(i).getCart_id());

                    if (i == cartModels.size() - 2)
                        break;
                    str = ",";
                    buff.append(str);
                }
                cart_id = buff.toString();


                Log.d("carttttt", "" + cart_id);

                CartAdapter adapter = new CartAdapter(getContext(), cartModels, 0, this, 1);
                recyclerCartItems.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerCartItems.setAdapter(adapter);

                // Same total rule: summary plus the address charge when an address was given, with
                // three decimals.
                if (cartModels.get(cartModels.size() - 1) != null) {
                    if (selectedAddress != null)
                        total =String.format(Locale.ENGLISH,"%.3f", Double.parseDouble(cartModels.get(cartModels.size() - 1).getSummary()) + Double.parseDouble(selectedAddress.getCharge()));
                    else
                        total =String.format(Locale.ENGLISH,"%.3f", Double.parseDouble(cartModels.get(cartModels.size() - 1).getSummary()));




                    if (cartModels.get(cartModels.size() - 1).getTotal_amount() != null) {
                        txtTotal.setText(cartModels.get(cartModels.size() - 1).getTotal_amount() + " " + getResources().getString(R.string.bhd));

                    }
                    if (cartModels.get(cartModels.size() - 1).getCheck_discount().equals("1") && !cartModels.get(cartModels.size() - 1).getDiscount_percentage().equals("0")) {
                        txtDiscount.setText(cartModels.get(cartModels.size() - 1).getTotal_amount_after_disc() + " " + getResources().getString(R.string.bhd));
                        txtDiscountPercentage.setText(getResources().getString(R.string.discount) + " (" + cartModels.get(cartModels.size() - 1).getDiscount_percentage() + "%) : ");

                    } else {
                        txtDiscount.setVisibility(View.GONE);
                        txtDiscountPercentage.setVisibility(View.GONE);
                    }

                    txtTotalPrice.setText(total + " " + getResources().getString(R.string.bhd));


                    txtVatPercentage.setText(getResources().getString(R.string.vat) + " (" + cartModels.get(cartModels.size() - 1).getVat() + "%) : ");
                    txtVat.setText(cartModels.get(cartModels.size() - 1).getVat_value() + " " + getResources().getString(R.string.bhd));

                    if (selectedAddress != null)
                        txtviewChargevalue.setText(selectedAddress.getCharge() + " " + getResources().getString(R.string.bhd));

                    else {
                        txtviewChargevalue.setVisibility(View.GONE);
                        txtviewCharge.setVisibility(View.GONE);
                    }

                }
            }
        }
    }

    @Override
    public void onGetFeedCartFailed(String errorMessage) {
        if (getActivity() != null && !getActivity().isFinishing()) {

            Toasty.error(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The adapter reports picks back through onPaymentMethodSelected, which sets payment_id.
     */
    @Override
    public void onGetPaymentWaysSuccess(ArrayList<Paymentt> paymentModels) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            PaymentAdapter adapter = new PaymentAdapter(getContext(), paymentModels, this);
            recyclerPayment.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerPayment.setAdapter(adapter);
        }
    }

    /**
     * Only shows a toast. payment_id stays null, so the order cannot be confirmed.
     */
    @Override
    public void onGetPaymentWaysFailed(String errorMessage) {
        if (getActivity() != null && !getActivity().isFinishing())
            Toasty.error(getContext(), errorMessage, Toast.LENGTH_SHORT).show();

    }


    /**
     * Runs on every return to this screen, so the toolbar title and the cart selection are set
     * again each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mListener != null) {
            mListener.setToolbarTitle(getString(R.string.confirm_order));
            mListener.removeBackground();
            mListener.setCartSelected();
        }
    }


    /**
     * The cash check uses the paymentId argument, while the debit and credit checks read the
     * payment_id field.
     */
    @Override
    public void onConfirmOrderSuccess(String msg, String order_id, String paymentId) {
        if (getActivity() != null && !getActivity().isFinishing()) {


            // Payment id "1" is cash: the order is placed. The message is shown and
            // dismissing it restarts MainActivity in a fresh task with type "order", clearing this
            // screen.
            if (paymentId.equals("1")) {

                // The dialog is first made non-cancelable and then cancelable, so it ends up
                // cancelable and can be dismissed without pressing the button.
                final Dialog dialog = new Dialog(getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                if (section_id.equals("1"))
                    dialog.setContentView(R.layout.payment_dialog);
                else
                    dialog.setContentView(R.layout.payment_dialog2);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setCancelable(true);
                dialog.show();
                // The button with id "no" is the only control and works as the close button.
                Button dialogButton = dialog.findViewById(R.id.no);
                TextView text = dialog.findViewById(R.id.text);
                text.setText(msg);

                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                        if (mListener != null) {
                            // NEW_TASK together with CLEAR_TASK removes the current task's back
                            // stack, so Back cannot return to this screen after an order.
                            Intent intent = new Intent(getContext(), MainActivity.class);
                            intent.putExtra("type", "order");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                            startActivity(intent);
                        }

                    }
                });
            } else {
                // Debit opens Payment and credit opens Payment2. Both get the order id under
                // "cart_id" and the callback's msg under "address_id".
                if (payment_id.equals("2")) {
                    //debit

                    Intent intent = new Intent(getContext(), Payment.class);
                    intent.putExtra("cart_id", order_id);
                    intent.putExtra("total", total);
                    intent.putExtra("address_id", msg);
                    intent.putExtra("deliver_id", deliver_id);
                    startActivity(intent);

                } else if (payment_id.equals("3")) {
                    //credit

                    Intent intent = new Intent(getContext(), Payment2.class);
                    intent.putExtra("cart_id", order_id);
                    intent.putExtra("total", total);
                    intent.putExtra("address_id", msg);
                    intent.putExtra("deliver_id", deliver_id);
                    startActivity(intent);

                }
            }

        }
    }

    /**
     * Only shows a toast. The button is turned back on by the 7-second timer in confirm, not here.
     */
    @Override
    public void onconfirmOrderFailed(String errorMessage) {
        if (getActivity() != null && !getActivity().isFinishing())
            Toasty.error(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reached after the availability check. Cash asks for confirmation first, while debit and
     * credit submit at once with flag "2". Any other payment_id does nothing.
     */
    @Override
    public void onGetCheckSubResult() {
        if (getActivity() != null && !getActivity().isFinishing()) {

            if (payment_id.equals("1")) {

                askCash();

            } else {

                if (payment_id.equals("2"))
                    confirm("debit", "2");

                else if (payment_id.equals("3"))
                    confirm("credit", "2");


            }

        }
    }

    @Override
    public void onCheckFailed(String msg) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            Toasty.error(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only records the choice; nothing is sent until the confirm button is pressed.
     */
    @Override
    public void onPaymentMethodSelected(Paymentt paymentModel) {

        payment_id = paymentModel.getSection_id();

        Log.d("payemntttt", "" + payment_id);
    }


    /**
     * type is "cash", "debit" or "credit". flag is "1" when coming from the cash dialog and "2"
     * for card payments.
     */
    void confirm(String type, String flag) {

        // Reads the theme again instead of using section_id. Green sends through confirmFeedOrder
        // and any other theme through confirmOrder.
        if (SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")) {
            ConfirmOrderRequest request = new ConfirmOrderRequest(type, deliver_id, SharedPrefsHelper.getInstance().getLoginUserId(getContext()), address_id, cart_id, SharedPrefsHelper.getInstance().getLanguage(getContext()), "android", SharedPrefsHelper.getInstance().getUseCartoons(getContext()), SharedPrefsHelper.getInstance().getMobileVersion(getActivity()), flag);

            Log.d("dataaaaaa", payment_id + deliver_id + "   " + address_id + " " + cart_id + "  " + SharedPrefsHelper.getInstance().getLoginUserId(getContext()));
            // The button is disabled before sending, so repeated taps within the next 7 seconds
            // cannot send a second request.
            btnExecuteOrder.setEnabled(false);
            btnExecuteOrder.setClickable(false);

            if (getActivity() != null && !getActivity().isFinishing()) {

                // The re-enable is only scheduled while the activity is alive, so the button stays
                // disabled if this check fails.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        btnExecuteOrder.setEnabled(true);
                        btnExecuteOrder.setClickable(true);

                    }
                }, 7000);
            }

            // Passes payment_id along with the request, and onConfirmOrderSuccess later receives
            // it as paymentId.
            presenter.confirmFeedOrder(request, payment_id);
        } else {
            ConfirmOrderRequest request = new ConfirmOrderRequest(type, deliver_id, SharedPrefsHelper.getInstance().getLoginUserId(getContext()), address_id, cart_id, SharedPrefsHelper.getInstance().getLanguage(getContext()), "android", SharedPrefsHelper.getInstance().getUseCartoons(getContext()), SharedPrefsHelper.getInstance().getMobileVersion(getActivity()), flag);

            Log.d("dataaa", payment_id + deliver_id + "   " + address_id + " " + cart_id);
            btnExecuteOrder.setEnabled(false);
            btnExecuteOrder.setClickable(false);

            if (getActivity() != null && !getActivity().isFinishing()) {

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        btnExecuteOrder.setEnabled(true);
                        btnExecuteOrder.setClickable(true);

                    }
                }, 7000);
            }
            // Same request fields as the feed branch, sent to the regular-order call.
            presenter.confirmOrder(request, payment_id);


        }
    }

    /**
     * Items on this screen are display-only, so clicks on them are ignored.
     */
    @Override
    public void onCartItemClicked(String id, String quantity) {

    }

    /**
     * Quantity changes from the adapter are ignored here, so the totals shown never change on this
     * screen.
     */
    @Override
    public void onQuantityChanged(String id, String quantity) {

    }

    /**
     * Shows a yes/no prompt for cash payment. Only "yes" sends the order, and "no" just closes the
     * dialog.
     */
    void askCash() {
        if (getActivity() != null && !getActivity().isFinishing()) {

            final Dialog dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            // Picks the dialog layout by section so it matches the theme.
            if (section_id.equals("1"))
                dialog.setContentView(R.layout.new_dialog);
            else
                dialog.setContentView(R.layout.new_dialog2);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.show();
            Button no = dialog.findViewById(R.id.no);
            Button yes = dialog.findViewById(R.id.yes);
            TextView text = dialog.findViewById(R.id.text);
            TextView text1 = dialog.findViewById(R.id.text1);

            text.setText(getContext().getResources().getString(R.string.pay_cashh));
            text1.setText(getContext().getResources().getString(R.string.cash));

            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });
            // Closes the prompt, then submits the order as cash with flag "1".
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();


                    confirm("cash", "1");

                    // cash
                }
            });

        }

    }


}
