package com.velleren.delmon.network.requests;

/**
 * Body of sendOTP: the phone that gets the one-time code.
 */
public class Send_otp {

    /**
     * Gson writes this private field under the body key phone.
     */
    private String phone;

    public Send_otp(String phone) {
        this.phone = phone;
    }
}
