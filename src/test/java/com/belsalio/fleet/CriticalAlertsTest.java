/*
 * Drives the app from sign-up through the home screen's critical card into the critical alerts
 * screen, then into one category's detail list. The tests check the per-category counts, which
 * detail section is visible, the row cells and the email chooser that a row tap starts.
 * openCategories and openCategory each wait for the progress dialog to close before returning, so
 * the assertions read loaded data. tapRow reads the chooser from the detail activity's own
 * started-activity queue, not the application-wide queue that next() drains.
 */
package com.belsalio.fleet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

/** Critical alert categories and a category's rows. */
public class CriticalAlertsTest extends FleetTestCase {

    /** Launcher, sign-up, home: taps the critical card and returns the loaded categories screen. */
    private static Activity openCategories() {
        Activity home = signUpA();
        // Account A's critical total, which equals the category counts checked later: 2
        // maintenance + 1 plate + 1 fuel + 1 delayed order = 5, with no overdue rentals.
        assertEquals("5", text(home, R.id.txt_critical_vehicle));
        click(home, R.id.layout_critical);
        // next() waits for a started activity that has a component, then builds and sets it up;
        // the instanceof check fails if some other screen was started first.
        Activity screen = next();
        assertTrue(screen instanceof CriticalAlertsActivity);
        awaitLoaded(screen);
        return screen;
    }

    /** Opens a category by tapping view id and returns its loaded detail screen. */
    private static Activity openCategory(Activity categories, int id) {
        click(categories, id);
        Activity detail = next();
        awaitLoaded(detail);
        return detail;
    }

    /**
     * Throws NullPointerException if the row has no view with this id, and ClassCastException if
     * that view is not a TextView.
     */
    private static String cell(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * True only for VISIBLE, so the assertFalse checks pass for both INVISIBLE and GONE.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps a row of the detail list and returns the addresses of the email it starts. */
    private static String[] tapRow(Activity detail, ListView list, int position) {
        // The position is also passed as the item id. getChildAt indexes laid-out children, which
        // matches the adapter position only while every row is shown from the top, as in these
        // short lists.
        list.performItemClick(list.getChildAt(position), position, position);
        // The detail activity records the chooser, so it is read from that activity's shadow; the
        // email itself is wrapped as the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        return email.getStringArrayExtra(Intent.EXTRA_EMAIL);
    }

    @Test
    public void categoriesShowCountsAndNeglectedMaintenanceRowEmailsItsDriver() {
        Activity categories = openCategories();
        // The label follows the count: 2 gives the plural Vehicles, 1 the singular Vehicle.
        assertEquals("2", text(categories, R.id.txt_maintenance_alert_vehicle));
        assertEquals("Vehicles", text(categories, R.id.txt_maintenance_alert_vehicle_label));
        assertEquals("1", text(categories, R.id.txt_plate_alert_vehicle));
        assertEquals("Vehicle", text(categories, R.id.txt_plate_alert_vehicle_label));
        assertEquals("1", text(categories, R.id.txt_fuel_alert_vehicle));
        assertEquals("1", text(categories, R.id.txt_delayorder_alert_vehicle));
        assertEquals("REVIEW", text(categories, R.id.txt_maintenance_action));

        // The maintenance card opens a detail screen that shows only the neglected-maintenance
        // section; the plate and overdue sections must stay hidden.
        Activity detail = openCategory(categories, R.id.layout_maintenance);
        assertTrue(shown(detail, R.id.critical_alerts_detail_neglected_maintenance_linear_layout));
        assertFalse(shown(detail, R.id.critical_alerts_detail_plate_expirations_linear_layout));
        assertFalse(shown(detail, R.id.critical_alerts_detail_overdue_rentals_linear_layout));
        assertEquals("MILES", text(detail, R.id.critical_alerts_detail_neglected_maintenance_miles_km_text_view));
        ListView list = detail.findViewById(R.id.critical_alerts_detail_non_scroll_list);
        // Two rows match the category count of 2; position 1 is the second row, which is checked
        // cell by cell.
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("Kevin Walsh", cell(row, R.id.txt_driver_name));
        assertEquals("B20555", cell(row, R.id.txt_vehicle_number));
        assertEquals("2024 Ford Transit Connect XL", cell(row, R.id.txt_vehicle_description));
        assertEquals("6", cell(row, R.id.txt_last_month));
        assertEquals("7310", cell(row, R.id.txt_change_miles));
        assertArrayEquals(new String[]{"kevin.walsh@acmeservices.example"}, tapRow(detail, list, 1));
    }

    @Test
    public void plateActionOpensPlateRowsWithStateAndExpiration() {
        // This category is opened from its action text rather than its card layout, which checks
        // that both are wired.
        Activity detail = openCategory(openCategories(), R.id.txt_plate_action);
        assertTrue(shown(detail, R.id.critical_alerts_detail_plate_expirations_linear_layout));
        assertFalse(shown(detail, R.id.critical_alerts_detail_neglected_maintenance_linear_layout));
        ListView list = detail.findViewById(R.id.critical_alerts_detail_non_scroll_list);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("Priya Natarajan", cell(row, R.id.txt_driver_name));
        assertEquals("B20418", cell(row, R.id.txt_vehicle_number));
        assertEquals("IL", cell(row, R.id.txt_state));
        assertEquals("06/30/2024", cell(row, R.id.txt_expiration_date));
        assertArrayEquals(new String[]{"priya.natarajan@acmeservices.example"}, tapRow(detail, list, 0));
    }

    @Test
    public void overdueRentalsWithNoAlertsStaysInactive() {
        Activity categories = openCategories();
        // With nothing overdue, the action reads NO ALERTS and both the count and its label are
        // hidden.
        assertEquals("NO ALERTS", text(categories, R.id.txt_overdue_action));
        assertFalse(shown(categories, R.id.txt_overdue_alert_vehicle));
        assertFalse(shown(categories, R.id.txt_overdue_alert_vehicle_label));
        // Both the card and its action are clicked; the loop then drains every started intent and
        // fails if any of them targets the detail screen.
        click(categories, R.id.layout_overdue_rental);
        click(categories, R.id.txt_overdue_action);
        for (Intent started; (started = shadowOf(categories).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(started.getComponent()).contains("CriticalAlertsDetail"));
        }
    }
}
