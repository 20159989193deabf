// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.RemoteMessage: the push
// service is not served here; a message (data plus an optional notification part) is built with
// the public constructors so that it can be handed to a FirebaseMessagingService.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;

    /** notification may be null for a data-only message. */
    public RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = data == null ? new HashMap<String, String>() : data;
        this.notification = notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
