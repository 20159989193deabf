/*
 * Holds one cart line as twenty-three string fields, each with a plain getter and setter and no
 * checks, parsing or defaults. Numeric-looking values such as prices, quantities, discount and VAT
 * stay as text. Any arithmetic happens in callers, which must parse these values and handle null
 * or non-numeric input. The fields carry no serialization annotations, so a name-based mapper
 * matches them by their exact snake_case names, and renaming a field changes its key.
 */
package com.velleren.delmon.network.models;

public class CartModel {
    /**
     * The sub_category_* fields and parent_category_name use the same names as in FavouriteModel,
     * so both models hold item details under identical keys.
     */
    private String cart_id;
    private String sub_category_id;
    private String sub_category_name;
    private String parent_category_name;

    private String sub_category_desc;
    private String sub_category_image;
    /**
     * size_price and price are separate strings. They compare as text, so "12.500" and "12.5" are
     * unequal here even though both parse to the same number.
     */
    private String size_id;
    private String size_name;
    private String size_price;
    private String quantity;
    private String price;
    private String client_id;
    private String total_amount;
    /**
     * check_discount, discount_percentage and total_amount_after_disc are independent of
     * total_amount. Nothing in this class derives one from another, so changing one leaves the
     * others as they were.
     */
    private String check_discount;
    private String discount_percentage;
    private String total_amount_after_disc;
    /**
     * Here vat_value is a string, while Order stores vat_value as a double. Moving a value between
     * the two needs a parse.
     */
    private String vat;
    private String vat_value;

    private String summary;

    /**
     * check_quantity, cart_quantity, client_quantity and quantity are four separate values. This
     * class does not link or check them against each other.
     */
    private String check_quantity;

    private String message;

    private String cart_quantity;

    private String client_quantity;

    public String getClient_quantity() {
        return client_quantity;
    }

    public void setClient_quantity(String client_quantity) {
        this.client_quantity = client_quantity;
    }

    public String getMessage() {
        return message;
    }

    public String getCart_quantity() {
        return cart_quantity;
    }

    public String getCheck_quantity() {
        return check_quantity;
    }

    public String getVat_value() {
        return vat_value;
    }

    public String getCart_id() {
        return cart_id;
    }

    public String getSub_category_id() {
        return sub_category_id;
    }

    public String getParent_category_name() {
        return parent_category_name;
    }

    public String getSub_category_name() {
        return sub_category_name;
    }

    public String getSub_category_desc() {
        return sub_category_desc;
    }

    public String getSub_category_image() {
        return sub_category_image;
    }

    public String getSize_id() {
        return size_id;
    }

    public String getSize_name() {
        return size_name;
    }

    public String getSize_price() {
        return size_price;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getPrice() {
        return price;
    }

    public String getClient_id() {
        return client_id;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getCheck_discount() {
        return check_discount;
    }

    public String getDiscount_percentage() {
        return discount_percentage;
    }

    public String getTotal_amount_after_disc() {
        return total_amount_after_disc;
    }

    public String getVat() {
        return vat;
    }

    public String getSummary() {
        return summary;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public void setSub_category_id(String sub_category_id) {
        this.sub_category_id = sub_category_id;
    }

    public void setParent_category_name(String parent_category_name) {
        this.parent_category_name = parent_category_name;
    }

    public void setSub_category_name(String sub_category_name) {
        this.sub_category_name = sub_category_name;
    }

    public void setSub_category_desc(String sub_category_desc) {
        this.sub_category_desc = sub_category_desc;
    }

    public void setSub_category_image(String sub_category_image) {
        this.sub_category_image = sub_category_image;
    }

    public void setSize_id(String size_id) {
        this.size_id = size_id;
    }

    public void setSize_name(String size_name) {
        this.size_name = size_name;
    }

    public void setSize_price(String size_price) {
        this.size_price = size_price;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public void setCheck_discount(String check_discount) {
        this.check_discount = check_discount;
    }

    public void setDiscount_percentage(String discount_percentage) {
        this.discount_percentage = discount_percentage;
    }

    public void setTotal_amount_after_disc(String total_amount_after_disc) {
        this.total_amount_after_disc = total_amount_after_disc;
    }

    public void setVat(String vat) {
        this.vat = vat;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setVat_value(String vat_value) {
        this.vat_value = vat_value;
    }

    public void setCart_quantity(String cart_quantity) {
        this.cart_quantity = cart_quantity;
    }

    public void setCheck_quantity(String check_quantity) {
        this.check_quantity = check_quantity;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
