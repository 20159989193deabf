/*
 * Holds the sendOTP reply: a message, a name, an otp string and a boxed success flag. Keys follow
 * the field names, not the Send-suffixed accessors.
 */
package com.velleren.delmon.network.responses;

public class Send_otp_response {

    String message;
    String name;
    String otp;
    /**
     * Boxed, so it is null when the key is absent; unboxing it then throws a NullPointerException.
     */
    Boolean success;

    public Boolean getSuccessSend() {
        return success;
    }

    public void setSuccessSend(Boolean success) {
        this.success = success;
    }

    public String getMessageSend() {
        return message;
    }

    public void setMessageSend(String message) {
        this.message = message;
    }

    public String getNameSend() {
        return name;
    }

    public void setNameSend(String name) {
        this.name = name;
    }


    public String geOtpSend() {
        return otp;
    }

    public void setOTPSend(String otp) {
        this.otp = otp;
    }

}
