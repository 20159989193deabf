/*
 * Shows the two ordering options, delivery and takeaway, for the current app theme. initUI picks a
 * section id from the saved theme, tints the icons, and calls get_delivery. Its Retrofit callback
 * fills the two option labels from the first two returned entries and reveals each row whose entry
 * has display "1". Tapping the takeaway row opens ExecuteOrderFragment, and tapping the delivery
 * row opens AddressListFragment, both through the host listener. onResume sets the toolbar title
 * and cart state each time the screen comes back.
 */
package com.velleren.delmon.ui.fragments;

import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.Delivery_Response;
import com.velleren.delmon.network.service.APIService;
import com.velleren.delmon.network.service.ConnectionDetection;
import com.velleren.delmon.network.service.RetrofitConfiguration;
import com.velleren.delmon.ui.fragments.address_list.AddressListFragment;
import com.velleren.delmon.ui.fragments.base.BaseFragment;
import com.velleren.delmon.ui.fragments.execute_order.ExecuteOrderFragment;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Add_order extends BaseFragment {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView title;
    /**
     * Holds the entries from the last successful response: index 0 drives the delivery row and
     * index 1 the takeaway row. It starts empty and is replaced whole rather than appended to.
     */
    ArrayList<Delivery_Response.Delivery_Model> product=new ArrayList<>();
    @BindView(R.id.icon1)
    ImageView icon1;
    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.delivery)
    RelativeLayout delivery;
    @BindView(R.id.icon3)
    ImageView icon3;
    @BindView(R.id.txt2)
    TextView txt2;
    @BindView(R.id.takeaway)
    RelativeLayout takeaway;
    ConnectionDetection connectionDetection;
    /**
     * "2" when the saved app theme is "green", otherwise "1"; it is sent with the delivery request
     * and also chooses the icon tint.
     */
    String section_id;
    String charge;
    String delivery_type;

    /**
     * Wired to the back image by the binding class; it does nothing when no host listener is
     * attached.
     */
    @OnClick(R.id.img_back)
    public void onBackClicked() {
        if (mListener != null) {
            mListener.popBackStack();
        }
    }


    @Override
    protected void initUI() {

        // The back arrow is turned 180 degrees only for English; with any other language it keeps
        // its drawable's orientation.
        if (SharedPrefsHelper.getInstance().getLanguage(getActivity()).equals("en")) {
            imgBack.setRotation(180);
        }
        connectionDetection = new ConnectionDetection(getContext());
        // Any theme value other than "green", including an unrecognised one, falls back to section
        // "1".
        if (SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")) {
            section_id = "2";

        } else {

            section_id = "1";
        }
        // Only section "1" gets the colorPrimaryDark tint; for section "2" both icons keep their
        // own colours.
        if (section_id.equals("1")) {
            icon1.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
            icon3.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
        }
        // The request runs asynchronously, so the click listeners below are in place before any
        // label or visibility changes.
        get_delivery();
        takeaway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mListener != null) {
                    ExecuteOrderFragment fragment = new ExecuteOrderFragment();

                    mListener.replaceFragment(fragment, "");
                }

            }
        });
        delivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mListener != null) {
                    AddressListFragment fragment = new AddressListFragment();

                    mListener.replaceFragment(fragment, "");
                }
            }
        });
    }

    /**
     * Requests the delivery options for the current language and section_id, which initUI must
     * already have set. Results arrive on the Retrofit callback.
     */
    private void get_delivery() {
        APIService apiService = RetrofitConfiguration.getClient(getContext()).create(APIService.class);
        Log.d("fffff", section_id + "   bb");
        Call<Delivery_Response> call = apiService.get_Delivery(SharedPrefsHelper.getInstance().getLanguage(getContext()),section_id);
        call.enqueue(new Callback<Delivery_Response>() {
            @Override
            public void onResponse(Call<Delivery_Response> call, Response<Delivery_Response> response) {
                // Retrofit gives a null body for non-successful HTTP responses, so those are
                // ignored without any message, as is a success flag other than 1.
                Delivery_Response mResponse = response.body();
                if (mResponse != null)
                    if (mResponse.getSuccess() == 1) {
                         // For example, a response of [A, B] sets txt to A's name and txt2 to B's,
                         // then shows the delivery row if A's display is "1" and the takeaway row
                         // if B's is. With a single entry, only txt and the delivery row can
                         // change.
                         if (mResponse.getProduct().size()>0){
                            product=mResponse.getProduct();
                             txt.setText(product.get(0).getName());
                             if (product.size()>1) {
                                 txt2.setText(product.get(1).getName());
                             }
                             // Rows are only ever made visible here, never hidden, so each row
                             // keeps the visibility the layout gives it unless its entry's display
                             // is exactly "1".
                             if (product.get(0).getDisplay().equals("1")){

                                 delivery.setVisibility(View.VISIBLE);
                             }
                             if (product.size()>1) {
                                 if (product.get(1).getDisplay().equals("1")) {
                                     takeaway.setVisibility(View.VISIBLE);
                                 }
                             }
                        }
                    }


            }

            @Override
            public void onFailure(Call<Delivery_Response> call, Throwable t) {
                // The fragment may have been detached while the call was in flight, so the toast
                // is shown only while a context is still available.
                if (getContext() != null)
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }
        });
    }




   @Override
    protected int getResourceId() {
        return R.layout.fragment_add_order;

    }
    @Override
    public void onResume() {
        super.onResume();
        if (mListener != null) {
            // Runs on every resume, so coming back from the next screen restores this screen's
            // title, background and selected cart state.
            mListener.setToolbarTitle(getString(R.string.delivery_ways));
            mListener.removeBackground();
            mListener.setCartSelected();

        }
    }
}
