// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: FCM delivers messages from
// Google's servers, which no machine here reaches, so a caller hands a message to
// onMessageReceived (or a token to onNewToken) as the delivery would.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
