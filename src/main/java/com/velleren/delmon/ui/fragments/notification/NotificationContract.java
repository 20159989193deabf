/*
 * Pairs a notification fetcher, which takes no arguments, with a view that receives either the
 * notification list or an error message.
 */
package com.velleren.delmon.ui.fragments.notification;

import com.velleren.delmon.network.models.OrderNotification;

import java.util.List;

public interface NotificationContract {

    interface NotificationView {
        void onNotificationListReturnedSuccessfully(List<OrderNotification> notificationList);
        void onNotificationListFailed(String errorMessage);
    }
    interface NotificationPresenter {
        void fetchNotifications();
    }
}
