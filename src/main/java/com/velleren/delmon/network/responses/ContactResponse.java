/*
 * Contact details reply: a success flag and a list of Contact entries under the key product.
 */
package com.velleren.delmon.network.responses;

import java.util.List;

public class ContactResponse {

    private int success;
    private List<Contact> product;

    public int getSuccess() {
        return success;
    }

    public List<Contact> getProduct() {
        return product;
    }

    /**
     * One set of contact channels: address, phone, mobile, email, website and three social links.
     * Every field is a plain string, and any key the server omits stays null.
     */
    public static class Contact {
        private String address;
        private String phone;
        private String mobile;
        private String email;
        private String website;
        private String facebook;
        private String twitter;
        private String instagram;

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getWebsite() {
            return website;
        }

        public String getFacebook() {
            return facebook;
        }

        public String getTwitter() {
            return twitter;
        }

        public String getInstagram() {
            return instagram;
        }
    }
}
