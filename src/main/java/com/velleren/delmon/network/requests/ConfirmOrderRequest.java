/*
 * Holds the values sent to confirm an order, from the payment and delivery choice to the client,
 * address, cart and device details. The constructor sets every field except session_id, which
 * stays null until setSession_id is called. That call must come before serialization if the value
 * is to be sent. mobile_version and is_paid can be set only through the constructor and have no
 * getters.
 */
package com.velleren.delmon.network.requests;

public class ConfirmOrderRequest {

    private String payment ;
    private String deliver_id ;
    private String client_id  ;
    private String client_address_id ;
    private String cart_id ;
    private String lang ;
    private String mobile_type ;
    private String session_id ;

    private String use_points ;
    private String mobile_version ;
    private String is_paid ;

    /**
     * All ten parameters are Strings, so a swapped argument still compiles. use_points,
     * mobile_version and is_paid come after mobile_type, in that order.
     */
    public ConfirmOrderRequest(String payment, String deliver_id, String client_id, String client_address_id, String cart_id, String lang, String mobile_type , String use_points , String mobile_version , String is_paid) {
        this.payment = payment;
        this.deliver_id = deliver_id;
        this.client_id = client_id;
        this.client_address_id = client_address_id;
        this.cart_id = cart_id;
        this.lang = lang;
        this.mobile_type = mobile_type;
        this.use_points = use_points;
        this.mobile_version = mobile_version;
        this.is_paid = is_paid;

    }

    public String getPayment() {
        return payment;
    }

    public String getDeliver_id() {
        return deliver_id;
    }

    public String getClient_id() {
        return client_id;
    }

    public String getClient_address_id() {
        return client_address_id;
    }

    public String getCart_id() {
        return cart_id;
    }

    public String getLang() {
        return lang;
    }

    public String getMobile_type() {
        return mobile_type;
    }

    /**
     * Returns null unless setSession_id has run, since the constructor never sets it.
     */
    public String getSession_id() {
        return session_id;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setDeliver_id(String deliver_id) {
        this.deliver_id = deliver_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setClient_address_id(String client_address_id) {
        this.client_address_id = client_address_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setMobile_type(String mobile_type) {
        this.mobile_type = mobile_type;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    /**
     * use_points is a String, so any flag value is passed through as text with no check.
     */
    public String getUse_points() {
        return use_points;
    }

    public void setUse_points(String use_points) {
        this.use_points = use_points;
    }
}
