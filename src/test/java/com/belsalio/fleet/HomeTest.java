/*
 * Checks the alerts home screen after sign-up: the totals on its three cards and the screens they
 * open, the drawer's count badges and items, the settings toggle that decides where a relaunch
 * goes, and behaviour without a network. Account A has pending items (2 orders, 1 maintenance, 5
 * critical, 8 in all) and account B has none, so the same cards are checked in both their active
 * and inactive forms. assertStarted polls the home activity's own started-intent queue.
 * startedFromLauncher relaunches the launcher and reads the application's queue.
 */
package com.belsalio.fleet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.belsalio.fleet.utils.ConstantCodes;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** My Alerts home, the drawer and settings. */
public class HomeTest extends FleetTestCase {

    /** So that the home screen's notification prompt is no started activity of its own. */
    @Before
    public void allowNotifications() {
        // JUnit 4 runs the superclass @Before that starts the server first; the grant must be in
        // place before sign-up reaches the home screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @Test
    public void homeCardsShowTheTotalsAndOpenTheirLists() {
        Activity home = signUpA();

        // The label follows the count: 2 gives Vehicles, 1 gives Vehicle.
        assertCard(home, R.id.txt_order_vehicle, R.id.txt_order_vehicle_label, "2", "Vehicles");
        assertCard(home, R.id.txt_maintenance_vehicle, R.id.txt_maintenance_vehicle_label, "1", "Vehicle");
        assertCard(home, R.id.txt_critical_vehicle, R.id.txt_critical_vehicle_label, "5", "Vehicles");
        assertEquals("REVIEW", text(home, R.id.txt_order_action));

        // A card's layout and its action text open the same list; each click is checked against
        // the next intent that the home activity started.
        click(home, R.id.layout_order);
        assertStarted(home, OrderApprovalsActivity.class);
        click(home, R.id.txt_maintenance_action);
        assertStarted(home, MaintenanceApprovalsActivity.class);
        click(home, R.id.layout_critical);
        assertStarted(home, CriticalAlertsActivity.class);

        // The drawer's badges: the sum on My Alerts, each total on its child, none on Home.
        assertEquals("8", badge(home, -1).getText().toString());
        // Badge indices: -1 is the group, 0 is Home, and 1 to 3 are the alert children; the group
        // shows 2 + 1 + 5 = 8.
        assertEquals(View.GONE, badge(home, 0).getVisibility());
        assertEquals("2", badge(home, 1).getText().toString());
        assertEquals("1", badge(home, 2).getText().toString());
        assertEquals("5", badge(home, 3).getText().toString());
    }

    @Test
    public void nothingPendingShowsNoAlertsCardsThatOpenNothing() {
        Activity home = signUpB();

        for (int[] card : new int[][] {
                {R.id.layout_order, R.id.txt_order_vehicle, R.id.txt_order_action},
                {R.id.layout_maintenance, R.id.txt_maintenance_vehicle, R.id.txt_maintenance_action},
                {R.id.layout_critical, R.id.txt_critical_vehicle, R.id.txt_critical_action}}) {
            // The count is INVISIBLE, not GONE. Both the card layout and its action text are
            // clicked, and neither may start anything.
            assertEquals(View.INVISIBLE, home.findViewById(card[1]).getVisibility());
            assertEquals("NO ALERTS", text(home, card[2]));
            click(home, card[0]);
            click(home, card[2]);
            assertNull(shadowOf(home).getNextStartedActivity());
        }
        // With nothing pending, the group badge and the first alert child's badge are GONE.
        assertEquals(View.GONE, badge(home, -1).getVisibility());
        assertEquals(View.GONE, badge(home, 1).getVisibility());
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        Activity home = signUpA();
        Object[][] items = {
                {"My Alerts", "Home", MyAlertsMainActivity.class},
                {"My Alerts", "Order Approvals", OrderApprovalsActivity.class},
                {"My Alerts", "Maintenance Approvals", MaintenanceApprovalsActivity.class},
                {"My Alerts", "Critical Alerts", CriticalAlertsActivity.class},
                {"Vehicle Dashboard", null, VehicleDashboardActivity.class},
                {"Vehicle Order Status", null, NewVehicleOrderStatusActivity.class},
                {"Help", "Driver Tips", DriverTipsActivity.class},
                {"Help", "FAQ", FAQActivity.class},
                {"Help", "About Belsalio", AboutBelsalioActivity.class},
                {"Help", "Contact Belsalio", ContactBelsalioActivity.class},
                {"Help", "Settings", SettingsActivity.class}};
        // Every item is tapped from the same home activity, because each one is checked only by
        // the intent it starts, and that screen is never brought up.
        for (Object[] item : items) {
            tapDrawer(home, (String) item[0], (String) item[1]);
            assertStarted(home, (Class<?>) item[2]);
        }
        // The four help screens that need data fetched it first.
        assertEquals(1, server.requestCount(ConstantCodes.COMMAND_FAQ));
        // One request each, even though the help screens were never set up here, so the tap itself
        // triggers the fetch before the screen starts.
        assertEquals(1, server.requestCount(ConstantCodes.COMMAN_DRIVER_TIPS));
    }

    @Test
    public void settingsToggleDecidesWhatTheStartOpens() {
        tapDrawer(signUpA(), "Help", "Settings");
        Activity settings = next();
        // The checkbox starts unchecked after a new sign-up. Checking it makes the launcher open
        // home; unchecking it makes the launcher open login.
        assertEquals("1.0", text(settings, R.id.settings_app_version_text_view));
        CheckBox box = settings.findViewById(R.id.settings_remember_login_check_box);
        assertFalse(box.isChecked());

        box.performClick();
        assertEquals(MyAlertsMainActivity.class.getName(), startedFromLauncher());

        // Settings is reopened from its own drawer, and the new screen shows the checked state, so
        // the choice was saved and not only held by the old checkbox.
        tapDrawer(settings, "Help", "Settings");
        box = next().findViewById(R.id.settings_remember_login_check_box);
        assertTrue(box.isChecked());
        box.performClick();
        assertEquals(LoginActivity.class.getName(), startedFromLauncher());
    }

    @Test
    public void withoutNetworkHomeShowsToastAndKeepsItsCards() {
        Activity home = signUpA();
        // The count is taken after sign-up, so the later comparison sees only requests made after
        // the network is lost.
        int asked = server.requestCount(ConstantCodes.COMMAND_MY_ALERTS);
        ConnectivityManager manager = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reporting a disconnected Wi-Fi network makes the app's connectivity check fail without
        // contacting the server.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        String noNetwork = home.getString(R.string.toast_error_internet_connection_is_not_available);

        // Home from the drawer is refused with the toast: nothing starts, and the current cards
        // keep their totals.
        tapDrawer(home, "My Alerts", "Home");
        assertEquals(noNetwork, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("2", text(home, R.id.txt_order_vehicle));

        // Back opens a new home screen, which asks nothing and shows its cards as laid out.
        ShadowToast.reset();
        home.onBackPressed();
        Activity again = next();
        assertEquals(noNetwork, ShadowToast.getTextOfLatestToast());
        // An unchanged count shows the new home screen sent no request to the server.
        assertEquals(asked, server.requestCount(ConstantCodes.COMMAND_MY_ALERTS));
        assertEquals(View.INVISIBLE, again.findViewById(R.id.txt_critical_vehicle).getVisibility());
        assertEquals("NO ALERTS", text(again, R.id.txt_critical_action));
    }

    private static void assertCard(Activity home, int count, int label, String total, String vehicles) {
        assertEquals(View.VISIBLE, home.findViewById(count).getVisibility());
        assertEquals(total, text(home, count));
        assertEquals(vehicles, text(home, label));
    }

    private static void assertStarted(Activity activity, Class<?> type) {
        Intent[] started = new Intent[1];
        // Polls because the start may be posted from a worker thread's callback; a single read
        // could find the queue still empty.
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
    }

    /** The badge of the My Alerts group (child -1) or of one of its children. */
    private static TextView badge(Activity activity, int child) {
        // Group 0 is My Alerts. Views are inflated with no convertView, so the badge reflects the
        // adapter's current data even while the drawer is closed.
        ExpandableListView list = activity.findViewById(R.id.navigation_drawer);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        if (child < 0) {
            return adapter.getGroupView(0, false, null, list).findViewById(R.id.menuAlertCountTextView);
        }
        return adapter.getChildView(0, child, false, null, list).findViewById(R.id.submenuAlertCountTextView);
    }

    /** Starts the app again from the launcher and returns the class of the screen it opens. */
    private static String startedFromLauncher() {
        // A second launcher runs in the same application, where the saved remember-login choice
        // decides its intent; the application queue is read because no handle to the launcher is
        // kept.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0].getComponent().getClassName();
    }
}
