/*
 * Carries three int results, exist, not_exist and success, plus a message string. The ints read 0
 * until set, so a 0 cannot be told apart from a missing value. message has no access modifier, so
 * classes in this package can read and write it directly.
 */
package com.velleren.delmon.network.models;

public class Check {
    private int exist;
    private int not_exist;

    public int getNot_exist() {
        return not_exist;
    }

    public void setNot_exist(int not_exist) {
        this.not_exist = not_exist;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    private int success;

    public int getExist() {
        return exist;
    }

    public void setExist(int exist) {
        this.exist = exist;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    String message;
}
