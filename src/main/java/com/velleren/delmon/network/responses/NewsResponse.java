/*
 * Reply wrapper holding a success flag and the News items under the JSON key product.
 */
package com.velleren.delmon.network.responses;

import com.velleren.delmon.network.models.News;

import java.util.ArrayList;

public class NewsResponse {

    private int success;
    private ArrayList<News> product;

    public int getSuccess() {
        return success;
    }

    public ArrayList<News> getProduct() {
        return product;
    }
}
