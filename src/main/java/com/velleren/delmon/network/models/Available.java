/*
 * Holds two availability values as strings, one for feeds and one for chicken, with a getter and
 * setter for each. Nothing is parsed or defaulted, so an unset value stays null.
 */
package com.velleren.delmon.network.models;

public class Available {
    private String feeds_accept_orders;

    public String getFeeds_accept_orders() {
        return feeds_accept_orders;
    }

    public void setFeeds_accept_orders(String feeds_accept_orders) {
        this.feeds_accept_orders = feeds_accept_orders;
    }

    public String getChicken_accept_orders() {
        return chicken_accept_orders;
    }

    public void setChicken_accept_orders(String chicken_accept_orders) {
        this.chicken_accept_orders = chicken_accept_orders;
    }

    private String chicken_accept_orders;
}
