/*
 * Client complaints reply with a success flag, a message and a list of Complain entries. A
 * Complain is built through its setters when sending a new message, and read through its getters
 * when shown. Each complaint nests its thread of Messages_model entries.
 */
package com.velleren.delmon.network.responses;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Complaints of a client; Complain is also the body of add-message.
 */
public class Complain_response {

    private int success;
    private String message;
    private ArrayList<Complain> product;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Complain> getProduct() {
        return product;
    }

    /**
     * Serializable because Complains_Detaills gets it in a Bundle.
     */
    public static class Complain implements Serializable {
        /**
         * Only complaint_id, title, content and messages have getters, so the remaining fields are
         * written for outgoing bodies and not read back here.
         */
        private String complaint_id;
        private String client_id;
        private String title;
        private String message_type_id;
        private String content;
        private String section_id;
        private String lang;
        /**
         * The thread must stay Serializable along with Complain. ArrayList is Serializable and so
         * is Messages_model, so the whole complaint can go into a Bundle; a non-serializable
         * element would fail at runtime.
         */
        private ArrayList<Messages_model> messages;

        public String getComplaint_id() {
            return complaint_id;
        }

        /**
         * Setting complaint_id presumably makes an outgoing message belong to an existing
         * complaint's thread.
         */
        public void setComplaint_id(String complaint_id) {
            this.complaint_id = complaint_id;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        public void setMessage_type_id(String message_type_id) {
            this.message_type_id = message_type_id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setSection_id(String section_id) {
            this.section_id = section_id;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public ArrayList<Messages_model> getMessages() {
            return messages;
        }
    }

    /**
     * One message of a complaint's thread: type "1" is the client's, "0" the shop's.
     */
    public static class Messages_model implements Serializable {
        private String type;
        private String content;

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }
    }
}
