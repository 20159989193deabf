/*
 * Holds the checkOTP reply: a message, name, type and a boxed success flag. With no annotations,
 * JSON keys follow the field names, so the Check-suffixed accessor names play no part in parsing.
 */
package com.velleren.delmon.network.responses;

public class Check_otp_response {

    String message;
    String name;
    String type;
    /**
     * Boxed, so it stays null when the key is missing, and unboxing it into a boolean then throws
     * a NullPointerException.
     */
    Boolean success;

    public Boolean getSuccessCheck() {
        return success;
    }

    public void setSuccessCheck(Boolean success) {
        this.success = success;
    }

    public String getMessageCheck() {
        return message;
    }

    public void setMessageCheck(String message) {
        this.message = message;
    }

    public String getNameCheck() {
        return name;
    }

    public void setNameCheck(String name) {
        this.name = name;
    }


    public String getTypeCheck() {
        return type;
    }

    public void setTypeCheck(String type) {
        this.type = type;
    }

}
