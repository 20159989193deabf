package com.velleren.delmon.ui.fragments.address_list;

import com.velleren.delmon.network.models.Address;
import com.velleren.delmon.network.responses.DeleteResponse;

import java.util.List;

/**
 * Contract between the address list screen and its presenter; the section id is "1" or "2", chosen
 * from the app theme.
 */
public interface AddressListContract {

    interface AddressListPresenter {
        /**
         * The section id is chosen from the theme, "2" for green and "1" otherwise.
         */
        void getAddressList(String sectionId);
        /**
         * Deleting also carries the section, so the address is removed from the section being
         * listed.
         */
        void deleteAddress(String addressId, String sectionId);
    }

    interface AddressListView {
        /**
         * The list may be null or empty; the screen then shows its no-addresses text.
         */
        void onGetAddressListSuccess(List<Address> addresses);
        void onGetAddressListFailed(String message);
        void onDeleteAddressSuccess(DeleteResponse response);
        void onDeleteAddressFailed(String message);
    }
}
