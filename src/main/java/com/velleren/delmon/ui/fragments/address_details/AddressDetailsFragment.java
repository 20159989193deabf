/*
 * Collects a delivery address, either a new one or an existing address passed in for editing.
 * initUI styles the form from the stored theme, reads the coordinates and any address to edit,
 * prefills the fields and phone, and asks the presenter for regions. onGetRegionsSuccess then
 * fills the spinner and preselects the region of an edited address. The confirm button validates
 * the fields and sends an add or edit request, with a progress dialog shown until a save callback
 * dismisses it. The keyboard mode is switched to resize for the fragment's lifetime.
 */
package com.velleren.delmon.ui.fragments.address_details;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.Address;
import com.velleren.delmon.network.models.Region;
import com.velleren.delmon.network.requests.AddAddressRequest;
import com.velleren.delmon.network.responses.DeleteResponse;
import com.velleren.delmon.ui.custom.ButtonWithFont;
import com.velleren.delmon.ui.custom.TextViewWithFont;
import com.velleren.delmon.ui.fragments.base.BaseFragment;

import es.dmoral.toasty.Toasty;

import java.util.List;

public class AddressDetailsFragment extends BaseFragment implements AddressDetailsContract.AddressDetailsView {

    public AddressDetailsFragment() {
    }

    @BindView(R.id.img_back) ImageView imgBack;

    /**
     * Argument keys for the map coordinates and for an Address parcel; that parcel's presence
     * switches the form to edit mode.
     */
    public static final String EXTRA_LONGITUDE = "EXTRA_LONGITUDE";
    public static final String EXTRA_LATITUDE = "EXTRA_LATITUDE";
    public static final String EXTRA_UPDATE_ADDRESS = "EXTRA_UPDATE_ADDRESS";
    RegionsAdapter regionsAdapter;
    /**
     * Coordinates default to 0.0 when their argument is missing and are sent as text; for example
     * 26.2 becomes "26.2".
     */
    private double lattitude;
    private double longitude;
    private ProgressDialog progressDialog;
    /**
     * Null for a new address; otherwise the address being edited, whose id goes into the edit
     * request.
     */
    private Address updateAddress;
    private AddressDetailsContract.AddressDetailsPresenter presenter;
    @BindView(R.id.spinner_region) Spinner regionSpinner;
    @BindView(R.id.edittext_phone_num) EditText phoneNumEditText;
    @BindView(R.id.edittext_area) EditText areaEditText;
    @BindView(R.id.edittext_compound) EditText compoundEditText;
    @BindView(R.id.edittext_way) EditText wayEditText;
    @BindView(R.id.edittext_flat_office) EditText flatOfficeEditText;
    @BindView(R.id.edittext_notes) EditText notesEditText;
    @BindView(R.id.txt_block) TextViewWithFont txtBlock;
    @BindView(R.id.txt_building) TextViewWithFont txtBuilding;
    @BindView(R.id.txt_flat) TextViewWithFont txtFlat;
    @BindView(R.id.txt_note) TextViewWithFont txtNote;
    @BindView(R.id.txt_phone_num) TextViewWithFont txtPhoneNum;
    @BindView(R.id.txt_region) TextViewWithFont txtRegion;
    @BindView(R.id.txt_road) TextViewWithFont txtRoad;
    @BindView(R.id.btn_confirm_address) ButtonWithFont btnConfirmAddress;
    /**
     * region_id is set only when a real region is chosen in the spinner. section_id is "2" for the
     * green theme and "1" otherwise, and it is sent with both kinds of request.
     */
    String region_id,section_id;
    /**
     * Read from the flag argument; Bundle.getInt gives 0 when that argument is absent.
     */
    int flag;


    @OnClick(R.id.img_back)
    public void onBackClicked() {
        if (mListener != null) {
            mListener.popBackStack();
        }
    }

    public static AddressDetailsFragment newInstance() {
        return new AddressDetailsFragment();
    }
    @Override
    protected int getResourceId() {
        return R.layout.fragment_address_details;
    }

    @Override
    protected void initUI() {
        presenter = new AddressDetailsPresenter(getContext(), this);
       if(SharedPrefsHelper.getInstance().getLanguage(getActivity()).equals("en"))
            imgBack.setRotation(180);
        // The theme sets section_id before any styling, because the green colours below depend on
        // that value.
        if (SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green"))
            section_id = "2";
        else
            section_id = "1";

        if (getArguments() != null){
            flag = getArguments().getInt("flag");
        }
        if (section_id.equals("2")){
            txtBlock.setTextColor(getResources().getColor(R.color.green));
            txtBuilding.setTextColor(getResources().getColor(R.color.green));
            txtFlat.setTextColor(getResources().getColor(R.color.green));
            txtNote.setTextColor(getResources().getColor(R.color.green));
            txtPhoneNum.setTextColor(getResources().getColor(R.color.green));
            txtRegion.setTextColor(getResources().getColor(R.color.green));
            txtRoad.setTextColor(getResources().getColor(R.color.green));
            btnConfirmAddress.setBackgroundResource(R.drawable.button_shape2);
        }
        Bundle extras = getArguments();
        if(extras != null) {

            if(extras.containsKey(EXTRA_LONGITUDE)) {
                longitude= extras.getDouble(EXTRA_LONGITUDE);
            }

            if(extras.containsKey(EXTRA_LATITUDE)) {
                lattitude= extras.getDouble(EXTRA_LATITUDE);
            }

            if(extras.containsKey(EXTRA_UPDATE_ADDRESS)) {
                updateAddress= extras.getParcelable(EXTRA_UPDATE_ADDRESS);
                // Existing address values are copied into the fields before regions load; the
                // region is preselected once they have loaded.
                initUpdateData();
            }
        }
        presenter.loadRegions();

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.please_wait));
        // The phone field starts with the number the presenter supplies, and the user may change
        // it before confirming.
        phoneNumEditText.setText(presenter.getPhone());

    }

    private void initUpdateData(){
        if(updateAddress!= null){
            areaEditText.setText(updateAddress.getArea());
            compoundEditText.setText(updateAddress.getCompound());
            wayEditText.setText(updateAddress.getWay());
            flatOfficeEditText.setText(updateAddress.getFlatOffice());
            notesEditText.setText(updateAddress.getNotes());
        }
    }

    /**
     * The window's soft-input mode from before this fragment changed it; onDestroy restores it.
     */
    private int originalMode ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        originalMode = getActivity().getWindow().getAttributes().softInputMode;
        // ADJUST_RESIZE makes the window shrink to the space above the keyboard while this
        // fragment exists.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Puts back the keyboard mode saved in onCreate, so later screens get the activity's
        // earlier behaviour.
        getActivity().getWindow().setSoftInputMode(originalMode);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mListener != null) {
            mListener.setToolbarTitle(getString(R.string.complete_your_address));
            mListener.setCartSelected();
        }
    }

    @OnClick(R.id.btn_confirm_address)
    public void onConfirmAddressClicked(View argview) {

        // Fields are checked in this order, and the first empty one stops the submit with its own
        // message. The area, compound and way fields report the building, block and road messages.
        // A value of only spaces counts as empty, but accepted values are sent untrimmed.
        String strPhoneNum = phoneNumEditText.getText().toString();
        if(strPhoneNum == null || strPhoneNum.trim().isEmpty()) {
            Toasty.error(getContext(),getString(R.string.enter_phone), Toast.LENGTH_SHORT).show();
            return;
        }

        // When an address is edited, region_id comes from the preselection in onGetRegionsSuccess;
        // otherwise the user must pick a region.
        if(region_id == null || region_id.trim().isEmpty()) {
            Toasty.error(getContext(),getString(R.string.choose_region), Toast.LENGTH_SHORT).show();
            return;
        }

        String strArea = areaEditText.getText().toString();
        if(strArea == null || strArea.trim().isEmpty()) {
            Toasty.error(getContext(),getString(R.string.enter_building), Toast.LENGTH_SHORT).show();
            return;
        }

        String strCompound = compoundEditText.getText().toString();
        if(strCompound == null || strCompound.trim().isEmpty()) {
            Toasty.error(getContext(),getString(R.string.enter_block), Toast.LENGTH_SHORT).show();
            return;
        }

        String strWay = wayEditText.getText().toString();
        if(strWay == null || strWay.trim().isEmpty()) {
            Toasty.error(getContext(),getString(R.string.enter_road), Toast.LENGTH_SHORT).show();
            return;
        }

        // not required
        String strFlatOffice = flatOfficeEditText.getText().toString();

        // Notes are optional, and a null value becomes an empty string.
        String strNotes = notesEditText.getText().toString();
        if(strNotes == null)
            strNotes = "";

        // In this file the dialog is dismissed only by onAddAddressSuccess and onAddAddressFailed.
        progressDialog.show();

        // Both requests carry the same fields; the edit constructor also takes the stored address
        // id, placed just before section_id.
        if(updateAddress == null) {
            AddAddressRequest addressRequest = new AddAddressRequest( presenter.getClientId(),
                    String.valueOf(lattitude),String.valueOf(longitude),strPhoneNum,strArea,strCompound,strWay,strFlatOffice,strNotes,region_id,section_id);
            presenter.addAddress(addressRequest);
        } else {
            String strId = updateAddress.getId();
            AddAddressRequest addressRequest = new AddAddressRequest(presenter.getClientId(),
                    String.valueOf(lattitude),String.valueOf(longitude),strPhoneNum,strArea,strCompound,strWay,strFlatOffice,strNotes,region_id,strId,section_id);
            presenter.editAddress(addressRequest);
        }

    }

    @Override
    public void onAddAddressSuccess(DeleteResponse response) {
        // The save completes asynchronously, so the activity may be gone; each later step that
        // needs the activity checks again.
        if(getActivity() == null || getActivity().isFinishing())
            return;
        progressDialog.dismiss();
        Toasty.success(getContext(),response.getMessage(), Toast.LENGTH_SHORT).show();

        if(getActivity() == null || getActivity().isFinishing())
            return;

        FragmentManager fm = getActivity().getSupportFragmentManager();

        // popBackStack is queued rather than run at once, so the entry count does not drop inside
        // the loop and at most two pops are requested. For example, with three entries the loop
        // runs three times, but only i = 0 and 1 pop, and the oldest entry stays.
        for(int i = 0; i < fm.getBackStackEntryCount(); i++) {
            if(i< 2) {
                fm.popBackStack();
            }

        }
        if(getActivity() == null || getActivity().isFinishing())
            return;
        // Sets the window's keyboard state to always hidden once the form has been left.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    @Override
    public void onGetRegionsSuccess(final List<Region> regions) {
        regionsAdapter=new RegionsAdapter(getContext(),regions);
        regionSpinner.setAdapter(regionsAdapter);

        regionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // On every selection, including the placeholder, the chosen position is passed to
                // the adapter and its rows are redrawn.
                regionsAdapter.setSelectedPosition(i);
                regionsAdapter.notifyDataSetChanged();
                // Position 0 leaves region_id as it was; position i maps to regions.get(i - 1), so
                // position 3 selects index 2.
                if (i != 0) {
                    region_id = regions.get(i - 1).getId();
                    Log.d("region_id", region_id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

       // An edited address preselects its region.
       if (updateAddress !=null)
        if(updateAddress.getRegion_id()!=null){
            // A Region holding only the edited address's region id serves as the lookup key.
            // contains and indexOf therefore depend on Region.equals treating it as equal to the
            // loaded region.
            Region region=new Region();
            region.setId(updateAddress.getRegion_id());
            // The posted selection runs the listener above, which sets region_id just as a user's
            // choice would.
            if (regions!=null && regions.contains(region)){
                // Posting delays the selection until the adapter is attached; the placeholder
                // at position 0 shifts every region by one.
                regionSpinner.post(() -> regionSpinner.setSelection(regions.indexOf(region) + 1));
            }
        }
    }

    @Override
    public void onGetRegionsFailed(String message) {
        // No dialog is dismissed here, because region loading does not show one.
        if(getActivity() == null || getActivity().isFinishing())
            return;
        Toasty.error(getContext(),message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAddAddressFailed(String message) {
        if(getActivity() == null || getActivity().isFinishing())
            return;
        // Dismissing the dialog returns control to the form, so the user can correct the fields
        // and confirm again.
        progressDialog.dismiss();
        Toasty.error(getContext(),message, Toast.LENGTH_SHORT).show();
    }
}
