/*
 * Holds a comment and its rate, both strings, along with ids and a client name. There is no
 * no-argument constructor, so code creating one calls one of the two shown. Fields a constructor
 * leaves out stay null until a setter runs.
 */
package com.velleren.delmon.network.models;

public class Comment {
    /**
     * Fills client_id, sub_category_id, comment and rate. comment_id and client_name stay null.
     */
    public Comment(String client_id, String sub_category_id,String comment,String rate) {
        this.client_id = client_id;
        this.sub_category_id = sub_category_id;
        this.comment = comment;
        this.rate = rate;
    }
    /**
     * Fills comment_id, comment and rate, leaving client_id and sub_category_id null. Neither
     * constructor sets client_name, which is filled only through setClient_name.
     */
    public Comment(String comment_id,String comment,String rate) {
        this.comment_id = comment_id;
        this.comment = comment;
        this.rate = rate;
    }
private String comment_id;
    private String client_id;
    private String sub_category_id;
    private String comment;
    private String rate;
    private String client_name;


    public String getComment_id() {
        return comment_id;
    }

    public String getClient_id() {
        return client_id;
    }

    public String getSub_category_id() {
        return sub_category_id;
    }

    public String getComment() {
        return comment;
    }


    public String getRate() {
        return rate;
    }

    public String getClient_name() {
        return client_name;
    }


    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setSub_category_id(String sub_category_id) {
        this.sub_category_id = sub_category_id;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }


    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }
}
