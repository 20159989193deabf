/*
 * Splits the address form into a view and a presenter. The view receives region lists, save
 * results and error messages. The presenter supplies the client's id and phone, loads regions, and
 * submits new or edited addresses.
 */
package com.velleren.delmon.ui.fragments.address_details;

import com.velleren.delmon.network.models.Region;
import com.velleren.delmon.network.requests.AddAddressRequest;
import com.velleren.delmon.network.responses.DeleteResponse;

import java.util.List;

public interface AddressDetailsContract {
    interface AddressDetailsView {
        void onGetRegionsSuccess(List<Region> regions);
        void onGetRegionsFailed(String message);
        void onAddAddressSuccess(DeleteResponse response);
        void onAddAddressFailed(String message);
    }

    interface AddressDetailsPresenter {
        String getClientId();
        String getPhone();
        void loadRegions();
        void addAddress(AddAddressRequest request);
        void editAddress(AddAddressRequest request);
    }

}
