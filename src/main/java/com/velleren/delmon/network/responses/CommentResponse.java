/*
 * Reply wrapper holding a success flag and the Comment entries under the JSON key product.
 */
package com.velleren.delmon.network.responses;

import com.velleren.delmon.network.models.Comment;

import java.util.ArrayList;

public class CommentResponse {

    private int success;
    private ArrayList<Comment> product;

    public int getSuccess() {
        return success;
    }

    public ArrayList<Comment> getProduct() {
        return product;
    }
}
