/*
 * Holds the body of a cart request. With no annotations, Gson would use the field names as JSON
 * keys. The five-argument constructor leaves quantity and size_type null, which Gson omits by
 * default.
 */
package com.velleren.delmon.network.requests;

public class CartRequest {
     private String sub_category_id;
     private String size_id ;
     private String quantity;
     private String client_id ;
     private String note ;
     private String    size_type;
     private String lang ;

    /**
     * Argument order differs from field order: note comes third and quantity fifth.
     */
    public CartRequest(String sub_category_id, String size_id, String note, String client_id, String quantity , String lang , String size_type) {
        this.sub_category_id = sub_category_id;
        this.size_id = size_id;
        this.note = note;
        this.client_id = client_id;
        this.quantity = quantity;
        this.lang = lang;
        this.size_type = size_type;
    }
    public CartRequest(String sub_category_id, String size_id, String note, String client_id , String lang) {
        this.sub_category_id = sub_category_id;
        this.size_id = size_id;
        this.note = note;
        this.client_id = client_id;
        this.lang = lang;
    }
}
