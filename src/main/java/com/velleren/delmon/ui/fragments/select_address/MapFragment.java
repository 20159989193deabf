/*
 * Lets the user pick a point on a Google Map and hands its coordinates to AddressDetailsFragment.
 * initUI chooses a section from the app theme, requests the map asynchronously and reads an
 * optional Address being edited from the arguments. onMapReady then installs tap and long-press
 * listeners and centres the map on that address or on a fixed default. Taps, long presses and the
 * initial move all reuse one marker and overwrite selectedLatLng, which onNextClicked packs into
 * the next fragment's arguments.
 */
package com.velleren.delmon.ui.fragments.select_address;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.Address;
import com.velleren.delmon.ui.custom.ButtonWithFont;
import com.velleren.delmon.ui.fragments.address_details.AddressDetailsFragment;
import com.velleren.delmon.ui.fragments.base.BaseFragment;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapFragment extends BaseFragment implements OnMapReadyCallback {

    private GoogleApiClient googleApiClient;
    /**
     * Created on first use and only repositioned after that, so this class never adds a second pin
     * to the map.
     */
    private Marker marker;
    /**
     * Null until onMapReady runs; after that it always matches the marker's latest position.
     */
    private LatLng selectedLatLng;
    private GoogleMap map;
    /**
     * "2" for the green theme and "1" otherwise; here it only decides the button background.
     */
    String section_id;
    int flag;
    public static final String EXTRA_UPDATE_ADDRESS = "EXTRA_UPDATE_ADDRESS";
    private Address updateAddress;

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    @BindView(R.id.btn_next)ButtonWithFont btnNext;
    @Override
    protected int getResourceId() {
        return R.layout.fragment_select_address;
    }

    @Override
    protected void initUI() {
        // Any theme value other than "green" falls back to section "1".
        if(SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green"))
        {
            section_id ="2";
        }
        else
        {
            section_id ="1";

        }
        if(getArguments()!=null)
        {
            // Bundle.getInt yields 0 when the arguments have no "flag" key.
            flag = getArguments().getInt("flag");
        }
        if(section_id.equals("2"))
        {
            btnNext.setBackgroundResource(R.drawable.button_shape2);

        }

        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        // The GoogleMap arrives later through onMapReady, and map stays null until then.
        mapFragment.getMapAsync(this);

        if (getArguments() != null && getArguments().containsKey(EXTRA_UPDATE_ADDRESS)) {
            // Stored for onMapReady, which centres on its coordinates, and for onNextClicked,
            // which forwards it.
            updateAddress = getArguments().getParcelable(EXTRA_UPDATE_ADDRESS);
            Log.d("address",updateAddress+"");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mListener != null) {
            mListener.setToolbarTitle(getResources().getString(R.string.choose_address));
            mListener.setCartSelected();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Assigned even when null; moveMap and both listeners read the map through this field.
        map = googleMap;
        if (googleMap != null) {
            // Long press and tap behave the same: move or create the marker and record the point
            // as the selection.
            googleMap.setOnMapLongClickListener(latLng -> {
                if (marker != null)
                    marker.setPosition(latLng);
                else
                    marker = map.addMarker(new MarkerOptions()
                            .position(latLng).title("Your Destination")
                            .draggable(true));
                selectedLatLng = latLng;
            });
            googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    if (marker != null)
                        marker.setPosition(latLng);
                    else
                        marker = map.addMarker(new MarkerOptions()
                                .position(latLng)
                                .title("Your Destination")
                                .draggable(true));

                    selectedLatLng = latLng;

                    Log.d("distanceee", selectedLatLng.latitude + "  " + selectedLatLng.longitude);

                }
            });


            // default position when no existing address is being edited
            if (updateAddress == null){
                selectedLatLng = new LatLng(26.066700, 50.557701);
            } else{
                // The address keeps its coordinates as strings, so a null or non-numeric value
                // makes parseDouble throw here.
                selectedLatLng = new LatLng(Double.parseDouble(updateAddress.getAddressLat()), Double.parseDouble(updateAddress.getAddressLongitude()));
            }

            // Places the marker at the starting point, so the pin and selectedLatLng agree before
            // any tap.
            moveMap(selectedLatLng.latitude, selectedLatLng.longitude);
        }
    }

    private void moveMap(double lat, double lng) {
        LatLng latLng = new LatLng(lat, lng);

        if (marker != null)
            marker.setPosition(latLng);
        else
            marker = map.addMarker(new MarkerOptions()
                    .position(latLng)
                    .title("Your Destination")
                    .draggable(true));

        // moveCamera recentres at once, then animateCamera changes only the zoom, to level 11,
        // around that centre.
        map.moveCamera(CameraUpdateFactory
                .newLatLng(latLng));
        map.animateCamera(CameraUpdateFactory.zoomTo(11));
        map.getUiSettings().setZoomControlsEnabled(true);
    }

    /**
     * A click before onMapReady has set selectedLatLng does nothing.
     */
    @OnClick(R.id.btn_next)
    public void onNextClicked(View view) {
        if (mListener != null && selectedLatLng != null) {
            AddressDetailsFragment addressDetailsFragment = AddressDetailsFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putDouble("EXTRA_LATITUDE", selectedLatLng.latitude);
            bundle.putDouble("EXTRA_LONGITUDE", selectedLatLng.longitude);
            // The outgoing flag is always 1, whatever flag this fragment received.
            bundle.putInt("flag", 1);
            if (updateAddress != null) {
                // Added only when an address is being edited; for a new address the key is absent.
                bundle.putParcelable(EXTRA_UPDATE_ADDRESS, updateAddress);
            }
            addressDetailsFragment.setArguments(bundle);
            if (mListener != null) {
                mListener.replaceFragment(addressDetailsFragment,getString(R.string.add_new));
            }

        }
    }
}
