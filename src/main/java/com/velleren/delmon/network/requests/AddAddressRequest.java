/*
 * Builds the JSON body for saving a client address, with @SerializedName choosing the wire key for
 * each field. The two constructors differ only by the id argument. The 11-argument form leaves
 * client_address_id null, which Gson omits from the output by default, while the 12-argument form
 * fills it.
 */
package com.velleren.delmon.network.requests;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class AddAddressRequest {
    @SerializedName("client_id")
    private String clientId;
    @SerializedName("lat")
    private String addressLat;
    /**
     * The longitude value goes out under the key "lang" and area goes out under "building", so
     * these field names are not the keys the server receives.
     */
    @SerializedName("lang")
    private String longitude;
    @SerializedName("client_phone")
    private String phoneNum;
    @SerializedName("building")
    private String area;
    @SerializedName("block")
    private String compound;
    @SerializedName("road")
    private String way;
    @SerializedName("flat_number")
    private String flatOffice;
    @SerializedName("note")
    private String notes;
    @SerializedName("region_id")
    private String region_id;
    @SerializedName("client_address_id")
    private String id;
    @SerializedName("section_id")
    private String section_id;

    public AddAddressRequest(String clientId, String addressLat, String longitude, String phoneNum, String area, String compound, String way, String flatOffice, String notes, String region_id, String section_id) {
        this.clientId = clientId;
        this.addressLat = addressLat;
        this.longitude = longitude;
        this.phoneNum = phoneNum;
        this.area = area;
        this.compound = compound;
        this.way = way;
        this.flatOffice = flatOffice;
        this.notes = notes;
        this.region_id =region_id;
        this.section_id =section_id;
        // Writes every argument to the debug log under the tag "dataa" as one space-separated
        // line.
        Log.d("dataa" , clientId +" "+ addressLat+" "+ longitude+" "+ phoneNum+" "+ area+" "+ compound+" "+ way+" "+ flatOffice+" "+ notes+" "+ region_id+" "+ section_id);
    }

    /**
     * Every argument is a String, so argument order matters. id sits between region_id and
     * section_id, and swapping them still compiles without error.
     */
    public AddAddressRequest(String clientId, String addressLat, String longitude, String phoneNum, String area, String compound, String way, String flatOffice, String notes, String region_id, String id , String section_id) {
        this.clientId = clientId;
        this.addressLat = addressLat;
        this.longitude = longitude;
        this.phoneNum = phoneNum;
        this.area = area;
        this.compound = compound;
        this.way = way;
        this.flatOffice = flatOffice;
        this.notes = notes;
        this.region_id =region_id;
        this.id =id;
        this.section_id =section_id;
        Log.d("dataaaa" , id + " " +clientId +" "+ addressLat+" "+ longitude+" "+ phoneNum+" "+ area+" "+ compound+" "+ way+" "+ flatOffice+" "+ notes+" "+ region_id+" "+ section_id);
    }



}
