/*
 * Generic list reply: a success flag plus a list of Sofra entries under the JSON key product.
 */
package com.velleren.delmon.network.responses;

import java.util.ArrayList;

/**
 * Message types and messages; the same shape also answers get-about (AboutResponse).
 */
public class About_response {

    private int success;
    private ArrayList<Sofra> product;

    public int getSuccess() {
        return success;
    }

    public ArrayList<Sofra> getProduct() {
        return product;
    }

    /**
     * Sofra is a single entry whose id, title, content and date are all strings. An endpoint that
     * leaves a key out leaves that field null.
     */
    public static class Sofra {
        private String message_type_id;
        private String title;
        private String content;
        private String date;

        public String getMessage_type_id() {
            return message_type_id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getDate() {
            return date;
        }
    }
}
