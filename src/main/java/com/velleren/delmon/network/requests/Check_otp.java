package com.velleren.delmon.network.requests;

/**
 * Body of checkOTP: the phone and the one-time code typed for it.
 */
public class Check_otp {

    /**
     * No getters: Gson serializes the private fields, and their names are the body keys.
     */
    private String phone;
    private String otp;

    public Check_otp(String phone, String otp) {
        this.phone = phone;
        this.otp = otp;
    }
}
