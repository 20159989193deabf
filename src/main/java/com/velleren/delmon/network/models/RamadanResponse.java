/*
 * Maps a response with a "ramadan_theme" string and a "success" number through Gson
 * @SerializedName. success is a boxed Long, so it is null when the key is missing.
 */
package com.velleren.delmon.network.models;

import com.google.gson.annotations.SerializedName;

public class RamadanResponse {

    @SerializedName("ramadan_theme")
    private String mRamadanTheme;
    @SerializedName("success")
    private Long mSuccess;

    public String getRamadanTheme() {
        return mRamadanTheme;
    }

    public void setRamadanTheme(String ramadanTheme) {
        mRamadanTheme = ramadanTheme;
    }

    public Long getSuccess() {
        return mSuccess;
    }

    public void setSuccess(Long success) {
        mSuccess = success;
    }

}
