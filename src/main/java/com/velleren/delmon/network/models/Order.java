/*
 * Holds one order: strings for dates, prices, status, payment and link, vat_value as a double, an
 * Address, and the items as CartModel rows. Only order_id, order_status, order_follow, net_price,
 * address_details, flag and total_amount_after_disc have setters. The other fields have only
 * getters, so code outside this class cannot change them directly.
 */
package com.velleren.delmon.network.models;

import java.util.ArrayList;

public class Order {
    private String order_date ;
    private String total_price ;
    private String vat ;
    private String payment ;
    /**
     * This is the only floating-point field. When it is never filled it reads 0.0, whereas the
     * string fields read null.
     */
    private double vat_value ;
    private String charge_cost ;
    private String order_id ;
    private String order_status ;
    private String order_follow ;
    private String net_price ;
    private String discount_percentage ;
    private String total_amount_after_disc ;
    private String link;


    public String getPayment() {
        return payment;
    }


    public String getLink() {
        return link;
    }


    public String getDiscount_percentage() {
        return discount_percentage;
    }

    public String getTotal_amount_after_disc() {
        return total_amount_after_disc;
    }

    public String getOrder_date() {
        return order_date;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getVat() {
        return vat;
    }

    public double getVat_value() {
        return vat_value;
    }

    public String getCharge_cost() {
        return charge_cost;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getOrder_follow() {
        return order_follow;
    }

    public String getNet_price() {
        return net_price;
    }

    public Address getAddress_details() {
        return address_details;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this order.
     * The list is null until filled.
     */
    public ArrayList<CartModel> getItems() {
        return items;
    }
/**
 * Package-private with no initializer, so it reads 0 until setFlag runs, and classes in this
 * package can write it directly.
 */
int flag;

    public int getFlag() {
        return flag;
    }

    private Address address_details;
    private ArrayList<CartModel>items;

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setOrder_follow(String order_follow) {
        this.order_follow = order_follow;
    }

    public void setNet_price(String net_price) {
        this.net_price = net_price;
    }

    public void setAddress_details(Address address_details) {
        this.address_details = address_details;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setTotal_amount_after_disc(String total_amount_after_disc) {
        this.total_amount_after_disc = total_amount_after_disc;
    }
}
