/*
 * Signs up with account A, opens an entry of the drawer's Help group and checks what each help
 * screen fetches and shows. help() returns the started screen once its progress dialog has closed.
 * tapRow builds a row view straight from the adapter, clicks it and returns the next started
 * screen, so it works whether or not the list has laid out that row. The server counts requests by
 * command, which lets a test show that a list was fetched once across two visits. The last test
 * restarts the server on a modified copy of its data file before signing up.
 */
package com.belsalio.fleet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belsalio.fleet.utils.BelsalioFleetUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;

import fleetserver.FleetServer;

/** The drawer's Help group: driver tips, FAQ, about and contact. */
public class HelpTest extends FleetTestCase {

    private static Activity help(String child) {
        Activity home = signUpA();
        tapDrawer(home, "Help", child);
        Activity screen = next();
        awaitLoaded(screen);
        return screen;
    }

    private static String row(Activity activity, int listId, int position, int textId) {
        ListView list = activity.findViewById(listId);
        // getView with a null convertView inflates a new row, so rows that are off screen or not
        // yet laid out can still be read.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(textId)).getText().toString();
    }

    private static Activity tapRow(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        // The newly built view is passed as the clicked view, and the position is also used as the
        // id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return next();
    }

    @Test
    public void driverTipDetailShowsItsTextAndTipsAreFetchedOnce() {
        Activity tips = help("Driver Tips");
        assertEquals(DriverTipsActivity.class, tips.getClass());
        // Three tips come back; position 1 is the second tip, whose title the detail screen shows
        // upper-cased.
        assertEquals(3, ((ListView) tips.findViewById(R.id.listview_driver_tips)).getAdapter().getCount());
        assertEquals("Fuel: avoid Idling", row(tips, R.id.listview_driver_tips, 1, R.id.txt_driver_tips));

        Activity detail = tapRow(tips, R.id.listview_driver_tips, 1);
        assertEquals("FUEL: AVOID IDLING", text(detail, R.id.driver_tips_detail_activity_title_text_view));
        assertTrue(text(detail, R.id.driver_tips_detail_activity_content_text_view).startsWith("An idling engine"));

        // Returning to the list through the drawer starts the screen again, yet only one
        // DRIVERTIPS request is counted across both visits, so the second visit fetched nothing.
        tapDrawer(detail, "Help", "Driver Tips");
        assertEquals(DriverTipsActivity.class, next().getClass());
        assertEquals(1, server.requestCount("DRIVERTIPS"));
    }

    @Test
    public void faqCategoryListsItsQuestionsAndAnswers() {
        Activity faq = help("FAQ");
        assertEquals(FAQActivity.class, faq.getClass());
        // Categories are listed by title; the detail screen repeats the tapped category's title
        // and lists its question and answer pairs, two for this category.
        assertEquals("Fuel Management", row(faq, R.id.faq_activity_non_scroll_list, 1, R.id.faq_title_text_view));

        Activity detail = tapRow(faq, R.id.faq_activity_non_scroll_list, 1);
        assertEquals("Fuel Management", text(detail, R.id.faq_title_detail_activity_text_view));
        ListAdapter pairs = ((ListView) detail.findViewById(R.id.faq_detail_activity_non_scroll_list)).getAdapter();
        assertEquals(2, pairs.getCount());
        assertEquals("Q: What if my fuel card is declined?",
                row(detail, R.id.faq_detail_activity_non_scroll_list, 1, R.id.faq_question_text_view));
        assertEquals("A: Call the number on the back of the card; an agent can authorize the purchase.",
                row(detail, R.id.faq_detail_activity_non_scroll_list, 1, R.id.faq_answer_text_view));
    }

    @Test
    public void aboutShowsTheAddressAndCallsOnceThePermissionIsGranted() {
        Activity about = help("About Belsalio");
        assertEquals("1200 Commerce Drive", text(about, R.id.about_belsalio_tv_address));
        // City, state and zip are concatenated with no separators, so any comma or space must
        // already be part of the view texts.
        assertEquals("Springfield, IL 62701", text(about, R.id.about_belsalio_tv_city)
                + text(about, R.id.about_belsalio_tv_state) + text(about, R.id.about_belsalio_tv_zip));

        // Tapping the phone shows a confirmation dialog first; its positive button asks for
        // CALL_PHONE, which Robolectric records both as the last requested permission and as a
        // started REQUEST_PERMISSIONS activity.
        click(about, R.id.about_belsalio_tv_phone);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(about.getString(R.string.text_message_allow_phone_calls),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the click before the permission request
        // is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.CALL_PHONE,
                shadowOf(about).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(about).getNextStartedActivity().getAction());

        // No system dialog runs, so the result is delivered by hand; the permission is granted
        // first so that any check the activity makes agrees with the granted result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        about.onRequestPermissionsResult(123, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // After the grant, the activity starts an ACTION_CALL intent with a tel: URI for the
        // number shown on screen.
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:800-555-0142", call.getDataString());
    }

    @Test
    public void contactShowsTheTeamAndItsMembers() {
        Activity contact = help("Contact Belsalio");
        assertEquals("Fleet Care Team North", text(contact, R.id.contact_belsalio_team_name_text_view));
        assertEquals("fleetcare@belsalio.example", text(contact, R.id.contact_belsalio_email_text_view));
        assertEquals("800-555-0199", text(contact, R.id.contact_belsalio_phone_text_view));
        // Each member is a name line and a title line, with a blank line between members; trim
        // removes any whitespace around the whole block.
        assertEquals("Laura Kim\nAccount Manager\n\nOmar Haddad\nFleet Analyst\n\nGreg Palmer\nMaintenance Coordinator",
                text(contact, R.id.contact_belsalio_team_members_text_view).trim());
    }

    @Test
    public void faqKeyTheDetailDoesNotKnowShowsAnError() throws Exception {
        // Reads the server's data file relative to the working directory and appends a fourth FAQ
        // category that has an image key and an empty pairs array.
        JSONObject data = new JSONObject(Files.readString(Path.of("stubs/server/fleet-data.json")));
        data.getJSONArray("faq").put(new JSONObject().put("image", "FLEET_POLICY")
                .put("pairs", new org.json.JSONArray()));
        Path file = Files.createTempFile("fleet-data", ".json");
        Files.writeString(file, data.toString());
        file.toFile().deleteOnExit();
        // The running server is replaced by one on a new free port that reads the temporary file
        // through the fleetserver.data property. The property is cleared in finally, and the app's
        // server property is pointed at the new base URL because the port has changed.
        server.stop();
        System.setProperty("fleetserver.data", file.toString());
        try {
            server = FleetServer.start(0);
        } finally {
            System.clearProperty("fleetserver.data");
        }
        System.setProperty(BelsalioFleetUtil.SERVER_PROPERTY, server.baseUrl());

        Activity faq = help("FAQ");
        // Four categories are listed: three from the data file plus the added one at position 3.
        // The detail screen still starts for it, as next() requires, and then shows the error
        // toast.
        assertEquals(4, ((ListView) faq.findViewById(R.id.faq_activity_non_scroll_list)).getAdapter().getCount());
        tapRow(faq, R.id.faq_activity_non_scroll_list, 3);
        assertEquals(faq.getString(R.string.error_something_went_wrong), ShadowToast.getTextOfLatestToast());
    }
}
