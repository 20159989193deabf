/*
 * Hands the whole tapped OrderNotification to the code that handles notification clicks.
 */
package com.velleren.delmon.ui.adapter.listeners;

import com.velleren.delmon.network.models.OrderNotification;

public interface NotificationListener {

    void onNotificationClicked(OrderNotification notification);
}
