/*
 * Covers push messaging: registering the device token with the server, and turning received
 * messages into notifications whose tap shows their text. The registration tests count
 * SetDeviceToken requests on the server and read the app's registered flag. The message test feeds
 * three messages straight into the listener service, then passes each posted notification through
 * tap, which builds the notification screen from the saved intent, reads its dialog and confirms
 * it.
 */
package com.belsalio.fleet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

public class PushTest extends FleetTestCase {

    @Test
    public void signedUpDeviceIsRegisteredOnce() throws Exception {
        Activity home = signUpA();
        await(() -> BelsalioApplication.getAppContext().isFCMRegistered());
        assertEquals(1, server.requestCount("SetDeviceToken"));

        // Moving to another screen of the signed-in app must not register again, so the count is
        // checked once more after navigating home.
        tapDrawer(home, home.getString(R.string.my_alerts), home.getString(R.string.home));
        awaitLoaded(next());
        Thread.sleep(500); // a second registration would come from a worker thread
        assertEquals(1, server.requestCount("SetDeviceToken"));
    }

    @Test
    public void unknownDeviceStaysUnregistered() {
        // Only the base screen is started, with no sign-up; one registration request is still
        // sent, yet the server's answer leaves the registered flag false.
        Robolectric.buildActivity(BaseActivity.class).setup();
        // The preference is written only once the server's answer has been read.
        await(() -> PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .contains("isGCMRegistered"));
        assertEquals(1, server.requestCount("SetDeviceToken"));
        assertFalse(BelsalioApplication.getAppContext().isFCMRegistered());
    }

    @Test
    public void messagesPostNotificationsThatOpenTheirText() {
        MyFcmListenerService service = Robolectric.buildService(MyFcmListenerService.class).create().get();
        // The first message has only a data payload and the second only a notification payload;
        // each is expected to post one notification with its own text.
        service.onMessageReceived(new RemoteMessage("sender", "m1",
                Collections.singletonMap("message", "Order OA1001 needs approval"), null));
        service.onMessageReceived(new RemoteMessage("sender", "m2", Collections.emptyMap(),
                new RemoteMessage.Notification("Fleet", "Plate B20418 expires soon", null)));
        // A message with both parts posts one notification, with the data text.
        service.onMessageReceived(new RemoteMessage("sender", "m3",
                Collections.singletonMap("message", "Both parts"),
                new RemoteMessage.Notification("Fleet", "ignored body", null)));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // One notification per message, in the order received; the index checks below rely on that
        // order.
        assertEquals(3, posted.size());
        assertEquals("Order OA1001 needs approval", tap(posted.get(0)));
        assertEquals("Plate B20418 expires soon", tap(posted.get(1)));
        assertEquals("Both parts", tap(posted.get(2)));
    }

    /** Opens the notification's content intent and returns the text shown; OK closes the screen. */
    private static String tap(Notification notification) {
        // The content intent is not fired; its saved intent is used to build a
        // NotificationActivity, so the test sees the screen that tapping would open.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        Activity activity = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        // The message dialog must already be showing after setup; with no dialog the next line
        // fails with a null pointer.
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the work queued by the OK click run before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        return text;
    }
}
