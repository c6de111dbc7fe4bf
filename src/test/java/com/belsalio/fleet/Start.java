/*
 * Runs the app from its splash screen under Robolectric, outside the normal test run, and prints
 * the visible text of each screen it reaches. main hands the arguments and the server address over
 * as system properties, runs the Screens test through JUnitCore, and exits with a status taken
 * from the result. show loops screen by screen: print the current activity, fill and submit the
 * sign-up form once if six values were given, then take the next started activity. When no screen
 * follows and a drawer item was asked for, it taps that item once and goes on; the walk ends when
 * nothing starts within ten seconds.
 */
package com.belsalio.fleet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belsalio.fleet.utils.BelsalioFleetUtil;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fleetserver.FleetServer;

/**
 * The start: runs the backend stand-in, launches the manifest's launcher activity under
 * Robolectric and prints each screen the app shows. Given six comma-separated values (account
 * number, user name, password, PIN, security question and answer) it fills in the sign-up form
 * and submits it; given -Dstart.open=GROUP or GROUP/ITEM (the drawer's labels) it then opens that
 * drawer item.
 */
public class Start {

    public static void main(String[] args) throws Exception {
        // Robolectric loads the app's classes anew, so the values travel as a system property.
        System.setProperty("start.signup", String.join(",", args));
        FleetServer server = FleetServer.start(0);
        // The base URL goes into a system property before the Robolectric run, so the app's
        // classes, loaded anew, can read the same address.
        System.setProperty(BelsalioFleetUtil.SERVER_PROPERTY, server.baseUrl());
        System.out.println("backend stand-in: " + server.baseUrl());
        Result result = JUnitCore.runClasses(Screens.class);
        // Failures are printed rather than rethrown, so the server is still stopped and the exit
        // status still set when the walk fails.
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screens {

        @Test
        public void show() throws Exception {
            // Without the property there are fewer than six values, so the sign-up form is never
            // filled.
            String[] signUp = System.getProperty("start.signup", "").split(",");
            String open = System.getProperty("start.open", "");
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            while (activity != null) {
                print(activity);
                // The i-th value goes into the i-th field id below, so the argument order must
                // match that array; signUp is then emptied so a sign-up screen seen again is not
                // resubmitted.
                if (activity instanceof SignUpActivity && signUp.length == 6) {
                    int[] fields = {R.id.signup_account_number_edit_text, R.id.signup_user_name_edit_text,
                            R.id.signup_password_edit_text, R.id.signup_passcode_edit_text,
                            R.id.signup_security_question_edit_text, R.id.signup_security_answer_edit_text};
                    for (int i = 0; i < fields.length; i++) {
                        ((EditText) activity.findViewById(fields[i])).setText(signUp[i]);
                    }
                    System.out.println("-- submitting the sign-up form");
                    ((SignUpActivity) activity).onSubmitButtonClick(null);
                    signUp = new String[0];
                }
                // The displayed screen is kept because next() overwrites activity, and the drawer
                // tap needs the last screen that was shown.
                Activity shown = activity;
                activity = next();
                if (activity == null && !open.isEmpty()) {
                    // A value without a slash passes null as the item; open is cleared afterwards
                    // so the drawer is used at most once.
                    String[] item = open.split("/");
                    System.out.println("-- opening " + open + " from the drawer");
                    FleetTestCase.tapDrawer(shown, item[0], item.length > 1 ? item[1] : null);
                    open = "";
                    activity = next();
                }
            }
        }

        /**
         * Polls for up to ten seconds: each round drains the main looper, then takes the
         * application's next started intent. An intent naming a component is built and set up as
         * that activity class; one without a component, such as a browser view, is consumed and
         * skipped. Returns null when the time runs out.
         */
        private static Activity next() throws Exception {
            long end = System.currentTimeMillis() + 10000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (intent != null && intent.getComponent() != null) {
                    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                            .asSubclass(Activity.class);
                    return Robolectric.buildActivity(type, intent).setup().get();
                }
                Thread.sleep(50);
            }
            return null;
        }

        private static void print(Activity activity) {
            System.out.println("== " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView(), activity);
        }

        /**
         * Walks the view tree depth first and skips any view that is not VISIBLE together with all
         * its children; edit fields print with their resource entry name even when empty, other
         * text views only when they have text.
         */
        private static void print(View view, Activity activity) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                String text = textView.getText().toString();
                if (view instanceof EditText) {
                    // Views without an id get an empty name, since getResourceEntryName cannot
                    // look up NO_ID.
                    String name = view.getId() == View.NO_ID ? "" : activity.getResources().getResourceEntryName(view.getId());
                    System.out.println("  [" + name + "] " + text);
                } else if (!text.isEmpty()) {
                    System.out.println("  " + text);
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i), activity);
                }
            }
        }
    }
}
