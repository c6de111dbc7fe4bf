/*
 * Drives order approval through the UI and checks the server's order state afterwards. The main
 * path runs home order card, list, Review, detail, Approve or Decline, a confirmation dialog, a
 * result dialog, and back to home, whose order count must fall by one. Other tests build the
 * detail screen straight from an order number, or decide an order with a direct HTTP call while
 * its detail is open. The helpers chain: openList waits for an exact row count, review waits for
 * the detail layout, decide walks both dialogs, and dialog polls until the newest dialog shows an
 * expected message.
 */
package com.belsalio.fleet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

public class OrderApprovalsTest extends FleetTestCase {

    /** Home order card -> list -> Review -> detail -> Approve -> YES -> result -> OK -> home, one order fewer. */
    @Test
    public void approveFromHomeLowersOrderCount() {
        Activity home = signUpA();
        assertEquals("2", text(home, R.id.txt_order_vehicle));
        Activity list = openList(home, 2);
        assertEquals("Anita Brooks", text(row(list, 0), R.id.txt_driver_name));

        Activity detail = review(list, 0);
        assertEquals("Anita Brooks", text(detail, R.id.order_approvals_detail_driver_name_text_view));
        assertEquals("05/21/2024", text(detail, R.id.txt_order_date));
        assertEquals("$40005.00", text(detail, R.id.txt_invoice_total));
        // The first order has three status rows and one driver-paid option row; because rows
        // returns -1 before an adapter is set, an unloaded list fails here instead of passing as
        // zero.
        assertEquals(3, rows(detail, R.id.order_status_detail_non_scroll_list));
        assertEquals(1, rows(detail, R.id.order_status_detail_driver_paid_option_non_scroll_list));
        assertEquals("$895.00", text(detail, R.id.txt_paid));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_driver_option).getVisibility());

        Activity after = decide(detail, R.id.btn_approve, R.string.are_you_sure_you_with_to_approve_this_order,
                R.string.approve_success);
        assertEquals(MyAlertsMainActivity.class, after.getClass());
        assertEquals("1", text(after, R.id.txt_order_vehicle));
        // After the approval the list holds one order, and its row is the one that was second
        // before, so the approved order has left the list.
        assertEquals("Marcus Reed", text(row(openList(after, 1), 0), R.id.txt_driver_name));
    }

    /** Decline of the order with two driver-paid options (DRIVER_OPTION sent as an array). */
    @Test
    public void declineLowersOrderCount() {
        Activity detail = review(openList(signUpA(), 2), 1);
        assertEquals("Marcus Reed", text(detail, R.id.order_approvals_detail_driver_name_text_view));
        assertEquals(2, rows(detail, R.id.order_status_detail_driver_paid_option_non_scroll_list));
        assertEquals("$2145.00", text(detail, R.id.txt_paid));

        Activity after = decide(detail, R.id.btn_decline, R.string.are_you_sure_you_with_to_decline_this_order,
                R.string.decline_success);
        // The per-command counts prove the decline button sent a DECLINE request and no APPROVE
        // request.
        assertEquals(1, server.requestCount("DECLINE"));
        assertEquals(0, server.requestCount("APPROVE"));
        assertEquals("1", text(after, R.id.txt_order_vehicle));
    }

    /** OA0997: approved already, no driver-paid options; no list row leads there, so its number is handed in. */
    @Test
    public void decidedOrderWithoutDriverOptionsShowsMessageOnly() {
        signUpA();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OrderApprovalsDetailActivity.class)
                .putExtra(OrderApprovalsDetailActivity.EXTRA_KEY_ORDER_NUMBER, "OA0997");
        Activity detail = Robolectric.buildActivity(OrderApprovalsDetailActivity.class, intent).setup().get();
        // Only the detail layout is awaited here, because review also requires the approve and
        // decline buttons, which this decided order hides.
        await(() -> detail.findViewById(R.id.layout_orderdetail).getVisibility() == View.VISIBLE);

        assertEquals("Helen Cho", text(detail, R.id.order_approvals_detail_driver_name_text_view));
        assertEquals(View.GONE, detail.findViewById(R.id.layout_driver_option).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.layout_approve_decline).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_approve_decline_msg).getVisibility());
        assertEquals("This order was approved on 05/15/2024.", text(detail, R.id.txt_approve_decline_msg));

        // Tapping the decision message starts a browser view intent for the web order page, keyed
        // by this order number.
        click(detail, R.id.txt_approve_decline_msg);
        Intent browser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.baseUrl() + "/web/pages/order?orderno=OA0997", browser.getDataString());
    }

    /** The order is declined elsewhere while the detail is open: approving it then fails. */
    @Test
    public void decisionOnOrderDecidedElsewhereShowsFailure() throws Exception {
        Activity detail = review(openList(signUpA(), 2), 0);
        // This request goes straight to the server's services endpoint with the app's own device
        // id, so the order is declined while the open detail screen still offers Approve.
        HttpURLConnection portal = (HttpURLConnection) new URL(server.baseUrl() + "/web/services?command=DECLINE&devid="
                + BelsalioApplication.getAppContext().getMyDeviceId() + "&devtyp=ANDROID&orderno=OA1001").openConnection();
        assertEquals(200, portal.getResponseCode());
        portal.disconnect();

        Activity after = decide(detail, R.id.btn_approve, R.string.are_you_sure_you_with_to_approve_this_order,
                R.string.approve_decline_failure);
        // One order is left: the direct decline removed OA1001, and the failed approve changed
        // nothing more.
        assertEquals("1", text(after, R.id.txt_order_vehicle));
    }

    /**
     * Taps the home order card, checks the list screen opened, then stays in await until the list
     * has exactly the given number of laid-out rows.
     */
    private static Activity openList(Activity home, int orders) {
        click(home, R.id.layout_order);
        Activity list = next();
        assertEquals(OrderApprovalsActivity.class, list.getClass());
        await(() -> rows(list, R.id.order_approvals_non_scroll_list) == orders);
        return list;
    }

    /**
     * Clicks Review on the given row and waits for the detail layout to show; it also asserts the
     * approve and decline buttons are visible, so it suits only undecided orders.
     */
    private static Activity review(Activity list, int position) {
        row(list, position).findViewById(R.id.btn_review).performClick();
        Activity detail = next();
        await(() -> detail.findViewById(R.id.layout_orderdetail).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_approve_decline).getVisibility());
        return detail;
    }

    /** Taps the button, confirms with YES, checks the result message and taps OK: returns the home screen. */
    private static Activity decide(Activity detail, int button, int question, int result) {
        // The confirmation is found by its question text and accepted, then the result dialog is
        // found by the expected result text; matching on text keeps an older dialog from being
        // clicked by mistake.
        click(detail, button);
        dialog(detail.getString(question)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        dialog(detail.getString(result)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity home = next();
        assertEquals(MyAlertsMainActivity.class, home.getClass());
        awaitLoaded(home);
        return home;
    }

    /**
     * Polls ShadowDialog's newest dialog until it is a showing platform AlertDialog whose message
     * view reads the given text, then returns that newest dialog.
     */
    private static AlertDialog dialog(String message) {
        await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && d.isShowing()
                    && message.equals(((TextView) d.findViewById(android.R.id.message)).getText().toString());
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Gives -1 while the list has no adapter, so a wait for a count cannot be satisfied before
     * loading; otherwise it counts laid-out children only.
     */
    private static int rows(Activity activity, int listId) {
        ListView list = activity.findViewById(listId);
        return list.getAdapter() == null ? -1 : list.getChildCount();
    }

    /**
     * Always looks up the order list id, so it works only on the list screen; a position past the
     * laid-out rows gives null.
     */
    private static View row(Activity list, int position) {
        return ((ListView) list.findViewById(R.id.order_approvals_non_scroll_list)).getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
