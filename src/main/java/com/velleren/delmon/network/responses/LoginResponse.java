package com.velleren.delmon.network.responses;

import com.velleren.delmon.network.models.User;

import java.util.List;

/**
 * Reply of login, add-client and edit-client; the first product entry is the client.
 */
public class LoginResponse {

    private int success;
    private String message;
    /**
     * User carries the password field too; Gson fills it only if the reply includes it.
     */
    private List<User> product;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<User> getProduct() {
        return product;
    }
}
