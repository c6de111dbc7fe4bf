/*
 * Shows a summary screen of three alert categories (order approvals, maintenance approvals and
 * critical alerts), each with a vehicle count fetched from a web service. onCreate binds the
 * views, asks for notification permission on newer Android versions and starts the load.
 * getMyAlertsData fetches the reply on a worker thread into the response field, then signals
 * handlerGetMyAlertsData, which parses it on the main thread, saves the totals to preferences and
 * restyles each card. A card whose total is positive becomes clickable, and onClick opens that
 * category's screen.
 */
package com.belsalio.fleet;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.belsalio.fleet.myalerts.model.MyAlertsSummryModel;
import com.belsalio.fleet.myalerts.parser.Parser;
import com.belsalio.fleet.utils.ConstantCodes;
import com.belsalio.fleet.utils.BelsalioFleetUtil;
import com.belsalio.fleet.utils.Prefs;
import com.google.android.material.snackbar.Snackbar;

/**
 * Acts as its own click listener for the three cards and their action labels, so a single onClick
 * routes by view ID.
 */
public class MyAlertsMainActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout layout_order, layout_maintenance, layout_critical;
    private TextView txt_order_approvals_label_1, txt_order_approvals_label_2, txt_maintenance_approvals_label_1, txt_maintenance_approvals_label_2, txt_critical_alerts_label_1, txt_critical_alerts_label_2;
    private TextView txt_order_vehicle, txt_maintenance_vehicle, txt_critical_vehicle;

    private TextView txt_order_vehicle_label, txt_maintenance_vehicle_label, txt_critical_vehicle_label;
    private TextView txt_order_action, txt_maintenance_action, txt_critical_action;

    /**
     * Root drawer view, used only as the anchor for the permission-denied Snackbar.
     */
    private View mLayout;

    /**
     * Carries the raw service reply from the worker thread to the handler. It is written just
     * before the handler message is sent, so the handler reads the value from the latest fetch.
     */
    private String response = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_alerts_main_activity_layout);

        super.onCreateDrawer();

        mLayout = findViewById(R.id.drawer_layout);

        layout_order = (LinearLayout) findViewById(R.id.layout_order);
        layout_maintenance = (LinearLayout) findViewById(R.id.layout_maintenance);
        layout_critical = (LinearLayout) findViewById(R.id.layout_critical);

        txt_order_approvals_label_1 = (TextView) findViewById(R.id.txt_order_approvals_label_1);
        txt_order_approvals_label_2 = (TextView) findViewById(R.id.txt_order_approvals_label_2);
        txt_order_vehicle = (TextView) findViewById(R.id.txt_order_vehicle);

        txt_maintenance_approvals_label_1 = (TextView) findViewById(R.id.txt_maintenance_approvals_label_1);
        txt_maintenance_approvals_label_2 = (TextView) findViewById(R.id.txt_maintenance_approvals_label_2);
        txt_maintenance_vehicle = (TextView) findViewById(R.id.txt_maintenance_vehicle);

        txt_critical_alerts_label_1 = (TextView) findViewById(R.id.txt_critical_alerts_label_1);
        txt_critical_alerts_label_2 = (TextView) findViewById(R.id.txt_critical_alerts_label_2);
        txt_critical_vehicle = (TextView) findViewById(R.id.txt_critical_vehicle);

        txt_order_vehicle_label = (TextView) findViewById(R.id.txt_order_vehicle_label);
        txt_maintenance_vehicle_label = (TextView) findViewById(R.id.txt_maintenance_vehicle_label);
        txt_critical_vehicle_label = (TextView) findViewById(R.id.txt_critical_vehicle_label);

        txt_order_action = (TextView) findViewById(R.id.txt_order_action);
        txt_maintenance_action = (TextView) findViewById(R.id.txt_maintenance_action);
        txt_critical_action = (TextView) findViewById(R.id.txt_critical_action);

        // The permission request and the data load start together; the load does not wait for the
        // user's answer.
        checkNotificationsPermission();

        getMyAlertsData();
    }

    /**
     * Without a connection it shows a toast and returns before any progress is shown, so there is
     * nothing to dismiss. The request URL carries the alerts command plus this device's ID and
     * type as query parameters, appended as they are.
     */
    private void getMyAlertsData() {
        if (!checkInternetConnection()) {
            Toast.makeText(MyAlertsMainActivity.this, R.string.toast_error_internet_connection_is_not_available, Toast.LENGTH_SHORT).show();
            return;
        }
        // Progress appears only after the connectivity check passes; the handler dismisses it
        // first thing in every branch.
        showProgress(getResources().getString(R.string.loading_three_dots));
        // The network call runs off the main thread, and the result is not handled here.
        new Thread(new Runnable() {
            public void run() {
                String deviceType = ConstantCodes.DEVICE_TYPE_VALUE;
                String deviceId = BelsalioApplication.getAppContext().getMyDeviceId();

                String url = "https://www.fleet-services.example/web/services" + "?command=" + ConstantCodes.COMMAND_MY_ALERTS;
                url = url + "&devid=" + deviceId + "&devtyp=" + deviceType;
                response = BelsalioFleetUtil.getResponse(url);
                // The empty message carries no data; it only wakes the main-thread handler, which
                // reads the response field.
                handlerGetMyAlertsData.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * Bound to the main looper so handleMessage runs on the UI thread, where views may be changed.
     * A null response and a null parsed model both end in the same generic error toast and leave
     * the cards as laid out.
     */
    private final Handler handlerGetMyAlertsData = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            dismissProgress();
            if (response != null) {
                String no_alerts_caps = getResources().getString(R.string.no_alerts_caps);
                String review_caps = getResources().getString(R.string.review_caps);

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyAlertsMainActivity.this);
                MyAlertsSummryModel myAlertsSummryModel = Parser.getResponse(response, MyAlertsMainActivity.this);
                if (myAlertsSummryModel != null) {
                    // Each total from the model must be a decimal integer string, since
                    // Integer.parseInt throws NumberFormatException on anything else, null
                    // included.
                    int orderTot = Integer.parseInt(myAlertsSummryModel.getOrderTotal());
                    int maintenanceTot = Integer.parseInt(myAlertsSummryModel.getMaintenanceTotal());
                    int criticalTot = Integer.parseInt(myAlertsSummryModel.getCriticalTotal());

                    // The totals are stored twice: as ints under the ConstantCodes keys in the
                    // default preferences, committed synchronously, and as the model's original
                    // strings through the Prefs helpers.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt(ConstantCodes.ORDER_TOTAL, orderTot);
                    editor.putInt(ConstantCodes.MAINTENANCE_TOTAL, maintenanceTot);
                    editor.putInt(ConstantCodes.CRITICAL_TOTAL, criticalTot);
                    editor.commit();

                    Prefs.setOrderApprovalsTotal(MyAlertsMainActivity.this, myAlertsSummryModel.getOrderTotal());
                    Prefs.setMaintenanceApprovalsTotal(MyAlertsMainActivity.this, myAlertsSummryModel.getMaintenanceTotal());
                    Prefs.setCriticalAlertsTotal(MyAlertsMainActivity.this, myAlertsSummryModel.getCriticalTotal());

                    // The three totals are parsed again and summed; for example, order 2,
                    // maintenance 0 and critical 1 give 3, saved as the string "3".
                    int myAlertsTotal = Integer.parseInt(myAlertsSummryModel.getOrderTotal()) + Integer.parseInt(myAlertsSummryModel.getCriticalTotal()) + Integer.parseInt(myAlertsSummryModel.getMaintenanceTotal());
                    String totalAlerts = String.valueOf(myAlertsTotal);
                    Prefs.setMyAlertsTotal(MyAlertsMainActivity.this, totalAlerts);

                    // Keeps the parsed model in a static field of BelsalioFleetUtil, so it
                    // outlives this activity.
                    BelsalioFleetUtil.myAlertsSummryModel = myAlertsSummryModel;

                    // The three blocks below follow one pattern per category. A positive total
                    // shows the count, picks the singular or plural label, lightens the card,
                    // turns the action label into a padded review button and registers click
                    // listeners. Zero or a negative total dims the labels and shows the no-alerts
                    // text on a transparent background.
                    if (orderTot > 0) {
                        txt_order_approvals_label_1.setTextColor(getResources().getColor(R.color.white));
                        txt_order_approvals_label_2.setTextColor(getResources().getColor(R.color.white));
                        txt_order_vehicle.setVisibility(View.VISIBLE);
                        txt_order_vehicle_label.setVisibility(View.VISIBLE);
                        txt_order_vehicle.setText(String.valueOf(orderTot));
                        // Exactly 1 uses the singular vehicle string; 2 or more use the plural.
                        if (orderTot == 1) {
                            txt_order_vehicle_label.setText(getResources().getString(R.string.vehicle));
                        } else {
                            txt_order_vehicle_label.setText(getResources().getString(R.string.vehicles));
                        }
                        layout_order.setBackgroundResource(R.color.alertsBackgroundLightColor);
                        layout_order.setOnClickListener(MyAlertsMainActivity.this);

                        // Converts dp to pixels with rounding: at density 2.0, 6 dp gives
                        // (int)(12.5) = 12 px and 12 dp gives (int)(24.5) = 24 px.
                        final float scale = getResources().getDisplayMetrics().density;
                        int verticalPadding = (int) (6 * scale + 0.5f);
                        int horizontalPadding = (int) (12 * scale + 0.5f);

                        txt_order_action.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                        txt_order_action.setText(review_caps);
                        txt_order_action.setOnClickListener(MyAlertsMainActivity.this);
                        txt_order_action.setTextColor(getResources().getColor(R.color.white));
                        txt_order_action.setBackgroundColor(getResources().getColor(R.color.alertsBackgroundDarkColor));
                    } else {
                        txt_order_approvals_label_1.setTextColor(getResources().getColor(R.color.defaultTextColor));
                        txt_order_approvals_label_2.setTextColor(getResources().getColor(R.color.defaultTextColor));
                        // INVISIBLE rather than GONE keeps the space of the count and its label,
                        // so the card's layout does not shift between the two states.
                        txt_order_vehicle.setVisibility(View.INVISIBLE);
                        txt_order_vehicle_label.setVisibility(View.INVISIBLE);
                        layout_order.setBackgroundResource(R.color.noAlertsBackgroundColor);

                        // Clears the padding a positive total would add, so the action text sits
                        // flush as plain text.
                        txt_order_action.setPadding(0, 0, 0, 0);
                        txt_order_action.setText(no_alerts_caps);
                        txt_order_action.setTextColor(getResources().getColor(R.color.noAlertsTextColor));
                        txt_order_action.setBackgroundColor(getResources().getColor(R.color.transparent));
                    }

                    // Same handling as the order card, applied to the maintenance card and its
                    // views.
                    if (maintenanceTot > 0) {
                        txt_maintenance_approvals_label_1.setTextColor(getResources().getColor(R.color.white));
                        txt_maintenance_approvals_label_2.setTextColor(getResources().getColor(R.color.white));
                        txt_maintenance_vehicle.setVisibility(View.VISIBLE);
                        txt_maintenance_vehicle_label.setVisibility(View.VISIBLE);
                        txt_maintenance_vehicle.setText(String.valueOf(maintenanceTot));
                        if (maintenanceTot == 1) {
                            txt_maintenance_vehicle_label.setText(getResources().getString(R.string.vehicle));
                        } else {
                            txt_maintenance_vehicle_label.setText(getResources().getString(R.string.vehicles));
                        }
                        layout_maintenance.setBackgroundResource(R.color.alertsBackgroundLightColor);
                        layout_maintenance.setOnClickListener(MyAlertsMainActivity.this);

                        final float scale = getResources().getDisplayMetrics().density;
                        int verticalPadding = (int) (6 * scale + 0.5f);
                        int horizontalPadding = (int) (12 * scale + 0.5f);

                        txt_maintenance_action.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                        txt_maintenance_action.setText(review_caps);
                        txt_maintenance_action.setOnClickListener(MyAlertsMainActivity.this);
                        txt_maintenance_action.setTextColor(getResources().getColor(R.color.white));
                        txt_maintenance_action.setBackgroundColor(getResources().getColor(R.color.alertsBackgroundDarkColor));
                    } else {
                        txt_maintenance_approvals_label_1.setTextColor(getResources().getColor(R.color.defaultTextColor));
                        txt_maintenance_approvals_label_2.setTextColor(getResources().getColor(R.color.defaultTextColor));
                        txt_maintenance_vehicle.setVisibility(View.INVISIBLE);
                        txt_maintenance_vehicle_label.setVisibility(View.INVISIBLE);
                        layout_maintenance.setBackgroundResource(R.color.noAlertsBackgroundColor);

                        txt_maintenance_action.setPadding(0, 0, 0, 0);
                        txt_maintenance_action.setText(no_alerts_caps);
                        txt_maintenance_action.setTextColor(getResources().getColor(R.color.noAlertsTextColor));
                        txt_maintenance_action.setBackgroundColor(getResources().getColor(R.color.transparent));
                    }

                    // Same handling again, for the critical card.
                    if (criticalTot > 0) {
                        txt_critical_alerts_label_1.setTextColor(getResources().getColor(R.color.white));
                        txt_critical_alerts_label_2.setTextColor(getResources().getColor(R.color.white));
                        txt_critical_vehicle.setVisibility(View.VISIBLE);
                        txt_critical_vehicle_label.setVisibility(View.VISIBLE);
                        txt_critical_vehicle.setText(String.valueOf(criticalTot));
                        if (criticalTot == 1) {
                            txt_critical_vehicle_label.setText(getResources().getString(R.string.vehicle));
                        } else {
                            txt_critical_vehicle_label.setText(getResources().getString(R.string.vehicles));
                        }
                        layout_critical.setBackgroundResource(R.color.alertsBackgroundLightColor);
                        layout_critical.setOnClickListener(MyAlertsMainActivity.this);

                        final float scale = getResources().getDisplayMetrics().density;
                        int verticalPadding = (int) (6 * scale + 0.5f);
                        int horizontalPadding = (int) (12 * scale + 0.5f);

                        txt_critical_action.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                        txt_critical_action.setText(review_caps);
                        txt_critical_action.setOnClickListener(MyAlertsMainActivity.this);
                        txt_critical_action.setTextColor(getResources().getColor(R.color.white));
                        txt_critical_action.setBackgroundColor(getResources().getColor(R.color.alertsBackgroundDarkColor));
                    } else {
                        txt_critical_alerts_label_1.setTextColor(getResources().getColor(R.color.defaultTextColor));
                        txt_critical_alerts_label_2.setTextColor(getResources().getColor(R.color.defaultTextColor));
                        txt_critical_vehicle.setVisibility(View.INVISIBLE);
                        txt_critical_vehicle_label.setVisibility(View.INVISIBLE);
                        layout_critical.setBackgroundResource(R.color.noAlertsBackgroundColor);

                        txt_critical_action.setPadding(0, 0, 0, 0);
                        txt_critical_action.setText(no_alerts_caps);
                        txt_critical_action.setTextColor(getResources().getColor(R.color.noAlertsTextColor));
                        txt_critical_action.setBackgroundColor(getResources().getColor(R.color.transparent));
                    }
                } else {
                    // Reached when the parser returns null for a non-null response.
                    Toast.makeText(MyAlertsMainActivity.this, getResources().getString(R.string.error_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(MyAlertsMainActivity.this, getResources().getString(R.string.error_something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Each card and its action label open the same screen. Views with other IDs fall to the
     * default case and leave intent null, so nothing starts. Listeners are set only on cards whose
     * total was positive.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.layout_order:
            case R.id.txt_order_action:
                intent = new Intent(MyAlertsMainActivity.this, OrderApprovalsActivity.class);
                break;

            case R.id.layout_maintenance:
            case R.id.txt_maintenance_action:
                intent = new Intent(MyAlertsMainActivity.this, MaintenanceApprovalsActivity.class);
                break;

            case R.id.layout_critical:
            case R.id.txt_critical_action:
                intent = new Intent(MyAlertsMainActivity.this, CriticalAlertsActivity.class);
                break;

            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Request code that onRequestPermissionsResult matches to pick out the answer to the
     * notification permission request.
     */
    private static final int REQUEST_NOTIFICATIONS = 115;

    /**
     * POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU); below that this
     * method does nothing. When the permission is already granted, no dialog is shown.
     */
    private void checkNotificationsPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!hasPermissions(this, Manifest.permission.POST_NOTIFICATIONS)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_NOTIFICATIONS);
            }
        }
    }

    /**
     * Returns false at the first permission that is not granted. It returns true when context or
     * permissions is null, or when the array is empty, since the loop then rejects nothing.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_NOTIFICATIONS) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Snackbar.make(mLayout, getResources().getString(R.string.notifications_permission_not_granted), Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing 0 for both animations turns off the transition when this screen is left.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Default back handling runs first, then the BaseActivity hook.
        onBackPressedChildActivity();
    }
}
