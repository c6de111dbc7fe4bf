package com.belsalio.fleet;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.belsalio.fleet.utils.BelsalioFleetUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.util.function.BooleanSupplier;

import fleetserver.FleetServer;

/**
 * Runs the app under Robolectric against the backend stand-in, started on a free port for each
 * test, and walks it from the launcher as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class FleetTestCase {

    protected FleetServer server;

    @Before
    public void startServer() throws Exception {
        server = FleetServer.start(0);
        System.setProperty(BelsalioFleetUtil.SERVER_PROPERTY, server.baseUrl());
        BelsalioFleetUtil.faq = null;
        BelsalioFleetUtil.driverTips = null;
        BelsalioFleetUtil.aboutBelsalio = null;
        BelsalioFleetUtil.contactBelsalio = null;
    }

    @After
    public void stopServer() {
        System.clearProperty(BelsalioFleetUtil.SERVER_PROPERTY);
        server.stop();
    }

    /** Runs the main looper until the condition holds, while worker threads do their work. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** Waits for the next activity the app starts and brings it up. */
    protected static Activity next() {
        ShadowApplication app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        Intent[] started = new Intent[1];
        // an intent with no component, such as a permission request, is no screen of the app
        await(() -> (started[0] = app.getNextStartedActivity()) != null && started[0].getComponent() != null);
        try {
            Class<? extends Activity> type = Class.forName(started[0].getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(type, started[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Launches the launcher activity and returns the screen it leads to. */
    protected static Activity launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return next();
    }

    /**
     * Signs up from the launcher through the sign-up form (PIN 1234) and returns the screen it
     * opens, the home screen once the totals have loaded.
     */
    protected static Activity signUp(String accountNumber, String userName, String password) {
        Activity activity = launch();
        type(activity, R.id.signup_account_number_edit_text, accountNumber);
        type(activity, R.id.signup_user_name_edit_text, userName);
        type(activity, R.id.signup_password_edit_text, password);
        type(activity, R.id.signup_passcode_edit_text, "1234");
        type(activity, R.id.signup_security_question_edit_text, "First pet?");
        type(activity, R.id.signup_security_answer_edit_text, "Rex");
        ((SignUpActivity) activity).onSubmitButtonClick(null);
        Activity home = next();
        awaitLoaded(home);
        return home;
    }

    /** Account A of the stand-in's data: orders, maintenance approvals, alerts, vehicles. */
    protected static Activity signUpA() {
        return signUp("100200", "fleetmgr", "secret1");
    }

    /** Account B of the stand-in's data: a small fleet with nothing pending. */
    protected static Activity signUpB() {
        return signUp("300400", "smallfleet", "secret2");
    }

    /** Waits until the screen's progress dialog, if any, has gone. */
    protected static void awaitLoaded(Activity activity) {
        await(() -> {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return dialog == null || !dialog.isShowing();
        });
    }

    /**
     * Opens the drawer and taps a group, or a child of it when child is not null, by their labels.
     */
    protected static void tapDrawer(Activity activity, String group, String child) {
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        ExpandableListView list = activity.findViewById(R.id.navigation_drawer);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            View view = adapter.getGroupView(g, false, null, list);
            if (!view.getTag().equals(group)) {
                continue;
            }
            long packed = ExpandableListView.getPackedPositionForGroup(g);
            if (child != null) {
                list.expandGroup(g);
                int c = 0;
                while (!(view = adapter.getChildView(g, c, false, null, list)).getTag().equals(child)) {
                    c++;
                }
                packed = ExpandableListView.getPackedPositionForChild(g, c);
            }
            list.performItemClick(view, list.getFlatListPosition(packed), 0);
            return;
        }
        fail("no drawer group " + group);
    }

    protected static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        assertNotNull(view);
        return view.getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }
}
