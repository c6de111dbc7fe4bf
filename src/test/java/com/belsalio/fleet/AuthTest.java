/*
 * Robolectric tests drive the sign-up, login, forgot passcode and login assistance screens against
 * a FleetServer whose address SERVER_PROPERTY feeds to the app. They check which activity starts,
 * toasts and dialogs, the DBAdapter registration table, values in Prefs, and how many requests of
 * each command the server received. The private helpers here find buttons by their label text and
 * wait for toasts that can follow a server reply. Tests that need a registered device begin by
 * signing up.
 */
package com.belsalio.fleet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belsalio.fleet.utils.BelsalioFleetUtil;
import com.belsalio.fleet.utils.DBAdapter;
import com.belsalio.fleet.utils.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fleetserver.FleetServer;

/** Start, sign-up, login, forgot passcode, login assistance. */
public class AuthTest extends FleetTestCase {

    /** Notifications allowed, so the home screen asks for nothing and a restart starts the app afresh. */
    @Before
    public void allowNotifications() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @Test
    public void signUpStoresRegistrationAndOpensHome() {
        // The row is expected to hold account 100200, passcode 1234 and answer Rex, read by
        // DBAdapter column index 0, 3 and 5.
        Activity home = signUpA();

        assertEquals(MyAlertsMainActivity.class, home.getClass());
        DBAdapter db = new DBAdapter(home).open();
        Cursor row = db.getData();
        assertTrue(row.moveToFirst());
        assertEquals("100200", row.getString(0));
        assertEquals("1234", row.getString(3));
        assertEquals("Rex", row.getString(5));
        row.close();
        db.close();
        assertEquals("First pet?", Prefs.getSecQue(home));
        // The alerts total is expected in Prefs as the string "8".
        assertEquals("8", Prefs.getMyAlertsTotal(home));
    }

    @Test
    public void signUpChecksFieldsAndAccount() {
        Activity form = launch();
        // Only the account number is filled, so submit must give the empty-fields toast and send
        // no SIGNUP request.
        type(form, R.id.signup_account_number_edit_text, "100200");
        ((SignUpActivity) form).onSubmitButtonClick(null);
        assertEquals(string(R.string.error_please_enter_details), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.requestCount("SIGNUP"));

        // For values the server refuses, the error toast appears after the reply and is awaited.
        // No activity may start and no registration row may be written.
        fill(form, "999999", "nobody", "nothing");
        ((SignUpActivity) form).onSubmitButtonClick(null);
        awaitToast(R.string.error_not_able_to_register);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        DBAdapter db = new DBAdapter(form).open();
        Cursor rows = db.getData();
        assertEquals(0, rows.getCount());
        rows.close();
        db.close();
    }

    @Test
    public void registeredDeviceStartsAtLoginOrHomeWithRememberLogin() {
        signUpA();
        // Records the MYALERTS count so far, so the next check proves a launch of a registered
        // device makes exactly one more request.
        int totals = server.requestCount("MYALERTS");

        Activity login = launch();
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals(totals + 1, server.requestCount("MYALERTS"));

        // the box keeps the login only with the right passcode typed
        type(login, R.id.login_passcode_edit_text, "9999");
        click(login, R.id.login_remember_login_check_box);
        assertFalse(Prefs.getRememberLogin(login));
        login = launch();
        assertEquals(LoginActivity.class, login.getClass());

        // With the right passcode 1234 the box stores the flag, and a fresh launch goes straight
        // to the home screen.
        type(login, R.id.login_passcode_edit_text, "1234");
        click(login, R.id.login_remember_login_check_box);
        Activity home = launch();
        assertEquals(MyAlertsMainActivity.class, home.getClass());
    }

    @Test
    public void loginOpensHome() {
        signUpA();
        Activity login = launch();
        type(login, R.id.login_passcode_edit_text, "1234");
        tap(login, R.string.login);

        assertEquals(MyAlertsMainActivity.class, next().getClass());
        // One tap is expected to make exactly one LOGIN request.
        assertEquals(1, server.requestCount("LOGIN"));
    }

    @Test
    public void loginChecksPasscodeLocallyThenOnServer() throws Exception {
        signUpA();
        Activity login = launch();
        type(login, R.id.login_passcode_edit_text, "1234");
        tap(login, R.string.login);
        assertEquals(MyAlertsMainActivity.class, next().getClass());

        // back at the same login screen
        type(login, R.id.login_passcode_edit_text, "9999");
        // A wrong passcode is turned away before any request: the toast shows, the field is
        // cleared and the count stays at 1.
        tap(login, R.string.login);
        assertEquals(string(R.string.error_enter_correct_pin), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(login, R.id.login_passcode_edit_text));
        assertEquals(1, server.requestCount("LOGIN"));

        // a server that no longer knows the device refuses the right local passcode, though an
        // earlier login succeeded
        server.stop();
        // Port 0 takes a free port; the new server holds no registration for this device, and
        // resetting SERVER_PROPERTY sends the app's URLs to it.
        server = FleetServer.start(0);
        System.setProperty(BelsalioFleetUtil.SERVER_PROPERTY, server.baseUrl());
        type(login, R.id.login_passcode_edit_text, "1234");
        tap(login, R.string.login);
        awaitToast(R.string.error_not_able_to_log_in);
        // The new server counts from zero, so 1 here is the refused login, not the earlier
        // successful one.
        assertEquals(1, server.requestCount("LOGIN"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void forgotPasscodeShowsPinForRightAnswer() {
        signUpA();
        Activity login = launch();
        tap(login, R.string.forgot_pin);
        Activity forgot = next();
        // The forgot passcode screen is expected to show the question saved at sign-up.
        assertEquals("First pet?", text(forgot, R.id.forgot_passcode_security_question_edit_text));

        // "rex" is typed where "Rex" was stored, so the answer check is expected to ignore case.
        type(forgot, R.id.forgot_passcode_security_answer_edit_text, "rex");
        click(forgot, R.id.forgot_login_get_pin);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message is the your_pin string followed directly by the passcode, e.g. that text
        // then "1234".
        assertEquals(string(R.string.your_pin) + "1234", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // OK is expected to finish the screen; await keeps checking until isFinishing is true.
        await(forgot::isFinishing);
    }

    @Test
    public void forgotPasscodeRejectsEmptyAndWrongAnswer() {
        signUpA();
        Activity login = launch();
        tap(login, R.string.forgot_pin);
        Activity forgot = next();

        // With no answer typed the reply is a toast, not a dialog.
        click(forgot, R.id.forgot_login_get_pin);
        assertEquals(string(R.string.error_enter_security_answer), ShadowToast.getTextOfLatestToast());

        type(forgot, R.id.forgot_passcode_security_answer_edit_text, "Max");
        click(forgot, R.id.forgot_login_get_pin);
        // A wrong answer brings a dialog instead, read through its android.R.id.message view, and
        // the screen must stay open.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(string(R.string.error_security_question_or_answer_is_invalid),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(forgot.isFinishing());
    }

    @Test
    public void loginAssistanceSendsRequestAndCloses() {
        Activity form = openLoginAssistance();
        assistance(form, "ann@example.com", "5551234567");
        click(form, R.id.login_assistance_btn_submit);

        awaitToast(R.string.request_successfully_submitted);
        assertTrue(form.isFinishing());
        assertEquals(1, server.requestCount("LOGINASSIST"));
    }

    @Test
    public void loginAssistanceChecksEmailAndPhone() {
        Activity form = openLoginAssistance();
        // "ann@example" lacks the dotted domain Patterns.EMAIL_ADDRESS requires, so isEmailValid
        // fails.
        assistance(form, "ann@example", "5551234567");
        click(form, R.id.login_assistance_btn_submit);
        assertEquals(string(R.string.error_email_is_not_valid), ShadowToast.getTextOfLatestToast());

        // "55512" has 5 digits, while isPhoneNumberValid accepts only 10, or 11 starting with 1.
        assistance(form, "ann@example.com", "55512");
        click(form, R.id.login_assistance_btn_submit);
        assertEquals(string(R.string.error_phone_number_is_not_valid), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // Neither invalid form may send a request.
        assertEquals(0, server.requestCount("LOGINASSIST"));
    }

    /**
     * Reaches the assistance form the way a user does: sign up, launch to the login screen, then
     * tap its button.
     */
    private Activity openLoginAssistance() {
        signUpA();
        Activity login = launch();
        tap(login, R.string.login_assistance);
        return next();
    }

    private static void assistance(Activity form, String email, String phone) {
        type(form, R.id.login_assistance_name_edit_text, "Ann Lee");
        type(form, R.id.login_assistance_email_edit_text, email);
        type(form, R.id.login_assistance_phone_number_edit_text, phone);
        type(form, R.id.login_assistance_account_number_edit_text, "100200");
        type(form, R.id.login_assistance_comments_edit_text, "Lost my PIN & question");
    }

    /**
     * Fixes passcode 1234, question "First pet?" and answer "Rex", so only account, user name and
     * password vary between calls.
     */
    private static void fill(Activity form, String account, String user, String password) {
        type(form, R.id.signup_account_number_edit_text, account);
        type(form, R.id.signup_user_name_edit_text, user);
        type(form, R.id.signup_password_edit_text, password);
        type(form, R.id.signup_passcode_edit_text, "1234");
        type(form, R.id.signup_security_question_edit_text, "First pet?");
        type(form, R.id.signup_security_answer_edit_text, "Rex");
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Waits instead of checking once, because the toast can appear only after a background server
     * reply.
     */
    private static void awaitToast(int id) {
        await(() -> string(id).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the button labelled with the string, as the layout wires it. */
    private static void tap(Activity activity, int label) {
        // Searching from the decor view covers every view in the activity's window.
        Button button = find(activity.getWindow().getDecorView(), string(label));
        // Fails with the missing label named in the message, rather than a NullPointerException on
        // the click.
        assertTrue("no button " + string(label), button != null);
        button.performClick();
    }

    /**
     * Depth-first search of the view tree that returns the first Button whose text equals the
     * label exactly. Any difference in case or spacing gives null.
     */
    private static Button find(View view, String label) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button button = find(((ViewGroup) view).getChildAt(i), label);
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }
}
