/*
 * Receives Firebase Cloud Messaging messages and turns each into a system notification that opens
 * NotificationActivity with the message text. onMessageReceived logs the message, then uses the
 * data payload's "message" value when a data payload exists, or the notification body when only a
 * notification payload arrived. setNotification builds and posts the notification, and onNewToken
 * passes refreshed tokens on for device registration.
 */
package com.belsalio.fleet;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.library.AndroidLog;

import java.util.Map;

public class MyFcmListenerService extends FirebaseMessagingService {

    private static final String NOTIFICATION_CHANNEL_ID = "notification_channel_default";
    private static final String NOTIFICATION_CHANNEL_NAME = "Default Notifications";
    /**
     * Serves as both the PendingIntent request code and the notification ID, and rises by one per
     * posted notification, so each notification is kept rather than replacing the last. Being
     * static, it starts over at zero when the process restarts.
     */
    private static int count;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        // Log data to Log Cat
        BelsalioApplication application = (BelsalioApplication) getApplication();
        AndroidLog.e("MyFcmListenerService", "FCM Message Id: " + message.getMessageId());
        AndroidLog.e("MyFcmListenerService", "FCM Notification Message: " + message.getNotification());
        AndroidLog.e("MyFcmListenerService", "FCM Data Message: " + message.getData());
        AndroidLog.e("MyFcmListenerService", "From: " + message.getFrom());

        // A data payload without a "message" key still posts a notification, with empty text.
        if (message.getData().size() > 0) {
            Map<String, String> messageData = message.getData();
            String notificationMessage = "";
            if (messageData.containsKey("message")) {
                notificationMessage = messageData.get("message").toString();
            }

            Intent intent = new Intent(application.getApplicationContext(), NotificationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("notificationMessage", notificationMessage);

            setNotification(application.getApplicationContext(), notificationMessage, intent);
        }

        if (message.getNotification() != null) {
            AndroidLog.e("MyFcmListenerService", "Message Notification Title: " + message.getNotification().getTitle());
            AndroidLog.e("MyFcmListenerService", "Message Notification Body: " + message.getNotification().getBody());
            AndroidLog.e("MyFcmListenerService", "Message Notification Click Action: " + message.getNotification().getClickAction());
            // The data-size check stops a message that carries both payloads from posting twice;
            // in that case only the data path above posts.
            if (message.getData().size() == 0) {
                Intent intent = new Intent(application.getApplicationContext(), NotificationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("notificationMessage", message.getNotification().getBody());

                setNotification(application.getApplicationContext(), message.getNotification().getBody(), intent);
            }
        }
    }

    private static void setNotification(Context context, String description, Intent intent) {
        int icon = R.drawable.notification_icon;
        long when = System.currentTimeMillis();

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist from Android 8.0 (O); the channel is registered on every
        // call, and the builder below posts to the same ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            mNotificationManager.createNotificationChannel(NotificationChannelHelper.create(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, importance));
        }

        // A distinct request code per notification keeps FLAG_UPDATE_CURRENT from overwriting the
        // extras of earlier pending intents; FLAG_IMMUTABLE stops the intent from being altered
        // after it is handed out.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, count, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification notification = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setContentTitle(context.getResources().getString(R.string.app_name))
                .setContentText(description)
                .setContentIntent(pendingIntent)
                .setSmallIcon(icon)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setAutoCancel(true)
                .setWhen(when)
                .build();

        mNotificationManager.notify(count, notification);

        count++;
    }


    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        AndroidLog.e("EmkayDriver360", "Refreshed token received");

        // new device reg
        BelsalioApplication.getAppContext().callForDeviceIDRegistration(token);
    }
}
