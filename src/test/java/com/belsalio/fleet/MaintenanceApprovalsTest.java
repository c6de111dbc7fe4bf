/*
 * Checks the maintenance-approvals screen for two accounts. With the account from signUpA, reached
 * from the home card, the approvals panel is visible and the access panel hidden, the single row
 * shows its driver, vehicle and date, and its Review button starts a view intent for the web page
 * of that row's voucher. With the account from signUpB, reached through the drawer, the access
 * panel shows instead, no maintenance-approval request reaches the server, and its button starts
 * the contact screen.
 */
package com.belsalio.fleet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belsalio.fleet.utils.ConstantCodes;

import org.junit.Test;

public class MaintenanceApprovalsTest extends FleetTestCase {

    @Test
    public void withAccessListsApprovalsAndReviewOpensItsPage() {
        Activity home = signUpA();
        click(home, R.id.layout_maintenance);
        Activity activity = next();
        awaitLoaded(activity);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.maintenance_approvals_linear_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.no_access_linear_layout).getVisibility());
        ListView list = activity.findViewById(R.id.maintenance_approvals_non_scroll_list);
        // getChildCount counts laid-out rows rather than adapter items, so this expects exactly
        // one row to be on screen once loading has finished.
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("Maria Lopez", text(row, R.id.txt_driver_name));
        assertEquals("B10234", text(row, R.id.txt_vehicle_number));
        assertEquals("05/24/2024", text(row, R.id.txt_driver_date));

        row.findViewById(R.id.btn_review).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The expected address is built from the server's base URL, so it follows whatever address
        // the test server reports.
        assertEquals(server.baseUrl() + "/web/pages/maint?voucher=V778120", intent.getDataString());
    }

    @Test
    public void withoutAccessShowsPanelWhoseButtonOpensContact() {
        Activity home = signUpB();
        tapDrawer(home, "My Alerts", "Maintenance Approvals");
        Activity activity = next();
        awaitLoaded(activity);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_access_linear_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.maintenance_approvals_linear_layout).getVisibility());
        // A zero count shows the screen chose the access panel without ever asking the server for
        // the approval list.
        assertEquals(0, server.requestCount(ConstantCodes.COMMAND_MAINTENANCE_APPROVAL));

        click(activity, R.id.contact_belsalio_button);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactBelsalioActivity.class.getName(), intent.getComponent().getClassName());
    }

    /**
     * Reads a row's TextView text; an id that is missing or not a TextView ends in an exception,
     * not an assertion failure.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
