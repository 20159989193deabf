/*
 * Lists the user's current orders and lets the user open an order's tracking screen or download
 * its PDF. initUI derives the section id from the theme and asks CurrentOrdersPresenter for
 * orders. The presenter answers through onGetOrdersSuccess or onGetOrdersFailed, which fill the
 * RecyclerView or show the theme's empty layout. The adapter reports taps back through
 * onOrderClicked and onPdfClicked. Each callback returns early if the host activity is gone or
 * finishing, so a late reply does not touch views.
 */
package com.velleren.delmon.ui.fragments.my_orders;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.Order;
import com.velleren.delmon.ui.adapter.OrderAdapter;
import com.velleren.delmon.ui.adapter.listeners.OrderListener;
import com.velleren.delmon.ui.fragments.base.BaseFragment;
import com.velleren.delmon.ui.fragments.order_follow.OrderFollowFragment;

import java.util.ArrayList;

public class CurrentOrdersFragment extends BaseFragment implements CurrentOrdersContract.CurrentOrdersView, OrderListener {

    @BindView(R.id.orders_recycler)
    RecyclerView ordersRecycler;

    /**
     * There are two empty-state layouts, one per theme; only the one matching the current theme is
     * made visible.
     */
    @BindView(R.id.empty_red_layout)
    LinearLayout emptyRedLayout;
    @BindView(R.id.empty_green_layout)
    LinearLayout emptyGreenLayout;
    @BindView(R.id.full_layout)
    LinearLayout fullLayout;
    CurrentOrdersPresenter presenter;
    String section_id;

    @Override
    protected int getResourceId() {
        return R.layout.fragment_current_orders;
    }

    @Override
    protected void initUI() {
            // The presenter keeps this fragment and its context, so it must be created before
            // getOrders is called.
            presenter = new CurrentOrdersPresenter(this, getContext());

            // The green theme uses section "2" and any other theme "1"; the presenter uses this
            // value to choose which orders endpoint to call.
            if (SharedPrefsHelper.getInstance().getAppTheme(getActivity()).equals("green")) {
                section_id = "2";
            } else {
                section_id = "1";
            }
        presenter.getOrders(section_id);
    }

    @Override
    public void onGetOrdersSuccess(ArrayList<Order> ordersResponse) {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        // A null or empty list falls through to the empty-state branch instead of showing an empty
        // recycler.
        if (ordersResponse != null && ordersResponse.size() > 0) {
            if (SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")) {
                fullLayout.setVisibility(View.VISIBLE);
                // The only difference between the theme branches is the adapter's third argument:
                // 0 for green, 1 otherwise.
                OrderAdapter orderAdapter = new OrderAdapter(getContext(), ordersResponse, 0, 0, this);
                ordersRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                ordersRecycler.setAdapter(orderAdapter);
            } else {
                fullLayout.setVisibility(View.VISIBLE);
                OrderAdapter orderAdapter = new OrderAdapter(getContext(), ordersResponse, 1, 0, this);
                ordersRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                ordersRecycler.setAdapter(orderAdapter);
            }
        }
        else
        {
            if (SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")) {
                emptyGreenLayout.setVisibility(View.VISIBLE);
                emptyRedLayout.setVisibility(View.GONE);
                fullLayout.setVisibility(View.GONE);
            }
            else
            {
                emptyRedLayout.setVisibility(View.VISIBLE);
                emptyGreenLayout.setVisibility(View.GONE);
                fullLayout.setVisibility(View.GONE);

            }
        }
    }

    @Override
    public void onGetOrdersFailed(String err) {
        // The matching empty layout is shown, and the error text passed in is not displayed.
        if (getActivity() == null || getActivity().isFinishing())
            return;
        if (SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")) {
            emptyGreenLayout.setVisibility(View.VISIBLE);
            emptyRedLayout.setVisibility(View.GONE);
        } else {
            emptyRedLayout.setVisibility(View.VISIBLE);
            emptyGreenLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onOrderClicked(String order_follow) {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        if (mListener != null) {
            OrderFollowFragment orderFollowFragment = new OrderFollowFragment();
            Bundle bundle = new Bundle();
            bundle.putString("order_follow", order_follow);
            orderFollowFragment.setArguments(bundle);
            mListener.replaceFragment(orderFollowFragment, "");
        }

    }

    @Override
    public void onPdfClicked(String pdf) {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        if (mListener != null) {
            // A null, empty or "0" link is ignored, so the tap does nothing.
            if (pdf != null && pdf.length() > 0 && !pdf.equals("0")) {
                // When permission is missing, the check requests it and returns false, so this tap
                // starts no download.
                if (isPermissionGranted_pdf()) {
                    downloadPdfContent(pdf);
                }
            }
        }
    }








    /**
     * Queues the file with the system DownloadManager, which shows a notification on completion
     * and saves the file under the public Downloads folder with a fixed file name.
     */
    public void downloadPdfContent(String pdf) {
        DownloadManager.Request request = new DownloadManager.
                Request(Uri.parse(pdf));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDescription("Order");
        request.setTitle("Delmon Order");
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "Delmon_Order.pdf");
        // getActivity() must be non-null here; onPdfClicked checks this before calling.
        DownloadManager manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }
    public boolean isPermissionGranted_pdf() {
        // From API 23 (M) the storage write permission is granted at run time, and it is requested
        // with request code 300 when absent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG", "Permission is granted");
                return true;
            } else {

                Log.v("TAG", "Permission is revoked");
                ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 300);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("TAG", "Permission is granted");
            return true;
        }
    }
}
