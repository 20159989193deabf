/*
 * Mutable client record used in both directions. It carries credentials and device data out to the
 * server, and brings the client's id, name, email, phone and image back.
 */
package com.velleren.delmon.network.models;

/**
 * Body of login and update-token, and the client record that LoginResponse lists.
 */
public class User {

    private String client_id;
    private String client_name;
    private String client_email;
    /**
     * The password is held as plain text here, and its setter lets a login body be built from
     * typed input.
     */
    private String client_password;
    private String client_phone;
    private String client_image;
    private String type;
    private String device_token;
    private String lang;

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getClient_name() {
        return client_name;
    }

    public String getClient_email() {
        return client_email;
    }

    public String getClient_password() {
        return client_password;
    }

    public void setClient_password(String client_password) {
        this.client_password = client_password;
    }

    public String getClient_phone() {
        return client_phone;
    }

    public void setClient_phone(String client_phone) {
        this.client_phone = client_phone;
    }

    public String getClient_image() {
        return client_image;
    }

    /**
     * type, device_token and lang have setters but no getters, so this class only writes them for
     * outgoing bodies.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
