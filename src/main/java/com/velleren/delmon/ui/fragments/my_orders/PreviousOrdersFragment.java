/*
 * Shows the logged-in user's previous orders and lets the user download an order PDF. Setup maps
 * the stored app theme to a section id, "2" for green and "1" otherwise, and asks a
 * PreviousOrdersPresenter for that section. The presenter answers through onGetOrdersSuccess or
 * onGetOrdersFailed, which fill the recycler or show the empty layout for the theme. PDF clicks
 * arrive through OrderListener, pass a permission check and then queue a system download.
 */
package com.velleren.delmon.ui.fragments.my_orders;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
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

import java.util.ArrayList;

public class PreviousOrdersFragment extends BaseFragment implements PreviousOrdersContract.PreviousOrdersView, OrderListener {

    @BindView(R.id.empty_red_layout)
    LinearLayout emptyRedLayout;
    @BindView(R.id.orders_recycler)
    RecyclerView ordersRecycler;
    @BindView(R.id.full_layout)
    LinearLayout fullLayout;
    @BindView(R.id.empty_green_layout)
    LinearLayout emptyGreenLayout;
    PreviousOrdersPresenter presenter;
    String section_id;

    @Override
    protected void initUI() {
        presenter=new PreviousOrdersPresenter(this,getContext());
        // The theme string picks the section requested here and, later, which empty layout and
        // adapter mode are shown; any value other than "green" counts as section 1.
        if(SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")){
            section_id="2";
        }
        else {
            section_id="1";
        }
        presenter.getOrders(section_id);
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_last_orders;
    }

    @Override
    public void onGetOrdersSuccess(ArrayList<Order> list) {
        // Callbacks are ignored once the fragment has no activity or its activity is finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            // A null or empty list takes the same path as an empty result and shows the theme's
            // empty layout instead of the recycler.
            if (list != null && list.size() > 0) {
                if (SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")) {
                    fullLayout.setVisibility(View.VISIBLE);
                    // The two theme branches differ only in the adapter's third argument: 0 here
                    // for green, 1 for the other theme.
                    OrderAdapter adapter = new OrderAdapter(getContext(), list, 0, 1, this);
                    ordersRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    ordersRecycler.setAdapter(adapter);
                } else {
                    fullLayout.setVisibility(View.VISIBLE);
                    OrderAdapter adapter = new OrderAdapter(getContext(), list, 1, 1, this);
                    ordersRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    ordersRecycler.setAdapter(adapter);
                }
            } else {
                if (SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")) {
                    emptyGreenLayout.setVisibility(View.VISIBLE);
                    emptyRedLayout.setVisibility(View.GONE);
                    fullLayout.setVisibility(View.GONE);
                } else {
                    emptyRedLayout.setVisibility(View.VISIBLE);
                    emptyGreenLayout.setVisibility(View.GONE);
                    fullLayout.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public void onGetOrdersFailed(String msg) {
        // A failure shows the theme's empty layout; the message is not displayed, and fullLayout's
        // visibility is left as it was.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")) {
                emptyGreenLayout.setVisibility(View.VISIBLE);
                emptyRedLayout.setVisibility(View.GONE);
            }
            else {
                emptyRedLayout.setVisibility(View.VISIBLE);
                emptyGreenLayout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onPdfClicked(String pdfLink) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (mListener != null) {
                // A link is used only when it is non-empty and not the string "0"; any other link
                // is ignored without feedback.
                if (pdfLink != null && pdfLink.length() > 0 && !pdfLink.equals("0")) {
                    // When permission is missing, the check only requests it, so this tap
                    // downloads nothing and the user must tap again after granting.
                    if (isPermissionGranted_pdf()) {
                        downloadPdfContent(pdfLink);
                    }
                }
            }
        }
    }

    @Override
    public void onOrderClicked(String id) {

    }
    /**
     * Hands the link to the system DownloadManager, which saves it in the public Downloads folder
     * as Delmon_Order.pdf; every order uses this same file name.
     */
    public void downloadPdfContent(String link) {

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED); //Notify client once download is completed!
        request.setDescription("Order");
        request.setTitle("Delmon Order");
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "Delmon_Order.pdf");
        DownloadManager dm = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        dm.enqueue(request);
    }
    /**
     * Returns true when WRITE_EXTERNAL_STORAGE is held; on API 23 and above a missing permission
     * starts a runtime request with code 300 and returns false without waiting for the answer.
     */
    public boolean isPermissionGranted_pdf() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG","Permission is granted");
                return true;
            } else {
                Log.v("TAG","Permission is revoked");
                ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 300);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            Log.v("TAG","Permission is granted");
            return true;
        }
    }
}
