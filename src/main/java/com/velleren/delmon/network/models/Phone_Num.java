/*
 * Holds three strings, lang, client_phone and phone_number, each with a getter and setter. The two
 * phone fields are independent, so setting one leaves the other null.
 */
package com.velleren.delmon.network.models;

public class Phone_Num {

    private String lang;

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getClient_phone() {
        return client_phone;
    }

    public void setClient_phone(String client_phone) {
        this.client_phone = client_phone;
    }

    private String client_phone;
    private String phone_number;
    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }
}
