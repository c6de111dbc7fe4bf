/*
 * Shows the critical alerts of one category and lets the user email the driver behind any row. The
 * category is named by the EXTRA_KEY_CATEGORY_TYPE extra or restored from saved state. onCreate
 * makes visible only the section layout that matches the category, then getAlertData fetches that
 * category from the portal on a background thread and stores the text in response.
 * handlerGetAlertData, on the main thread, parses response with the Parser method for the
 * category, binds the matching adapter to the list view and dismisses the progress. The five
 * category branches differ only in parser, adapter, row layout and list field.
 */
package com.belsalio.fleet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belsalio.fleet.adapter.CriticalAlertsDelayedOrdersAdapter;
import com.belsalio.fleet.adapter.CriticalAlertsFuelAdapter;
import com.belsalio.fleet.adapter.CriticalAlertsNeglectedMaintenanceAdapter;
import com.belsalio.fleet.adapter.CriticalAlertsOverdueRentalAdapter;
import com.belsalio.fleet.adapter.CriticalAlertsPlateExpirationsAdapter;
import com.belsalio.fleet.myalerts.model.CriticalAlertsDetailModel;
import com.belsalio.fleet.myalerts.parser.Parser;
import com.belsalio.fleet.utils.ConstantCodes;
import com.belsalio.fleet.utils.BelsalioFleetUtil;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public class CriticalAlertsDetailActivity extends BaseActivity {
    /**
     * Key under which the launching intent passes the category. Its value is compared, ignoring
     * case, against the ConstantCodes category names.
     */
    public static final String EXTRA_KEY_CATEGORY_TYPE = "category type";
    private String categoryType = "";
    /**
     * Written by the fetch thread and read by handlerGetAlertData. The message is sent only after
     * the assignment, so the handler sees that fetch's result.
     */
    private String response = "";
    /**
     * One list per category, and only the one for categoryType is filled. Its item click listener
     * indexes it by the clicked position, so it must stay the same list that was given to the
     * adapter.
     */
    private ArrayList<CriticalAlertsDetailModel> criticalAlertsFuelList, criticalAlertsNeglectedList, criticalAlertsPlateList, criticalAlertsDelayOrderList, criticalAlertsOverDueList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.critical_alerts_detail_activity_layout);
        super.onCreateDrawer();

        LinearLayout fuelCardMisuseLinearLayout = findViewById(R.id.critical_alerts_detail_fuel_card_misuse_linear_layout);
        LinearLayout neglectedMaintenanceLinearLayout = findViewById(R.id.critical_alerts_detail_neglected_maintenance_linear_layout);
        LinearLayout plateExpirationsLinearLayout = findViewById(R.id.critical_alerts_detail_plate_expirations_linear_layout);
        LinearLayout delayOrdersLinearLayout = findViewById(R.id.critical_alerts_detail_delayed_orders_linear_layout);
        LinearLayout overdueRentalLinearLayout = findViewById(R.id.critical_alerts_detail_overdue_rentals_linear_layout);
        TextView neglectedMaintenanceTextView = findViewById(R.id.critical_alerts_detail_neglected_maintenance_miles_km_text_view);

        // On recreation the category comes from onSaveInstanceState under "CATEGORY_TYPE". On
        // first launch the intent must carry extras, since requireNonNull throws otherwise, and a
        // missing category becomes an empty string.
        if (savedInstanceState != null) {
            categoryType = savedInstanceState.getString("CATEGORY_TYPE");
        } else {
            categoryType = Objects.requireNonNull(getIntent().getExtras()).getString(EXTRA_KEY_CATEGORY_TYPE, "");
        }

        // Compares the default locale's country display name. Only a match for "Canada", ignoring
        // case, switches the neglected maintenance unit label to "KM."; otherwise the layout text
        // stays.
        if (Locale.getDefault().getDisplayCountry().equalsIgnoreCase("Canada")) {
            neglectedMaintenanceTextView.setText("KM.");
        }

        // One section is made visible when categoryType matches one of the five codes ignoring
        // case. Null, empty or unmatched values hide all five.
        if (categoryType == null || categoryType.isEmpty()) {
            fuelCardMisuseLinearLayout.setVisibility(View.GONE);
            neglectedMaintenanceLinearLayout.setVisibility(View.GONE);
            plateExpirationsLinearLayout.setVisibility(View.GONE);
            delayOrdersLinearLayout.setVisibility(View.GONE);
            overdueRentalLinearLayout.setVisibility(View.GONE);
        } else if (categoryType.equalsIgnoreCase(ConstantCodes.FUEL)) {
            fuelCardMisuseLinearLayout.setVisibility(View.VISIBLE);
            neglectedMaintenanceLinearLayout.setVisibility(View.GONE);
            plateExpirationsLinearLayout.setVisibility(View.GONE);
            delayOrdersLinearLayout.setVisibility(View.GONE);
            overdueRentalLinearLayout.setVisibility(View.GONE);
        } else if (categoryType.equalsIgnoreCase(ConstantCodes.MAINTENANCE)) {
            fuelCardMisuseLinearLayout.setVisibility(View.GONE);
            neglectedMaintenanceLinearLayout.setVisibility(View.VISIBLE);
            plateExpirationsLinearLayout.setVisibility(View.GONE);
            delayOrdersLinearLayout.setVisibility(View.GONE);
            overdueRentalLinearLayout.setVisibility(View.GONE);
        } else if (categoryType.equalsIgnoreCase(ConstantCodes.PLATE)) {
            fuelCardMisuseLinearLayout.setVisibility(View.GONE);
            neglectedMaintenanceLinearLayout.setVisibility(View.GONE);
            plateExpirationsLinearLayout.setVisibility(View.VISIBLE);
            delayOrdersLinearLayout.setVisibility(View.GONE);
            overdueRentalLinearLayout.setVisibility(View.GONE);
        } else if (categoryType.equalsIgnoreCase(ConstantCodes.DELAYORDER)) {
            fuelCardMisuseLinearLayout.setVisibility(View.GONE);
            neglectedMaintenanceLinearLayout.setVisibility(View.GONE);
            plateExpirationsLinearLayout.setVisibility(View.GONE);
            delayOrdersLinearLayout.setVisibility(View.VISIBLE);
            overdueRentalLinearLayout.setVisibility(View.GONE);
        } else if (categoryType.equalsIgnoreCase(ConstantCodes.OVERDUE)) {
            fuelCardMisuseLinearLayout.setVisibility(View.GONE);
            neglectedMaintenanceLinearLayout.setVisibility(View.GONE);
            plateExpirationsLinearLayout.setVisibility(View.GONE);
            delayOrdersLinearLayout.setVisibility(View.GONE);
            overdueRentalLinearLayout.setVisibility(View.VISIBLE);
        } else {
            fuelCardMisuseLinearLayout.setVisibility(View.GONE);
            neglectedMaintenanceLinearLayout.setVisibility(View.GONE);
            plateExpirationsLinearLayout.setVisibility(View.GONE);
            delayOrdersLinearLayout.setVisibility(View.GONE);
            overdueRentalLinearLayout.setVisibility(View.GONE);
        }
        // A non-empty but unmatched category is still fetched. The handler then matches no branch,
        // fills no list and only dismisses the progress.
        if (categoryType != null && !categoryType.isEmpty()) {
            getAlertData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // to open activity without animation
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // Must use the same key that onCreate reads back when savedInstanceState is not null.
        outState.putString("CATEGORY_TYPE", categoryType);
        super.onSaveInstanceState(outState);
    }

    private void getAlertData() {
        // Without a connection only a toast is shown. The sections keep the visibility set in
        // onCreate, and the list gets no adapter.
        if (checkInternetConnection()) {
            showProgress(getResources().getString(R.string.loading_three_dots));
            new Thread(new Runnable() {
                public void run() {
                    // The query carries the command, this device's id, the device type and the
                    // category exactly as held in categoryType.
                    response = BelsalioFleetUtil.getResponse("https://www.fleet-portal.example/web/services?command=" +
                            ConstantCodes.COMMAN_CRITICAL_INNER +
                            "&devid=" +
                            BelsalioApplication.getAppContext().getMyDeviceId() +
                            "&devtyp=" + ConstantCodes.DEVICE_TYPE_VALUE +
                            "&catyp=" + categoryType);
                    // Sent whatever getResponse returned, including null, which the handler treats
                    // as an error.
                    handlerGetAlertData.sendEmptyMessage(0);
                }
            }).start();
        } else {
            Toast.makeText(this, R.string.toast_error_internet_connection_is_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs on the main looper so the list view can be changed. Each message reparses the whole of
     * response and replaces the list for the category.
     */
    private final Handler handlerGetAlertData = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            // Only a null response shows the generic error. Any other value, even one the parser
            // cannot read, goes through the category branch.
            if (response != null) {
                if (categoryType.equalsIgnoreCase(ConstantCodes.FUEL)) {
                    // A null parse result leaves the list without an adapter and shows no error;
                    // the progress is still dismissed below.
                    criticalAlertsFuelList = Parser.getResponseFuelCard(response, CriticalAlertsDetailActivity.this);
                    if (criticalAlertsFuelList != null) {
                        // All five branches bind to this same list view id, so the visible section
                        // decides the heading while the rows always appear in this one list.
                        final ListView listView = findViewById(R.id.critical_alerts_detail_non_scroll_list);
                        listView.setAdapter(new CriticalAlertsFuelAdapter(
                                CriticalAlertsDetailActivity.this,
                                R.layout.critical_alerts_fuel_row,
                                criticalAlertsFuelList));
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                                // Tapping a row opens a chooser for a plain-text ACTION_SEND
                                // addressed to that row's driver email. Each branch repeats this
                                // with its own list.
                                Intent it = new Intent(Intent.ACTION_SEND);
                                it.setType("text/plain");
                                it.putExtra(Intent.EXTRA_EMAIL, new String[]{criticalAlertsFuelList.get(position).getDriverEmail()});
                                startActivity(Intent.createChooser(it, "Email application."));
                            }
                        });
                    }
                } else if (categoryType.equalsIgnoreCase(ConstantCodes.MAINTENANCE)) {
                    // Same flow as the fuel branch, with the neglected maintenance parser, adapter
                    // and row layout.
                    criticalAlertsNeglectedList = Parser.getResponseNeglectedMaint(response, CriticalAlertsDetailActivity.this);
                    if (criticalAlertsNeglectedList != null) {
                        final ListView listView = findViewById(R.id.critical_alerts_detail_non_scroll_list);
                        listView.setAdapter(new CriticalAlertsNeglectedMaintenanceAdapter(
                                CriticalAlertsDetailActivity.this,
                                R.layout.critical_alerts_neglected_maintenance_row,
                                criticalAlertsNeglectedList));
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                                Intent it = new Intent(Intent.ACTION_SEND);
                                it.setType("text/plain");
                                it.putExtra(Intent.EXTRA_EMAIL, new String[]{criticalAlertsNeglectedList.get(position).getDriverEmail()});
                                startActivity(Intent.createChooser(it, "Email application."));
                            }
                        });
                    }
                } else if (categoryType.equalsIgnoreCase(ConstantCodes.PLATE)) {
                    // Same flow, with the plate expirations parser, adapter and row layout.
                    criticalAlertsPlateList = Parser.getResponsePlateEx(response, CriticalAlertsDetailActivity.this);
                    if (criticalAlertsPlateList != null) {
                        final ListView listView = findViewById(R.id.critical_alerts_detail_non_scroll_list);
                        listView.setAdapter(new CriticalAlertsPlateExpirationsAdapter(
                                CriticalAlertsDetailActivity.this,
                                R.layout.critical_alerts_plate_expirations_row,
                                criticalAlertsPlateList));
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                                Intent it = new Intent(Intent.ACTION_SEND);
                                it.setType("text/plain");
                                it.putExtra(Intent.EXTRA_EMAIL, new String[]{criticalAlertsPlateList.get(position).getDriverEmail()});
                                startActivity(Intent.createChooser(it, "Email application."));
                            }
                        });
                    }
                } else if (categoryType.equalsIgnoreCase(ConstantCodes.DELAYORDER)) {
                    // Same flow, with the delayed orders parser, adapter and row layout.
                    criticalAlertsDelayOrderList = Parser.getResponseDelayedOrders(response, CriticalAlertsDetailActivity.this);
                    if (criticalAlertsDelayOrderList != null) {
                        final ListView listView = findViewById(R.id.critical_alerts_detail_non_scroll_list);
                        listView.setAdapter(new CriticalAlertsDelayedOrdersAdapter(
                                CriticalAlertsDetailActivity.this,
                                R.layout.critical_alerts_delayed_orders_row,
                                criticalAlertsDelayOrderList));
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                                Intent it = new Intent(Intent.ACTION_SEND);
                                it.setType("text/plain");
                                it.putExtra(Intent.EXTRA_EMAIL, new String[]{criticalAlertsDelayOrderList.get(position).getDriverEmail()});
                                startActivity(Intent.createChooser(it, "Email application."));
                            }
                        });
                    }
                } else if (categoryType.equalsIgnoreCase(ConstantCodes.OVERDUE)) {
                    // Same flow, with the overdue rentals parser, adapter and row layout. This is
                    // the last category code checked.
                    criticalAlertsOverDueList = Parser.getResponseOverdueRentals(response, CriticalAlertsDetailActivity.this);
                    if (criticalAlertsOverDueList != null) {
                        final ListView listView = findViewById(R.id.critical_alerts_detail_non_scroll_list);
                        listView.setAdapter(new CriticalAlertsOverdueRentalAdapter(
                                CriticalAlertsDetailActivity.this,
                                R.layout.critical_alerts_overdue_rental_row,
                                criticalAlertsOverDueList));
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                                Intent it = new Intent(Intent.ACTION_SEND);
                                it.setType("text/plain");
                                it.putExtra(Intent.EXTRA_EMAIL, new String[]{criticalAlertsOverDueList.get(position).getDriverEmail()});
                                startActivity(Intent.createChooser(it, "Email application."));
                            }
                        });
                    }
                }
                // Dismissed only after the adapter is set, so the progress covers both parsing and
                // binding.
                dismissProgress();
            } else {
                dismissProgress();
                // The error toast follows the dismissal, so no progress is left on screen behind
                // it.
                Toast.makeText(CriticalAlertsDetailActivity.this, getResources().getString(R.string.error_something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    };
}
