/*
 * Exercises vehicle search and the vehicle detail screen through the UI. Each test opens the
 * dashboard from the drawer after signUpA, searches by a spinner position and a typed value, then
 * selects a result row to reach the detail screen, whose driver, fuel and maintenance radio
 * buttons each load a tab. The helpers build on one another: find sets the spinner and value and
 * calls the search handler, search also waits for the answer, row waits until a list has laid out
 * the wanted position, and select opens a row's detail and waits for it. Later tests stop the
 * server to check that a failed request shows its error and not earlier data.
 */
package com.belsalio.fleet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Vehicle search and vehicle detail, against the stand-in's account A. */
public class VehicleDashboardTest extends FleetTestCase {

    // Positions in R.array.search_by.
    private static final int BELSALIO_NUMBER = 0, LAST_NAME = 2, PLATE = 4;

    /** Launcher -> sign-up -> drawer Vehicle Dashboard. */
    private static VehicleDashboardActivity openDashboard() {
        Activity home = signUpA();
        tapDrawer(home, home.getString(R.string.vehicle_dashboard), null);
        // The cast assumes the drawer item started the dashboard; any other screen fails with a
        // ClassCastException.
        return (VehicleDashboardActivity) next();
    }

    /**
     * Shared by both screens: sets the spinner to the method position, types the value and calls
     * that screen's own search handler with a null view; any activity that is not the dashboard is
     * cast to the detail screen.
     */
    private static void search(Activity activity, int spinner, int value, int method, String text) {
        ((Spinner) activity.findViewById(spinner)).setSelection(method);
        type(activity, value, text);
        if (activity instanceof VehicleDashboardActivity) {
            ((VehicleDashboardActivity) activity).onSearchButtonClick(null);
        } else {
            ((VehicleDashboardDetailActivity) activity).onSearchButtonClick(null);
        }
    }

    /**
     * Starts a dashboard search without waiting, so a validation dialog or toast can be checked in
     * place of a result.
     */
    private static void find(VehicleDashboardActivity activity, int method, String text) {
        search(activity, R.id.vehicle_dashboard_lookup_method_spinner,
                R.id.vehicle_dashboard_lookup_value_edit_text, method, text);
    }

    /** Searches the dashboard screen and waits for its answer. */
    private static void search(VehicleDashboardActivity activity, int method, String text) {
        // For dashboard calls with a method and text, overload resolution picks this
        // three-argument form; the detail screen's search box uses the five-argument form.
        find(activity, method, text);
        awaitLoaded(activity);
    }

    /** The row views of a list on the screen, as laid out. */
    private static View row(Activity activity, int list, int position) {
        ListView listView = activity.findViewById(list);
        // Waits until the list has laid out more than position children, because getChildAt counts
        // laid-out views, not adapter items.
        await(() -> listView.getChildCount() > position);
        return listView.getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Selects a result row and returns the detail screen once its vehicle tab has loaded. */
    private static Activity select(Activity results, int position) {
        row(results, R.id.vehicle_dashboard_main_non_scroll_list, position).findViewById(R.id.vdd_select).performClick();
        Activity detail = next();
        awaitLoaded(detail);
        return detail;
    }

    /**
     * Clicks a tab's radio button, then waits until the screen reports loaded again.
     */
    private static void tab(Activity detail, int radioButton) {
        click(detail, radioButton);
        awaitLoaded(detail);
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void searchByDriverLastNameListsMatchesAndSelectOpensThatVehicle() {
        VehicleDashboardActivity dashboard = openDashboard();
        search(dashboard, LAST_NAME, "Lopez");

        // getCount reads the adapter, so both matches count even before layout; the row checks
        // below go through row, which waits for layout.
        assertEquals(2, ((ListView) dashboard.findViewById(R.id.vehicle_dashboard_main_non_scroll_list)).getCount());
        assertTrue(shown(dashboard, R.id.vehicle_dashboard_search_data_linear_layout));
        View second = row(dashboard, R.id.vehicle_dashboard_main_non_scroll_list, 1);
        assertEquals("Daniel Lopez", text(second, R.id.vdd_driver_name));
        assertEquals("B10377", text(second, R.id.vdd_vehicle_number));
        assertEquals("2022 Chevrolet Silverado 1500 WT", text(second, R.id.vdd_vehicle_desc));

        // The first row opens its own vehicle, as the driver, vehicle number and VIN on the detail
        // screen show.
        Activity detail = select(dashboard, 0);
        assertEquals("Maria Lopez", text(detail, R.id.vehicle_dashboard_detail_driver_name_text_view));
        assertEquals("B10234", text(detail, R.id.vehicle_dashboard_detail_vehicle_number_text_view));
        assertEquals("1FTFW1E50PFA10234", text(detail, R.id.vi_vin));
    }

    @Test
    public void detailTabsShowTheVehiclesDataAndTheDriverCanBeCalledAndEmailed() {
        VehicleDashboardActivity dashboard = openDashboard();
        search(dashboard, BELSALIO_NUMBER, "B10234");
        Activity detail = select(dashboard, 0);

        tab(detail, R.id.vehicle_dashboard_detail_driver_radio_button);
        assertTrue(shown(detail, R.id.vehicle_dashboard_detail_driver_info_linear_layout));
        assertEquals("Chicago, IL 60654", text(detail, R.id.di_city_state_zip));
        // The call permission is granted before the tap; the call intent carries the cell number
        // as a tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(detail, R.id.di_cellphone);
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:312-555-0187", call.getDataString());
        // A mail activity with a SENDTO mailto filter is registered in the shadow package manager
        // so the email intent has an activity to resolve to; the check reads its first recipient.
        ComponentName mail = new ComponentName("com.example.mail", "Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        shadowOf(detail.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(detail.getPackageManager()).addIntentFilterForActivity(mail, filter);
        click(detail, R.id.di_email);
        Intent email = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("maria.lopez@acmeservices.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        tab(detail, R.id.vehicle_dashboard_detail_fuel_radio_button);
        assertEquals("19.7", text(detail, R.id.fci_mpg));
        assertEquals("203.04", text(detail, R.id.fci_total_cost));
        // Position 2 is the third fill row; its quantity column joins fuel type, quantity and unit
        // cost into one string.
        View fill = row(detail, R.id.listview_fuel_info, 2);
        assertEquals("05/16/2024", text(fill, R.id.fcip_date));
        assertEquals("UNL 19.120/3.719", text(fill, R.id.fcip_fueltype_qty_unitcost));
        assertEquals("Speedway Chicago IL", text(fill, R.id.fcip_merchant));
        assertEquals("71.11", text(fill, R.id.fcip_amount));

        tab(detail, R.id.vehicle_dashboard_detail_maint_radio_button);
        // Totals are prefixed with their label string and a space, so the expected text is built
        // from the same string resources.
        assertEquals(detail.getString(R.string.grand_total) + " 383.44", text(detail, R.id.mi_grand_total));
        View visit = row(detail, R.id.listview_maintanance_info, 1);
        assertEquals("Midwest Brake and Tire Oak Park, IL", text(visit, R.id.mip1_vendorname_city_state));
        assertEquals(detail.getString(R.string.total) + " 279.49", text(visit, R.id.mip1_txt_total));
        // The nested line list of the visit is read through its adapter's getView, which inflates
        // the first line without needing it laid out.
        View line = ((ListView) visit.findViewById(R.id.listview_mip1)).getAdapter().getView(0, null, null);
        assertEquals("Front brake pads", text(line, R.id.mip2_description));

        // The search box there starts a new search on the dashboard.
        search(detail, R.id.vehicle_dashboard_detail_lookup_method_spinner,
                R.id.vehicle_dashboard_detail_lookup_value_edit_text, PLATE, "FLT1037");
        // The detail screen's search box starts a new dashboard screen, so the results are read
        // from that next activity.
        Activity again = next();
        awaitLoaded(again);
        assertEquals("B10377", text(row(again, R.id.vehicle_dashboard_main_non_scroll_list, 0), R.id.vdd_vehicle_number));
    }

    @Test
    public void driverWithWithheldDetailsShowsTheNoInfoPanel() {
        VehicleDashboardActivity dashboard = openDashboard();
        search(dashboard, BELSALIO_NUMBER, "B20418");
        Activity detail = select(dashboard, 0);

        tab(detail, R.id.vehicle_dashboard_detail_driver_radio_button);
        // For this vehicle the driver tab shows the no-info panel, while the info panel stays
        // GONE.
        assertTrue(shown(detail, R.id.vehicle_dashboard_detail_no_driver_info_linear_layout));
        assertEquals(View.GONE, detail.findViewById(R.id.vehicle_dashboard_detail_driver_info_linear_layout).getVisibility());
    }

    @Test
    public void searchChecksTheValueAndReportsNoMatch() {
        VehicleDashboardActivity dashboard = openDashboard();
        // A blank value and a five-character number are each rejected with a dialog before any
        // request, which the zero VEHICLEDASHBOARD count then confirms.
        find(dashboard, LAST_NAME, "  ");
        assertEquals(dashboard.getString(R.string.error_please_enter_search_value), dialogMessage());
        find(dashboard, BELSALIO_NUMBER, "B1023");
        assertEquals(dashboard.getString(R.string.error_vehicle_number_must_be_6_characters), dialogMessage());
        assertEquals(0, server.requestCount("VEHICLEDASHBOARD"));

        // A valid search that matches nothing ends in a toast, and the screen shows its
        // enter-criteria panel again.
        find(dashboard, LAST_NAME, "Nobody");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(dashboard.getString(R.string.error_no_vehicles_found_using_specified_criteria),
                ShadowToast.getTextOfLatestToast());
        assertTrue(shown(dashboard, R.id.vehicle_dashboard_enter_search_criteria_linear_layout));

        // a search that fails after one that succeeded shows the failure, not the old results
        search(dashboard, LAST_NAME, "Lopez");
        // With the server stopped, the repeated search fails: the toast is the vehicle_dashboard_2
        // string plus a space, and the criteria panel replaces the earlier results.
        server.stop();
        find(dashboard, LAST_NAME, "Lopez");
        await(() -> (dashboard.getString(R.string.vehicle_dashboard_2) + " ").equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(dashboard, R.id.vehicle_dashboard_enter_search_criteria_linear_layout));
    }

    @Test
    public void eachTabShowsItsOwnAnswerWhenRequestsOverlapOrFail() throws Exception {
        VehicleDashboardActivity dashboard = openDashboard();
        search(dashboard, BELSALIO_NUMBER, "B10234");
        Activity detail = select(dashboard, 0);

        // both answers are in before either tab's handler runs
        click(detail, R.id.vehicle_dashboard_detail_driver_radio_button);
        click(detail, R.id.vehicle_dashboard_detail_fuel_radio_button);
        // Polls until both tab requests have reached the server, then sleeps so both answers are
        // in before the handlers run; each tab must still end up showing its own data.
        while (server.requestCount("DRIVERINFO") == 0 || server.requestCount("FUELINFO") == 0) {
            Thread.sleep(20);
        }
        Thread.sleep(500);
        await(() -> "Chicago, IL 60654".equals(text(detail, R.id.di_city_state_zip))
                && "19.7".equals(text(detail, R.id.fci_mpg)));

        // a tab whose request fails after others succeeded shows the failure
        server.stop();
        tab(detail, R.id.vehicle_dashboard_detail_maint_radio_button);
        // With the server stopped, the maintenance tab's request fails and its toast reports a
        // null response.
        assertEquals("Response: null", ShadowToast.getTextOfLatestToast());
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return message;
    }
}
