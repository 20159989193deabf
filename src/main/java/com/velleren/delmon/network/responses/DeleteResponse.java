package com.velleren.delmon.network.responses;

/**
 * Plain status reply of the calls that change data.
 */
public class DeleteResponse {

    private int success;
    /**
     * Null when the reply has no message key.
     */
    private String message;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
