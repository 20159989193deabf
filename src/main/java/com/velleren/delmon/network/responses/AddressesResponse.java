/*
 * Wraps the reply from getAddressList: an integer success code and a list of Address items.
 */
package com.velleren.delmon.network.responses;

import com.velleren.delmon.network.models.Address;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressesResponse {



        @SerializedName("success")
        private int success;
        /**
         * The addresses arrive under the JSON key product, so this annotation must stay even
         * though the field has another name.
         */
        @SerializedName("product")
        private List<Address> addresses;


        public int getSuccess() {
                return success;
        }



        public List<Address> getAddresses() {
                return addresses;
        }



}
