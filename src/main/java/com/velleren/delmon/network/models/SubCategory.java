/*
 * Carries a product sub-category record whose field names follow the JSON's snake_case, so Gson
 * can map keys to fields by name without annotations. It mixes listing data (names, images,
 * ratings, size prices) with cart, favourite and slider fields, so one class serves several
 * responses. Any field absent from a given response stays at its default. Because it implements
 * Serializable, a whole instance, including its size list, can be written into an Android Bundle
 * or Intent extra and rebuilt on the other side.
 */
package com.velleren.delmon.network.models;

import java.io.Serializable;
import java.util.ArrayList;

public class SubCategory implements Serializable {
    private String fav_id;
    private String cart_id ;
    private String product_name;
    private String  lang;
    private String image;

    private String type;
    private String sub_sub_id;
    private String sub_category_name;
    private String sub_category_desc;
    private String sub_category_image;
    private String sub_category_id;
    /**
     * This field, evaluate and rates_count are package-private primitives that default to 0 when
     * the JSON lacks the key, so a 0 cannot tell an absent value from a real zero.
     */
    int sub_category_fav;
    private String sub_cat_plate_desc;
    /**
     * Stored as a double, so a fractional rating such as 4.5 is kept intact, while Slider reads
     * the same key as a whole number.
     */
    double evaluate;
    int rates_count;
    private String parent_category_id;
    private String section_id;
    /**
     * Java serialization writes this list along with the object. Each SubCatSizes element must
     * therefore be serializable, or writing the SubCategory fails with NotSerializableException.
     * The list stays null when the key is missing.
     */
    private ArrayList<SubCatSizes> size_prices;
    private String parent_category_name;
    private String slider_image;
    private String slider_type;

    public String getSlider_type() {
        return slider_type;
    }

    public void setSlider_type(String slider_type) {
        this.slider_type = slider_type;
    }

    public String getSub_cat_plate_desc() {
        return sub_cat_plate_desc;
    }

    public void setSub_cat_plate_desc(String sub_cat_plate_desc) {
        this.sub_cat_plate_desc = sub_cat_plate_desc;
    }
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSlider_image() {
        return slider_image;
    }

    public void setSlider_image(String slider_image) {
        this.slider_image = slider_image;
    }

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getParent_category_name() {
        return parent_category_name;
    }

    public void setParent_category_name(String parent_category_name) {
        this.parent_category_name = parent_category_name;
    }

    public String getFav_id() {
        return fav_id;
    }

    public void setFav_id(String fav_id) {
        this.fav_id = fav_id;
    }

    public int getRates_count() {
        return rates_count;
    }

    public void setRates_count(int rates_count) {
        this.rates_count = rates_count;
    }


    /**
     * Returns the stored list itself rather than a copy. It is null until Gson or setSize_prices
     * fills it.
     */
    public ArrayList<SubCatSizes> getSize_prices() {
        return size_prices;
    }

    public void setSize_prices(ArrayList<SubCatSizes> size_prices) {
        this.size_prices = size_prices;
    }



    public String getParent_category_id() {
        return parent_category_id;
    }

    public void setParent_category_id(String parent_category_id) {
        this.parent_category_id = parent_category_id;
    }

    public String getSection_id() {
        return section_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public String getSub_category_id() {
        return sub_category_id;
    }

    public void setSub_category_id(String sub_category_id) {
        this.sub_category_id = sub_category_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSub_sub_id() {
        return sub_sub_id;
    }

    public void setSub_sub_id(String sub_sub_id) {
        this.sub_sub_id = sub_sub_id;
    }

    public String getSub_category_name() {
        return sub_category_name;
    }

    public void setSub_category_name(String sub_category_name) {
        this.sub_category_name = sub_category_name;
    }

    public String getSub_category_desc() {
        return sub_category_desc;
    }

    public void setSub_category_desc(String sub_category_desc) {
        this.sub_category_desc = sub_category_desc;
    }

    public String getSub_category_image() {
        return sub_category_image;
    }

    public void setSub_category_image(String sub_category_image) {
        this.sub_category_image = sub_category_image;
    }

    /**
     * Returns 0 when the key was absent, as getEvaluate and getRates_count also do.
     */
    public int getSub_category_fav() {
        return sub_category_fav;
    }

    public void setSub_category_fav(int sub_category_fav) {
        this.sub_category_fav = sub_category_fav;
    }

    public double getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(double evaluate) {
        this.evaluate = evaluate;
    }
}
