/*
 * Read-only notification entry for an order, holding its date and status text as the server sends
 * them.
 */
package com.velleren.delmon.network.models;

import com.google.gson.annotations.SerializedName;

public class OrderNotification {

    /**
     * SerializedName ties each field to its JSON key, so the m-prefixed Java names can change
     * without breaking parsing.
     */
    @SerializedName("notification_date")
    private String mNotificationDate;
    @SerializedName("notification_status")
    private String mNotificationStatus;

    public String getNotificationDate() {
        return mNotificationDate;
    }

    public String getNotificationStatus() {
        return mNotificationStatus;
    }
}
