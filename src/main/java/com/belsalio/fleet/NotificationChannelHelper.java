/*
 * Wraps the NotificationChannel constructor in a static factory marked for API 26 (O); callers
 * must check the SDK level first.
 */
package com.belsalio.fleet;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.O)
public final class NotificationChannelHelper {
    private NotificationChannelHelper() {
    }

    public static NotificationChannel create(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
