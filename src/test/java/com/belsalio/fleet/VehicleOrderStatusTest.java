/*
 * Checks the Vehicle Order Status screen through its views. The first test expects an account with
 * two vehicles on order. Row 0 is a reviewable vehicle, and its Review button opens a detail
 * screen. Row 1 is in production and has no Review button. The second test expects an account with
 * nothing on order to show only the no-vehicle panel.
 */
package com.belsalio.fleet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class VehicleOrderStatusTest extends FleetTestCase {

    @Test
    public void listsOrdersAndReviewShowsThatVehiclesDetail() {
        Activity home = signUpA();
        tapDrawer(home, "Vehicle Order Status", null);
        Activity activity = next();
        awaitLoaded(activity);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.new_vehicle_order_status_linear_layout).getVisibility());
        assertEquals(View.GONE,
                activity.findViewById(R.id.new_vehicle_order_status_no_vehicle_on_order_linear_layout).getVisibility());
        ListView list = activity.findViewById(R.id.new_vehicle_order_status_non_scroll_list);
        // getChildCount counts the row views the ListView has laid out, not its adapter's items,
        // so both rows must be on screen at once.
        assertEquals(2, list.getChildCount());
        // Rows are checked by position, so this test depends on the order the list presents: the
        // in-production vehicle second, the reviewable one first.
        View inProduction = list.getChildAt(1);
        assertEquals("James Whitfield", text(inProduction, R.id.vosph_driver_name));
        assertEquals("IN PRODUCTION", text(inProduction, R.id.vosph_status));
        assertEquals(View.GONE, inProduction.findViewById(R.id.vosph_review).getVisibility());
        View review = list.getChildAt(0);
        assertEquals("Sofia Ramirez", text(review, R.id.vosph_driver_name));
        assertEquals("03/18/2024", text(review, R.id.vosph_vehicle_date));
        assertEquals(View.GONE, review.findViewById(R.id.vosph_status).getVisibility());

        review.findViewById(R.id.vosph_review).performClick();
        Activity detail = next();
        awaitLoaded(detail);

        assertEquals("N90012", text(detail, R.id.new_vehicle_order_status_detail_vehicle_number_text_view));
        assertEquals("Sofia Ramirez", text(detail, R.id.new_vehicle_order_status_detail_driver_name_text_view));
        assertEquals("2025 Ford F-250 XL Super Duty",
                text(detail, R.id.new_vehicle_order_status_detail_vehicle_description_text_view));
        View block = ((ListView) detail.findViewById(R.id.new_vehicle_order_status_detail_non_scroll_list)).getChildAt(0);
        assertEquals("F5X2041", text(block, R.id.txt_fac_ord_number));
        assertEquals("Chicago IL 60616", text(block, R.id.txt_ship_dealer_city_state_zip));
        assertEquals("05/21/2024", text(block, R.id.txt_delivery_to_dealer));
    }

    @Test
    public void accountWithNoVehicleOnOrderShowsItsPanel() {
        Activity home = signUpB();
        tapDrawer(home, "Vehicle Order Status", null);
        Activity activity = next();
        awaitLoaded(activity);

        assertEquals(View.VISIBLE,
                activity.findViewById(R.id.new_vehicle_order_status_no_vehicle_on_order_linear_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.new_vehicle_order_status_linear_layout).getVisibility());
    }

    private static String text(View row, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView, or
        // NullPointerException if the id is not found under this row.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
