/*
 * Callbacks an address list raises: select and edit pass the whole Address, delete passes only its
 * ID.
 */
package com.velleren.delmon.ui.adapter.listeners;

import com.velleren.delmon.network.models.Address;

public interface AddressAdapterListener {

    void onSelectAddress(Address address);

    void onUpdateAddressClicked(Address address);

    void onDeleteAddressClicked(String addressID);
}
