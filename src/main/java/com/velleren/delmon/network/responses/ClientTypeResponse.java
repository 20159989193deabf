/*
 * Holds the getClientType reply: an integer success code plus the client's quantity and type, both
 * kept as strings. Keys follow the field names, so renaming a field changes the JSON key it
 * expects.
 */
package com.velleren.delmon.network.responses;

public class ClientTypeResponse {

    /**
     * Primitive int, so a missing key leaves it at 0.
     */
    int success;
    private String client_quantity;
    private String client_type;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }







    public String getClient_quantity() {
        return client_quantity;
    }

    public void setClient_quantity(String client_quantity) {
        this.client_quantity = client_quantity;
    }

    public String getClient_type() {
        return client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }
}
