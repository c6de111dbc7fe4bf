/*
 * Searches vehicles by one of six lookup methods. The spinner text and entered value are checked
 * against per-method length rules in getSearchResult, which picks a one-letter type code. A worker
 * thread then sends the query and extracts a status. handler switches between the criteria and
 * results layouts on the main thread, filling the list from the parsed response or showing a
 * toast. On first creation a search also starts from the intent extras when both are non-empty.
 * status, response, lookupMethodType and flag are shared between the main thread and the worker.
 */
package com.belsalio.fleet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.belsalio.fleet.adapter.VehicleDashboardAdapter;
import com.belsalio.fleet.utils.ConstantCodes;
import com.belsalio.fleet.utils.BelsalioFleetUtil;
import com.belsalio.fleet.utils.NonScrollListView;
import com.belsalio.fleet.vehicledeshboard.model.VehicleDashBean;
import com.belsalio.fleet.vehicledeshboard.parser.Parser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class VehicleDashboardActivity extends BaseActivity {

    /**
     * Intent extra keys; when either value is empty, onCreate does not start a search.
     */
    public static final String EXTRA_KEY_LOOKUP_METHOD = "lookup method";
    public static final String EXTRA_KEY_LOOKUP_VALUE = "lookup value";

    // Lookup methods
    private static final String BELSALIO_VEHICLE_NUMBER_TYPE = "E";
    /**
     * Each code is sent as "styp" and is chosen by the index of the spinner text in the search_by
     * array; index 0 gives BELSALIO_VEHICLE_NUMBER_TYPE, up to index 5 for
     * VEHICLE_SERIAL_NUMBER_TYPE.
     */
    private static final String CLIENT_VEHICLE_NUMBER_TYPE = "Y";
    private static final String DRIVER_LAST_NAME_TYPE = "D";
    private static final String DRIVER_STATE_TYPE = "R";
    private static final String VEHICLE_LICENSE_PLATE_TYPE = "L";
    private static final String VEHICLE_SERIAL_NUMBER_TYPE = "S";

    private Spinner lookupMethodSpinner;
    private EditText lookupValueEditText;

    private LinearLayout enterSearchCriteriaLinearLayout, searchDataLinearLayout;
    private NonScrollListView nonScrollListView;
    /**
     * Cleared by the worker before each request and stays "" if the response is null, which sends
     * handler to its last branch.
     */
    private String status = "";
    /**
     * lookupMethodType is set on the main thread before the worker starts and read inside it;
     * response is written by the worker and parsed by handler.
     */
    private String lookupMethodType, response;
    /**
     * Holds the result of the last validation. If lookupMethod matches none of the six array
     * entries and the value is non-empty, the value from the previous call is reused.
     */
    private boolean flag;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            dismissProgress();
            // Only a "Success" status, compared ignoring case, shows the results layout and parses
            // response into list rows.
            if (status.equalsIgnoreCase("Success")) {
                enterSearchCriteriaLinearLayout.setVisibility(View.GONE);
                searchDataLinearLayout.setVisibility(View.VISIBLE);

                Parser parser = new Parser();
                ArrayList<VehicleDashBean> vehicleDashList = parser.getVehicleDashList(response);
                VehicleDashboardAdapter vehicleDashboardAdapter = new VehicleDashboardAdapter(
                        VehicleDashboardActivity.this, VehicleDashboardActivity.this,
                        R.layout.vehicle_dashboard_placeholder, vehicleDashList);
                nonScrollListView.setAdapter(vehicleDashboardAdapter);
            } else if (status.equalsIgnoreCase(
                    getResources().getString(R.string.error_no_vehicles_found_using_specified_criteria))) {
                // The server status is compared, ignoring case, with the localized text of the
                // no-vehicles string, so only that exact message gets this plain toast.
                enterSearchCriteriaLinearLayout.setVisibility(View.VISIBLE);
                searchDataLinearLayout.setVisibility(View.GONE);
                Toast.makeText(VehicleDashboardActivity.this,
                        getResources().getString(R.string.error_no_vehicles_found_using_specified_criteria),
                        Toast.LENGTH_LONG).show();
            } else {
                // Any other status, including "" after a null response, is shown after the
                // vehicle_dashboard_2 label with a space between them.
                enterSearchCriteriaLinearLayout.setVisibility(View.VISIBLE);
                searchDataLinearLayout.setVisibility(View.GONE);
                Toast.makeText(VehicleDashboardActivity.this,
                        getResources().getString(R.string.vehicle_dashboard_2) + " " + status,
                        Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_dashboard_activity_layout);
        super.onCreateDrawer();

        lookupMethodSpinner = findViewById(R.id.vehicle_dashboard_lookup_method_spinner);
        lookupValueEditText = findViewById(R.id.vehicle_dashboard_lookup_value_edit_text);
        enterSearchCriteriaLinearLayout = findViewById(R.id
                .vehicle_dashboard_enter_search_criteria_linear_layout);
        searchDataLinearLayout = findViewById(R.id.vehicle_dashboard_search_data_linear_layout);
        nonScrollListView = findViewById(R.id.vehicle_dashboard_main_non_scroll_list);

        // Initialize spinner
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.search_by, R.layout.spinner_layout);
        // The closed spinner uses spinner_layout, and its open list uses the platform's standard
        // drop-down row.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        lookupMethodSpinner.setAdapter(adapter);

        // Only on first creation, so recreating the activity does not rerun the search from the
        // extras.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            String lookupMethod = intent.getExtras().getString(EXTRA_KEY_LOOKUP_METHOD);
            String lookupValue = intent.getExtras().getString(EXTRA_KEY_LOOKUP_VALUE);
            // Both extras must be non-empty, and lookupMethod must match one of the search_by
            // entries to set a type code.
            if (!lookupMethod.isEmpty() && !lookupValue.isEmpty()) {
                getSearchResult(lookupMethod, lookupValue);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing 0 for both animations removes the transition when this activity is paused.
        overridePendingTransition(0, 0);
    }

    private static String encodeParameter(String value) {
        try {
            // Encodes the lookup value so that spaces and "&" in it cannot break the query.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The base class's back handling runs first, then onBackPressedChildActivity.
        onBackPressedChildActivity();
    }

    /**
     * On search button click method
     */
    public void onSearchButtonClick(View v) {
        // The selected item is the displayed text from search_by, which getSearchResult matches
        // against the same array.
        String lookupMethod = lookupMethodSpinner.getSelectedItem().toString();
        String lookupValue = lookupValueEditText.getText().toString().trim();

        getSearchResult(lookupMethod, lookupValue);
    }

    /**
     * Check data entered by the user and perform the search
     *
     * @param lookupMethod selected in the spinner
     * @param lookupValue  value to search
     */
    private void getSearchResult(String lookupMethod, final String lookupValue) {
        // check search value
        if (lookupValue.isEmpty()) {
            BelsalioFleetUtil.showAlertDialog(this, "",
                    getResources().getString(R.string.error_please_enter_search_value));
            flag = false;
        }
        // check lookup method type using string array
        else if (lookupMethod.equals(getResources().getStringArray(R.array.search_by)[0])) {
            // Index 0 needs exactly 6 characters; "AB12" has 4 and gets the alert.
            if (lookupValue.length() != 6) {
                BelsalioFleetUtil.showAlertDialog(this, "",
                        getResources().getString(R.string.error_vehicle_number_must_be_6_characters));
                flag = false;
            } else {
                lookupMethodType = BELSALIO_VEHICLE_NUMBER_TYPE;
                flag = true;
            }
        } else if (lookupMethod.equals(getResources().getStringArray(R.array.search_by)[1])) {
            // Indexes 1, 2 and 4 need at least 3 characters, so "AB" fails and "ABC" passes.
            if (lookupValue.length() < 3) {
                BelsalioFleetUtil.showAlertDialog(this, "",
                        getResources().getString(R.string.error_client_vehicle_number_must_be_at_least_3_characters));
                flag = false;
            } else {
                lookupMethodType = CLIENT_VEHICLE_NUMBER_TYPE;
                flag = true;
            }
        } else if (lookupMethod.equals(getResources().getStringArray(R.array.search_by)[2])) {
            if (lookupValue.length() < 3) {
                BelsalioFleetUtil.showAlertDialog(this, "",
                        getResources().getString(R.string.error_driver_last_name_must_be_at_least_3_characters));
                flag = false;
            } else {
                lookupMethodType = DRIVER_LAST_NAME_TYPE;
                flag = true;
            }
        } else if (lookupMethod.equals(getResources().getStringArray(R.array.search_by)[3])) {
            // Index 3 accepts values of 2 characters or more.
            if (lookupValue.length() < 2) {
                BelsalioFleetUtil.showAlertDialog(this, "",
                        getResources().getString(R.string.error_region_must_be_at_least_2_characters));
                flag = false;
            } else {
                lookupMethodType = DRIVER_STATE_TYPE;
                flag = true;
            }
        } else if (lookupMethod.equals(getResources().getStringArray(R.array.search_by)[4])) {
            if (lookupValue.length() < 3) {
                BelsalioFleetUtil.showAlertDialog(this, "",
                        getResources().getString(R.string.error_licence_plate_number_is_too_short));
                flag = false;
            } else {
                lookupMethodType = VEHICLE_LICENSE_PLATE_TYPE;
                flag = true;
            }
        } else if (lookupMethod.equals(getResources().getStringArray(R.array.search_by)[5])) {
            // Index 5 needs exactly 8 characters.
            if (lookupValue.length() != 8) {
                BelsalioFleetUtil.showAlertDialog(this, "",
                        getResources().getString(R.string.error_vin_must_be_8_characters));
                flag = false;
            } else {
                lookupMethodType = VEHICLE_SERIAL_NUMBER_TYPE;
                flag = true;
            }
        }

        if (flag) {
            // The keyboard is hidden before the network check, so it also hides when the offline
            // toast is shown.
            BelsalioFleetUtil.hideSoftKeyboard(lookupValueEditText);
            if (BelsalioFleetUtil.checkInternetConnection(VehicleDashboardActivity.this)) {
                showProgress(getResources().getString(R.string.loading_three_dots));
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String url = "https://www.fleetportal.example/web/services?command="
                                + ConstantCodes.COMMAND_VEHICLE_DASHBOARD;
                        // Only lookupValue is encoded; lookupMethodType is always one of the fixed
                        // one-letter codes.
                        String postParameters = "&devid=" + BelsalioApplication.getAppContext().getMyDeviceId()
                                + "&devtyp=" + ConstantCodes.DEVICE_TYPE_VALUE
                                + "&styp=" + lookupMethodType
                                + "&sval=" + encodeParameter(lookupValue);
                        // Clearing status here means a "Success" left from an earlier search
                        // cannot carry over when this request returns null.
                        status = "";
                        response = BelsalioFleetUtil.getResponse(url + postParameters);
                        if (response != null) {
                            status = BelsalioFleetUtil.getStatusFromResponse(response);
                        }
                        // Posted on every path, so handler always dismisses the progress dialog
                        // and shows a result.
                        handler.sendEmptyMessage(0);
                    }
                });
                thread.start();
            } else {
                Toast.makeText(VehicleDashboardActivity.this,
                        getResources().getString(R.string.network_error_msg), Toast.LENGTH_LONG).show();
            }
        }
    }
}
