/*
 * Receives push messages and posts each one as a high-importance notification that starts
 * MainActivity with the extra navigateTo set to ordersFragment. The text comes from the message's
 * notification part and the type from its data map. The type picks one of three branches: "order",
 * "message", or anything else including a missing type. Each branch builds the same notification
 * on channel "3". On Android O and later the channel is registered again before each post, and
 * each notification gets a random id so it normally appears beside earlier ones instead of
 * replacing them.
 */
package com.velleren.delmon.messaging_firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.velleren.delmon.R;
import com.velleren.delmon.ui.activity.main.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
  /**
   * Firebase calls this off the main thread for every data message, and for notification messages
   * only while the app is in the foreground. A notification message that arrives while the app is
   * in the background is shown by the system and never reaches this code.
   */
  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    super.onMessageReceived(remoteMessage);
    // The whole body runs only when there is a data map. An empty map still passes, giving a null
    // type and the default branch.
    if (remoteMessage != null && remoteMessage.getData() != null) {
      String type = remoteMessage.getData().get("type");
      // msg is null for a data-only push. The notification is then shown with the app name as its
      // title and no body text.
      String msg = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : null;
      Intent pushintent = new Intent(this, MainActivity.class);
      pushintent.putExtra("navigateTo", "ordersFragment");
      PendingIntent pushpending;
      // From API 31 (S) a PendingIntent must declare mutability, so FLAG_IMMUTABLE is added there.
      // The intent is shared by every notification, so it is not one-shot: each one opens the orders.
      if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S)
        pushpending = PendingIntent.getActivity(this, 1, pushintent, PendingIntent.FLAG_UPDATE_CURRENT);
      else
        pushpending = PendingIntent.getActivity(this, 1, pushintent,  PendingIntent.FLAG_UPDATE_CURRENT
        | PendingIntent.FLAG_IMMUTABLE);


      // Fetched once and used by whichever branch runs.
      NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      // Appending "" turns a null body into the text "null", which Log.i can print.
      Log.i("message", msg + "");
      // The comparison is exact and case-sensitive, so a type of "Order" falls through to the
      // default branch.
      if (type != null && type.equals("order")) {
        // All three branches use this same id, so every notification from this service shares one
        // channel and whatever sound or vibration settings the user gives it.
        String CHANNEL_ID = "3";
        // The builder gets its channel only inside the O check below. Before O there are no
        // channels, and the sound and defaults set here decide the alert. setAutoCancel removes
        // the notification when it is tapped.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(msg)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setSmallIcon(R.drawable.small_logo)
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setColor(getResources().getColor(R.color.white))
                .setContentIntent(pushpending)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setAutoCancel(true);

        // Channels exist from API 26 (O). From then on, the channel's importance, lights,
        // vibration and sound replace the sound settings made on the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          int importance = NotificationManager.IMPORTANCE_HIGH;
          // If a channel with this id already exists, creating it again does not change its
          // importance, lights, vibration or sound. Edits to these values therefore only affect
          // devices where channel "3" has not yet been created.
          NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "CHANNEL_NAME", importance);
          notificationChannel.enableLights(true);
          notificationChannel.setLightColor(Color.RED);
          notificationChannel.enableVibration(true);
          // The first value is a delay before vibrating, and the rest alternate on and off in
          // milliseconds. The whole pattern lasts 100+200+300+400+500+400+300+200+400 = 2800 ms.
          notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
          notificationBuilder.setChannelId(CHANNEL_ID);
          AudioAttributes audioAttributes = new AudioAttributes.Builder()
                  .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                  .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                  .build();
          // USAGE_NOTIFICATION tells the system to play the default notification tone through the
          // notification audio stream.
          notificationChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                  audioAttributes);
          notificationManager.createNotificationChannel(notificationChannel);
        }
        Notification notification = notificationBuilder.build();
        // The OR adds the sound default without clearing any other default bits. It matters on the
        // pre-O path, where notification defaults still apply.
        notification.defaults |= Notification.DEFAULT_SOUND;
        // nextInt() can return any int, including negatives. Two posts replace each other only if
        // they happen to draw the same id.
        notificationManager.notify(new Random().nextInt(), notification);
      } else if (type != null && type.equals("message")) {
        // This branch builds exactly what the "order" branch builds. Only the type that led here
        // differs.
        String CHANNEL_ID = "3";
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(msg)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setSmallIcon(R.drawable.small_logo)
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setColor(getResources().getColor(R.color.white))
                .setContentIntent(pushpending)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setAutoCancel(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          int importance = NotificationManager.IMPORTANCE_HIGH;
          NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "CHANNEL_NAME", importance);
          notificationChannel.enableLights(true);
          notificationChannel.setLightColor(Color.RED);
          notificationChannel.enableVibration(true);
          notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
          notificationBuilder.setChannelId(CHANNEL_ID);

          AudioAttributes audioAttributes = new AudioAttributes.Builder()
                  .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                  .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                  .build();
          notificationChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                  audioAttributes);
          notificationManager.createNotificationChannel(notificationChannel);
        }
        Notification notification = notificationBuilder.build();
        notification.defaults |= Notification.DEFAULT_SOUND;
        notificationManager.notify(new Random().nextInt(), notification);
      } else {
        // Any other type, including a null one, ends here and gets the same notification as the
        // two branches above.
        String CHANNEL_ID = "3";
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(msg)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setSmallIcon(R.drawable.small_logo)
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setColor(getResources().getColor(R.color.white))
                .setContentIntent(pushpending)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setAutoCancel(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          int importance = NotificationManager.IMPORTANCE_HIGH;
          NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "CHANNEL_NAME", importance);
          notificationChannel.enableLights(true);
          notificationChannel.setLightColor(Color.RED);
          notificationChannel.enableVibration(true);
          notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
          notificationBuilder.setChannelId(CHANNEL_ID);

          AudioAttributes audioAttributes = new AudioAttributes.Builder()
                  .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                  .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                  .build();
          notificationChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                  audioAttributes);
          notificationManager.createNotificationChannel(notificationChannel);
        }
        Notification notification = notificationBuilder.build();
        notification.defaults |= Notification.DEFAULT_SOUND;
        notificationManager.notify(new Random().nextInt(), notification);
      }
    }
  }


}
