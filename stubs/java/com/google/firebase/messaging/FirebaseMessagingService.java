// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.FirebaseMessagingService:
// the push service is not served here; this is a plain Service whose callbacks subclasses
// override, and a message is delivered by calling onMessageReceived directly.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
