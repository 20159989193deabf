/*
 * Lists the client's saved addresses for the section chosen by the app theme and lets the user
 * add, edit or delete them. initUI sets the section and flag, styles the buttons and asks the
 * presenter for the list. The presenter's callbacks rebuild the adapter or show the empty text.
 * Add and edit open MapFragment with the same flag, and a confirmed delete reloads the list. When
 * not opened with flag 1, Next passes the adapter's selected address to ExecuteOrderFragment as a
 * Parcelable.
 */
package com.velleren.delmon.ui.fragments.address_list;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.Address;
import com.velleren.delmon.network.responses.DeleteResponse;
import com.velleren.delmon.ui.adapter.AddressItemAdapter;
import com.velleren.delmon.ui.adapter.listeners.AddressAdapterListener;
import com.velleren.delmon.ui.custom.ButtonWithFont;
import com.velleren.delmon.ui.custom.TextViewWithFont;
import com.velleren.delmon.ui.fragments.base.BaseFragment;
import com.velleren.delmon.ui.fragments.execute_order.ExecuteOrderFragment;
import com.velleren.delmon.ui.fragments.select_address.MapFragment;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * The client's addresses for the current section. Opened from the drawer (flag 1) it only lists,
 * adds, edits and deletes; opened from checkout the chosen address goes on to ExecuteOrderFragment.
 */
public class AddressListFragment extends BaseFragment implements AddressListContract.AddressListView, AddressAdapterListener {

    @BindView(R.id.img_back) ImageView imgBack;
    @BindView(R.id.recycler_address_list) RecyclerView recyclerAddressList;
    @BindView(R.id.txtview_no_addresses) TextViewWithFont txtviewNoAddresses;
    @BindView(R.id.btn_add_new) ButtonWithFont btnAddNew;
    @BindView(R.id.btn_next) ButtonWithFont btnNext;

    private AddressListContract.AddressListPresenter presenter;
    private AddressItemAdapter adapter;
    /**
     * "2" under the green theme and "1" otherwise; it picks the request section, the button shapes
     * and the dialog layout.
     */
    String section_id;
    /**
     * Stays 0 when there are no arguments, which is the checkout path.
     */
    int flag;

    @OnClick(R.id.img_back)
    public void onBackClicked() {
        if (mListener != null)
            mListener.popBackStack();
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_address_list;
    }

    @Override
    protected void initUI() {
        // The back arrow is turned around for English.
        if (SharedPrefsHelper.getInstance().getLanguage(getActivity()).equals("en"))
            imgBack.setRotation(180);
        if (SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green"))
            section_id = "2";
        else
            section_id = "1";
        // Read before the button setup below, which depends on it.
        if (getArguments() != null)
            flag = getArguments().getInt("flag");

        if (section_id.equals("2")) {
            btnAddNew.setBackgroundResource(R.drawable.button_shape2);
            btnNext.setBackgroundResource(R.drawable.button_shape2);
        }
        // From the drawer there is nothing to continue to.
        if (flag == 1)
            btnNext.setVisibility(View.GONE);

        // Built here rather than in the constructor because it needs the attached context.
        presenter = new AddressListPresenter(getContext(), this);
        presenter.getAddressList(section_id);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mListener != null) {
            // Set in onResume so the title is restored when the user comes back from a pushed
            // fragment.
            mListener.setToolbarTitle(getString(flag == 1 ? R.string.my_addresses : R.string.select_address));
        }
    }

    @OnClick(R.id.btn_add_new)
    public void onAddNewClicked() {
        if (mListener != null) {
            MapFragment mapFragment = MapFragment.newInstance();
            Bundle bundle = new Bundle();
            // Passed on so the map screen knows which entry point started it.
            bundle.putInt("flag", flag);
            mapFragment.setArguments(bundle);
            mListener.replaceFragment(mapFragment, getString(R.string.add_new));
        }
    }

    @OnClick(R.id.btn_next)
    public void onNextClicked() {
        // A null adapter means the list was empty or has not loaded yet; -1 means no row is
        // selected.
        if (adapter == null || adapter.getSelectedAddressPos() == -1) {
            Toasty.error(getContext(), getString(R.string.select_address_first), Toast.LENGTH_SHORT).show();
            return;
        }
        if (mListener != null) {
            ExecuteOrderFragment fragment = new ExecuteOrderFragment();
            Bundle bundle = new Bundle();
            // The selected index is read from the adapter's own item list, which is the copy built
            // in onGetAddressListSuccess.
            bundle.putParcelable(ExecuteOrderFragment.EXTRA_SELECTED_ADDRESS,
                    (Address) adapter.getItemList().get(adapter.getSelectedAddressPos()));
            fragment.setArguments(bundle);
            mListener.replaceFragment(fragment, "");
        }
    }

    @Override
    public void onGetAddressListSuccess(List<Address> addresses) {
        // Results that arrive after the activity is gone or finishing are dropped.
        if (getActivity() == null || getActivity().isFinishing())
            return;
        if (addresses != null && addresses.size() > 0) {
            txtviewNoAddresses.setVisibility(View.GONE);
            recyclerAddressList.setVisibility(View.VISIBLE);
            // The adapter receives a copy, so the presenter's list and the adapter's list are
            // separate.
            adapter = new AddressItemAdapter(getContext(), new ArrayList<>(addresses), this);
            recyclerAddressList.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerAddressList.setAdapter(adapter);
        } else {
            // Cleared so that Next treats an empty list the same as one that is not loaded.
            adapter = null;
            recyclerAddressList.setVisibility(View.GONE);
            txtviewNoAddresses.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetAddressListFailed(String message) {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        Toasty.error(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeleteAddressSuccess(DeleteResponse response) {
        // After a delete the whole list is fetched again rather than removing the row locally.
        presenter.getAddressList(section_id);
    }

    @Override
    public void onDeleteAddressFailed(String message) {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        Toasty.error(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSelectAddress(Address address) {
    }

    @Override
    public void onUpdateAddressClicked(Address address) {
        if (mListener != null) {
            MapFragment mapFragment = MapFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putInt("flag", flag);
            // Editing passes the address itself along with the flag; adding passes only the flag.
            bundle.putParcelable(MapFragment.EXTRA_UPDATE_ADDRESS, address);
            mapFragment.setArguments(bundle);
            mListener.replaceFragment(mapFragment, getString(R.string.edit));
        }
    }

    @Override
    public void onDeleteAddressClicked(String addressID) {
        // Asks first; only the yes button deletes.
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog layout follows the section, as the buttons do.
        dialog.setContentView(section_id.equals("1") ? R.layout.dialoge_alert : R.layout.dialoge_alert2);
        // A transparent window background lets the layout's own shape show through.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        Button no = dialog.findViewById(R.id.no);
        Button yes = dialog.findViewById(R.id.yes);
        TextView text = dialog.findViewById(R.id.text);
        text.setText(getString(R.string.delete_address));
        no.setOnClickListener(v -> dialog.dismiss());
        yes.setOnClickListener(v -> {
            dialog.dismiss();
            // The section is sent with the id, and the list reloads in onDeleteAddressSuccess.
            presenter.deleteAddress(addressID, section_id);
        });
    }
}
