/*
 * Holds one client address, filled by Gson from JSON and passed between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel move the same fifteen strings in the same
 * order, and CREATOR uses that constructor to rebuild an instance.
 */
package com.velleren.delmon.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Address implements Parcelable {
    private String client_address_id;
    @SerializedName("notes")
    private String notes;

    public String getId() {
        return client_address_id;
    }

    public String getNotes() {
        return notes;
    }

    public String getClientId() {
        return clientId;
    }

    public String getAddressLat() {
        return addressLat;
    }

    public String getAddressLongitude() {
        return addressLongitude;
    }

    public String getArea() {
        return area;
    }

    public String getCompound() {
        return compound;
    }


    public String getDeletedAt() {
        return deletedAt;
    }

    public String getFlatOffice() {
        return flatOffice;
    }

    public String getModDate() {
        return modDate;
    }


    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getWay() {
        return way;
    }

    public String getRegion_id() {
        return region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public String getCharge() {
        return charge;
    }

    @SerializedName("charge")
    private String charge;

    @SerializedName("region_id")
    private String region_id;

    @SerializedName("region_name")
    private String region_name;

    @SerializedName("client_id")
    private String clientId;

    /**
     * The coordinates are stored as strings exactly as received. Callers that compute with them
     * must parse them and handle null.
     */
    @SerializedName("lat")
    private String addressLat;
    @SerializedName("lang")
    private String addressLongitude;
    /**
     * These field names do not match their keys: area holds "building", compound "block",
     * flatOffice "flat_number" and way "road". The getters return those keys' values.
     */
    @SerializedName("building")
    private String area;
    @SerializedName("block")
    private String compound;
    @SerializedName("flat_number")
    private String flatOffice;
    @SerializedName("road")
    private String way;
    @SerializedName("client_phone")
    private String phoneNumber;
    /**
     * Gson matches this key literally. JSON that spells the key differently leaves modDate null.
     */
    @SerializedName("modiefy_date")
    private String modDate;
    @SerializedName("deleted_at")
    private String deletedAt;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Parcel strings carry no
     * names, so adding or reordering a field means changing both methods together; otherwise
     * values shift into the wrong fields.
     */
    protected Address(Parcel in) {
        client_address_id = in.readString();
        clientId = in.readString();
        addressLat = in.readString();
        addressLongitude = in.readString();
        phoneNumber = in.readString();
        area = in.readString();
        compound = in.readString();
        way = in.readString();
        flatOffice = in.readString();
        notes = in.readString();
        modDate = in.readString();
        deletedAt = in.readString();
        charge = in.readString();
        region_id = in.readString();
        region_name = in.readString();
    }


    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    public static Parcelable.Creator<Address> getCREATOR() {
        return CREATOR;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(client_address_id);
        dest.writeString(clientId);
        dest.writeString(addressLat);
        dest.writeString(addressLongitude);
        dest.writeString(phoneNumber);
        dest.writeString(area);
        dest.writeString(compound);
        dest.writeString(way);
        dest.writeString(flatOffice);
        dest.writeString(notes);
        dest.writeString(modDate);
        dest.writeString(deletedAt);
        dest.writeString(charge);
        dest.writeString(region_id);
        dest.writeString(region_name);
    }
    /**
     * Android looks up a public static field named CREATOR to unparcel Address objects. newArray
     * only allocates the array and leaves every slot null.
     */
    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
