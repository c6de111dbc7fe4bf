/*
 * Shows one vehicle's dashboard: a header with driver name, vehicle number and description, and
 * four panels (vehicle, driver, fuel, maintenance) switched by four radio buttons. Choosing a
 * panel highlights its button, hides the other three panels and fetches that panel's data from the
 * fleet web service on a new worker thread. The worker posts the response and status to a
 * main-looper handler, which parses them with Parser and fills the panel's views. The header
 * strings come from the launching intent or from saved state, and vehicleNumber is the key for
 * every request. The driver panel adds tap-to-call and tap-to-email, with a CALL_PHONE permission
 * flow before any call. A search box starts VehicleDashboardActivity with the chosen lookup method
 * and value.
 */
package com.belsalio.fleet;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belsalio.fleet.adapter.FuelInfoAdapter;
import com.belsalio.fleet.adapter.MaintInfoAdapter;
import com.belsalio.fleet.utils.ConstantCodes;
import com.belsalio.fleet.utils.BelsalioFleetUtil;
import com.belsalio.fleet.utils.NonScrollListView;
import com.belsalio.fleet.vehicledeshboard.model.DriverInfoBean;
import com.belsalio.fleet.vehicledeshboard.model.FuelInfoBean;
import com.belsalio.fleet.vehicledeshboard.model.MaintananceInfoBean;
import com.belsalio.fleet.vehicledeshboard.model.VehicleInfoBean;
import com.belsalio.fleet.vehicledeshboard.parser.Parser;
import com.library.AndroidLog;

import java.util.ArrayList;

/**
 * Every view reference is bound in onCreate before the first fetch starts, so the handlers, which
 * run later on the main thread, always find their views set.
 */
public class VehicleDashboardDetailActivity extends BaseActivity {
    /**
     * Title above the panels; each of the four panel switchers sets it to the matching string
     * resource.
     */
    private TextView optionSelectedTextView;
    /**
     * The four buttons' highlight is set by hand in each on*Checked method: accent background and
     * title text color for the chosen one, transparent background and default text color for the
     * other three.
     */
    private RadioButton vehicleRadioButton;
    private LinearLayout vehicleInfoMainLinearLayout;
    private RadioButton driverRadioButton;
    private LinearLayout driverInfoMainLinearLayout;
    private RadioButton fuelRadioButton;
    private LinearLayout fuelInfoMainLinearLayout;
    private RadioButton maintRadioButton;
    private LinearLayout maintInfoMainLinearLayout;
    /**
     * Filled from R.array.search_by; the selected item's text is what onSearchButtonClick sends as
     * the lookup method.
     */
    private Spinner lookupMethodSpinner;
    private EditText lookupValueEditText;
    private TextView driverNameTextView;
    private TextView vehicleNumberTextView;
    private TextView vehicleDescriptionTextView;

    /**
     * Replaced by a new Parser each time a handler receives a "Success" status.
     */
    private Parser mParser;
    /**
     * response and status are shared by all four loaders. Each handler sets them from the message
     * of its own worker thread and then reads them.
     */
    private String response = "";
    private String status = "";
    /**
     * Intent extra keys that a fresh launch must supply; saved state uses the separate keys
     * written in onSaveInstanceState.
     */
    public static final String EXTRA_KEY_DRIVER_NAME = "dashboard DRIVER NAME";
    public static final String EXTRA_KEY_VEHICLE_NUMBER = "dashboard vehicle number";
    public static final String EXTRA_KEY_VEHICLE_DESCRIPTION = "dashboard vehicle DESCRIPTION";
    /**
     * Shown in the header; vehicleNumber is also read by each worker thread to build its request
     * URL, so it must be set before the first fetch in onCreate.
     */
    private String driverName;
    private String vehicleNumber;
    private String vehicleDescription;

    // View of Vehicle INFORMATION
    private TextView viAccount;
    private TextView viCenter;
    private TextView viClientVehicle;
    private TextView viVIN;
    private TextView viStatus;
    private TextView viCategory;
    private TextView viExteriorColor;
    private TextView viClientUse1;
    private TextView viClientUse2;
    private TextView viClientUse3;
    private TextView viClientUse4;
    private TextView viClientUse5;
    private TextView viLicencePlate;
    private TextView viSticker;
    private TextView viInServiceDate;
    private TextView viMonthsInService;
    private TextView viReportedOdometer;
    private TextView viOutServiceDate;
    /**
     * Holds a server message; when it contains "click here" that phrase is styled as a link, and a
     * tap on a non-empty message opens the bean's HTTP address.
     */
    private TextView viMessage;


    //View of DRIVER INFORMATION
    private LinearLayout driverInfoLinearLayout;
    private LinearLayout driverInfoNoInfoLinearLayout;

    private TextView diAdd1;
    private TextView diAdd2;
    private TextView diCityStateZip;
    private TextView diCounty;
    private TextView diPhone;
    private TextView diFax;
    private TextView diCellPhone;
    private TextView diEmail;
    private TextView diEmpId;
    private TextView diDOB;
    private TextView diLicenceNumber;
    private TextView diSelectorLevel;
    private TextView diDriverMisc1;
    private TextView diDriverMisc2;
    private TextView diDriverMisc3;
    /**
     * Records which number the user tapped so that makeCall, which may run only after the
     * asynchronous permission result, knows which view to dial; 0, the default, matches neither
     * case.
     */
    private int flagPhoneNumberClicked;
    /**
     * Values for flagPhoneNumberClicked, used as the cases in makeCall.
     */
    private static final int PHONE_NUMBER = 1;
    private static final int CELL_PHONE_NUMBER = 2;

    // FUEL INFORMATION
    private LinearLayout fuelInfoLinearLayout;
    /**
     * Shown instead of fuelInfoLinearLayout when the fuel bean's show flag is not "YES".
     */
    private LinearLayout fuelInfoNoInfoLinearLayout;

    private TextView fiMpg;
    private TextView fiTotalGallons;
    private TextView fiOdometer;
    private TextView fiTotalCost;
    /**
     * List of fuel transactions, filled by a FuelInfoAdapter in the fuel handler.
     */
    private NonScrollListView fuelInfoNonScrollListView;

    // MAINTENANCE INFORMTAION
    private LinearLayout maintInfoLinearLayout;
    /**
     * Shown instead of maintInfoLinearLayout when the maintenance bean's show flag is not "YES".
     */
    private LinearLayout maintInfoNoInfoLinearLayout;
    private TextView miGrandTotal;
    private NonScrollListView maintInfoNonScrollListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.vehicle_dashboard_detail_activity_layout);
        super.onCreateDrawer();

        lookupMethodSpinner = findViewById(R.id.vehicle_dashboard_detail_lookup_method_spinner);
        lookupValueEditText = findViewById(R.id.vehicle_dashboard_detail_lookup_value_edit_text);

        driverNameTextView = findViewById(R.id.vehicle_dashboard_detail_driver_name_text_view);
        vehicleNumberTextView = findViewById(R.id.vehicle_dashboard_detail_vehicle_number_text_view);
        vehicleDescriptionTextView = findViewById(R.id.vehicle_dashboard_detail_vehicle_description_text_view);

        optionSelectedTextView = findViewById(R.id.vehicle_dashboard_detail_option_selected_text_view);

        vehicleRadioButton = findViewById(R.id.vehicle_dashboard_detail_vehicle_radio_button);
        driverRadioButton = findViewById(R.id.vehicle_dashboard_detail_driver_radio_button);
        fuelRadioButton = findViewById(R.id.vehicle_dashboard_detail_fuel_radio_button);
        maintRadioButton = findViewById(R.id.vehicle_dashboard_detail_maint_radio_button);

        vehicleInfoMainLinearLayout = findViewById(R.id.vehicle_dashboard_detail_vehicle_info_linear_layout);
        driverInfoMainLinearLayout = findViewById(R.id.vehicle_dashboard_detail_main_driver_info_linear_layout);
        driverInfoLinearLayout = findViewById(R.id.vehicle_dashboard_detail_driver_info_linear_layout);
        driverInfoNoInfoLinearLayout = findViewById(R.id.vehicle_dashboard_detail_no_driver_info_linear_layout);
        fuelInfoMainLinearLayout = findViewById(R.id.vehicle_dashboard_detail_main_fuel_info_linear_layout);
        fuelInfoLinearLayout = findViewById(R.id.vehicle_dashboard_detail_fuel_info_linear_layout);
        fuelInfoNoInfoLinearLayout = findViewById(R.id.vehicle_dashboard_detail_no_fuel_info_linear_layout);
        maintInfoMainLinearLayout = findViewById(R.id.vehicle_dashboard_detail_main_maint_info_linear_layout);
        maintInfoLinearLayout = findViewById(R.id.vehicle_dashboard_detail_maint_info_linear_layout);
        maintInfoNoInfoLinearLayout = findViewById(R.id.vehicle_dashboard_detail_no_maint_info_linear_layout);

        // The panel fields are bound here, before onVehicleRadioButtonChecked starts the first
        // request whose handler writes to them.
        initVehicleInfo();
        initDriverInfo();
        initFuelInfo();
        initMaintInfo();

        // The spinner uses the app's spinner_layout for the closed view and the platform's simple
        // dropdown item for the open list.
        ArrayAdapter<CharSequence> lookupMethodSpinnerArrayAdapter = ArrayAdapter.createFromResource(this, R.array.search_by, R.layout.spinner_layout);
        lookupMethodSpinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        lookupMethodSpinner.setAdapter(lookupMethodSpinnerArrayAdapter);

        // After recreation the three header strings come from the bundle written by
        // onSaveInstanceState; nothing else is restored, so panel data is fetched again.
        if (savedInstanceState != null) {
            driverName = savedInstanceState.getString("DRIVER_NAME");
            vehicleNumber = savedInstanceState.getString("VEHICLE_NUMBER");
            vehicleDescription = savedInstanceState.getString("VEHICLE_DESCRIPTION");
        } else {
            Intent intent = getIntent();
            // A fresh launch needs an intent that carries extras; getExtras() is dereferenced
            // directly for each of the three keys.
            driverName = intent.getExtras().getString(EXTRA_KEY_DRIVER_NAME);
            vehicleNumber = intent.getExtras().getString(EXTRA_KEY_VEHICLE_NUMBER);
            vehicleDescription = intent.getExtras().getString(EXTRA_KEY_VEHICLE_DESCRIPTION);
        }

        // Opens the vehicle panel and starts its fetch on every creation, so after a rotation the
        // user is back on the vehicle panel with fresh data.
        onVehicleRadioButtonChecked();

        driverNameTextView.setText(driverName);
        vehicleNumberTextView.setText(vehicleNumber);
        vehicleDescriptionTextView.setText(vehicleDescription);


        // Each click calls the matching switcher, which refetches that panel even when it is
        // already shown; nothing is cached between clicks.
        vehicleRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onVehicleRadioButtonChecked();
            }
        });

        driverRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDriverRadioButtonChecked();
            }
        });

        fuelRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFuelRadioButtonChecked();
            }
        });

        maintRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMaintRadioButtonChecked();
            }
        });



    }

    /**
     * Shows the vehicle panel: sets the title, highlights the vehicle button, makes only the
     * vehicle layout visible, then starts its request.
     */
    private void onVehicleRadioButtonChecked() {
        optionSelectedTextView.setText(getResources().getString(R.string.vehicle_information));

        vehicleRadioButton.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
        vehicleRadioButton.setTextColor(ContextCompat.getColor(this, R.color.titleTextColor));

        driverRadioButton.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        driverRadioButton.setTextColor(ContextCompat.getColor(this, R.color.defaultTextColor));

        fuelRadioButton.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        fuelRadioButton.setTextColor(ContextCompat.getColor(this, R.color.defaultTextColor));

        maintRadioButton.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        maintRadioButton.setTextColor(ContextCompat.getColor(this, R.color.defaultTextColor));

        // All four visibilities are set on each switch, so any panel left visible by a previous
        // choice is hidden.
        vehicleInfoMainLinearLayout.setVisibility(View.VISIBLE);
        driverInfoMainLinearLayout.setVisibility(View.GONE);
        fuelInfoMainLinearLayout.setVisibility(View.GONE);
        maintInfoMainLinearLayout.setVisibility(View.GONE);

        // Fetched after the views change, so the user sees the panel and the progress indicator
        // while the request runs.
        getVehicleInfoData();
    }

    /**
     * Same steps as the vehicle switcher, for the driver panel and getDriverInfoData.
     */
    private void onDriverRadioButtonChecked() {
        optionSelectedTextView.setText(getResources().getString(R.string.driver_information));

        vehicleRadioButton.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        vehicleRadioButton.setTextColor(ContextCompat.getColor(this, R.color.defaultTextColor));

        driverRadioButton.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
        driverRadioButton.setTextColor(ContextCompat.getColor(this, R.color.titleTextColor));

        fuelRadioButton.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        fuelRadioButton.setTextColor(ContextCompat.getColor(this, R.color.defaultTextColor));

        maintRadioButton.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        maintRadioButton.setTextColor(ContextCompat.getColor(this, R.color.defaultTextColor));

        vehicleInfoMainLinearLayout.setVisibility(View.GONE);
        driverInfoMainLinearLayout.setVisibility(View.VISIBLE);
        fuelInfoMainLinearLayout.setVisibility(View.GONE);
        maintInfoMainLinearLayout.setVisibility(View.GONE);

        getDriverInfoData();
    }

    /**
     * Same steps as the vehicle switcher, for the fuel panel and getFuelInfoData.
     */
    private void onFuelRadioButtonChecked() {
        optionSelectedTextView.setText(getResources().getString(R.string.fuel_information));

        vehicleRadioButton.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        vehicleRadioButton.setTextColor(ContextCompat.getColor(this, R.color.defaultTextColor));

        driverRadioButton.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        driverRadioButton.setTextColor(ContextCompat.getColor(this, R.color.defaultTextColor));

        fuelRadioButton.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
        fuelRadioButton.setTextColor(ContextCompat.getColor(this, R.color.titleTextColor));

        maintRadioButton.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        maintRadioButton.setTextColor(ContextCompat.getColor(this, R.color.defaultTextColor));

        vehicleInfoMainLinearLayout.setVisibility(View.GONE);
        driverInfoMainLinearLayout.setVisibility(View.GONE);
        fuelInfoMainLinearLayout.setVisibility(View.VISIBLE);
        maintInfoMainLinearLayout.setVisibility(View.GONE);

        getFuelInfoData();
    }

    /**
     * Same steps as the vehicle switcher, for the maintenance panel and getMaintInfoData.
     */
    private void onMaintRadioButtonChecked() {
        optionSelectedTextView.setText(getResources().getString(R.string.maintenance_information));

        vehicleRadioButton.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        vehicleRadioButton.setTextColor(ContextCompat.getColor(this, R.color.defaultTextColor));

        driverRadioButton.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        driverRadioButton.setTextColor(ContextCompat.getColor(this, R.color.defaultTextColor));

        fuelRadioButton.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        fuelRadioButton.setTextColor(ContextCompat.getColor(this, R.color.defaultTextColor));

        maintRadioButton.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
        maintRadioButton.setTextColor(ContextCompat.getColor(this, R.color.titleTextColor));

        vehicleInfoMainLinearLayout.setVisibility(View.GONE);
        driverInfoMainLinearLayout.setVisibility(View.GONE);
        fuelInfoMainLinearLayout.setVisibility(View.GONE);
        maintInfoMainLinearLayout.setVisibility(View.VISIBLE);

        getMaintInfoData();
    }

    /**
     * Binds the vehicle panel's text views; each one is written only by handlerGetVehicleInfoData.
     */
    private void initVehicleInfo() {
        viAccount = findViewById(R.id.vi_account);
        viCenter = findViewById(R.id.vi_center);
        viClientVehicle = findViewById(R.id.vi_client_vehicle);
        viVIN = findViewById(R.id.vi_vin);
        viStatus = findViewById(R.id.vi_status);
        viCategory = findViewById(R.id.vi_category);
        viExteriorColor = findViewById(R.id.vi_exte_color);
        viClientUse1 = findViewById(R.id.vi_client_use1);
        viClientUse2 = findViewById(R.id.vi_client_use2);
        viClientUse3 = findViewById(R.id.vi_client_use3);
        viClientUse4 = findViewById(R.id.vi_client_use4);
        viClientUse5 = findViewById(R.id.vi_client_use5);
        viLicencePlate = findViewById(R.id.vi_license_plate);
        viSticker = findViewById(R.id.vi_sticker);
        viInServiceDate = findViewById(R.id.vi_in_service_date);
        viMonthsInService = findViewById(R.id.vi_months_inservice);
        viReportedOdometer = findViewById(R.id.vi_reported_odometer);
        viOutServiceDate = findViewById(R.id.vi_out_service_date);
        viMessage = findViewById(R.id.vi_message);
    }

    /**
     * Binds the driver panel's text views; the phone, cell phone and email views also get click
     * listeners once driver data arrives.
     */
    private void initDriverInfo() {
        diAdd1 = findViewById(R.id.di_add1);
        diAdd2 = findViewById(R.id.di_add2);
        diCityStateZip = findViewById(R.id.di_city_state_zip);
        diCounty = findViewById(R.id.di_county);
        diPhone = findViewById(R.id.di_phone);
        diCellPhone = findViewById(R.id.di_cellphone);
        diFax = findViewById(R.id.di_fax);
        diEmail = findViewById(R.id.di_email);
        diEmpId = findViewById(R.id.di_emp_id);
        diDOB = findViewById(R.id.di_dob);
        diLicenceNumber = findViewById(R.id.di_licencse_no);
        diSelectorLevel = findViewById(R.id.di_selector_level);
        diDriverMisc1 = findViewById(R.id.di_driver_misc1);
        diDriverMisc2 = findViewById(R.id.di_driver_misc2);
        diDriverMisc3 = findViewById(R.id.di_driver_misc3);
    }

    /**
     * Binds the fuel summary views and the fuel transaction list.
     */
    private void initFuelInfo() {
        fiMpg = findViewById(R.id.fci_mpg);
        fiTotalGallons = findViewById(R.id.fci_total_gallons);
        fiOdometer = findViewById(R.id.fci_odometer);
        fiTotalCost = findViewById(R.id.fci_total_cost);
        fuelInfoNonScrollListView = findViewById(R.id.listview_fuel_info);
    }

    /**
     * Binds the maintenance grand total and the maintenance transaction list.
     */
    private void initMaintInfo() {
        miGrandTotal = findViewById(R.id.mi_grand_total);
        maintInfoNonScrollListView = findViewById(R.id.listview_maintanance_info);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Zero enter and exit animation ids turn off the transition animation when this screen is
        // paused.
        overridePendingTransition(0,0);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Starts a new search from this screen instead of changing the shown vehicle.
     */
    public void onSearchButtonClick(View view) {
        // Input is checked after trimming, so "   " counts as empty and shows the alert instead of
        // starting a search.
        if(lookupValueEditText.getText().toString().trim().isEmpty()) {
            BelsalioFleetUtil.showAlertDialog(this, "", getResources().getString(R.string.error_please_enter_search_value));
        } else {
            // The keyboard is hidden before the new activity starts so it does not stay open over
            // the next screen.
            BelsalioFleetUtil.hideSoftKeyboard(lookupValueEditText);

            Intent intent = new Intent(this, VehicleDashboardActivity.class);
            // The extras are keyed by these exact strings, and the value is the trimmed text, so "
            // AB12 " is sent as "AB12".
            intent.putExtra("lookup method", lookupMethodSpinner.getSelectedItem().toString());
            intent.putExtra("lookup value", lookupValueEditText.getText().toString().trim());
            startActivity(intent);
            // Suppresses the transition animation to the search results screen.
            overridePendingTransition(0,0);
        }
    }

    /**
     * Starts the vehicle info request when a connection is available; otherwise it only shows a
     * toast and leaves the panel as it was.
     */
    private void getVehicleInfoData() {
        if(checkInternetConnection()) {
            // The progress indicator shown here is dismissed by the handler whatever status comes
            // back.
            showProgress(getResources().getString(R.string.loading_three_dots));
            new Thread(new Runnable() {
                public void run() {

                    // Built on the worker thread; Uri.encode escapes the vehicle number for the
                    // query, so "AB 12" becomes "AB%2012".
                    String url = "https://www.fleetportal.example/web/services?command="
                            + ConstantCodes.COMMAND_VEHICLE_DASH_VEHIINFO
                            + "&devid=" + BelsalioApplication.getAppContext().getMyDeviceId()
                            + "&devtyp=" + ConstantCodes.DEVICE_TYPE_VALUE
                            + "&vehicle=" + Uri.encode(vehicleNumber);


                    // Status stays "" when the response is null, so the handler takes its failure
                    // branch and the toast reads "Response: null".
                    String[] result = {BelsalioFleetUtil.getResponse(url), ""};
                    if (result[0] != null)
                        result[1] = BelsalioFleetUtil.getStatusFromResponse(result[0]);

                    // obtainMessage with the handler as target queues the array on the main
                    // looper, where handleMessage reads it.
                    handlerGetVehicleInfoData.obtainMessage(0, result).sendToTarget();
                }
            }).start();
        } else {
            Toast.makeText(this, R.string.toast_error_internet_connection_is_not_available, Toast.LENGTH_SHORT).show();
        }
    }


    @SuppressLint("HandlerLeak")
    private final Handler handlerGetVehicleInfoData = new Handler(Looper.getMainLooper()) {


        @Override
        public void handleMessage(Message msg) {
            // Dismissed first so the indicator goes away on both the success and the failure
            // branch.
            dismissProgress();
            // Each worker thread hands its own response and status in the message, so a request
            // that ends later can't overwrite them before this handler reads them.
            response = ((String[]) msg.obj)[0];
            status = ((String[]) msg.obj)[1];
            // The status match ignores case, so "SUCCESS" and "success" are also accepted.
            if(status.equalsIgnoreCase("Success")) {
                mParser = new Parser();
                // Used without a null check: every vehicle field below is read from this bean.
                final VehicleInfoBean bean = mParser.getVehicleInfo(response);

                viAccount.setText(bean.getViAccount());
                viCenter.setText(bean.getViCenter());
                viClientVehicle.setText(bean.getViClientVehicle());
                viVIN.setText(bean.getViVIN());
                viStatus.setText(bean.getViStatus());
                viCategory.setText(bean.getViCategory());
                viExteriorColor.setText(bean.getViExteriorColor());
                viClientUse1.setText(bean.getViClientUse1());
                viClientUse2.setText(bean.getViClientUse2());
                viClientUse3.setText(bean.getViClientUse3());
                viClientUse4.setText(bean.getViClientUse4());
                viClientUse5.setText(bean.getViClientUse5());
                viLicencePlate.setText(bean.getViLicencePlate());
                viSticker.setText(bean.getViSticker());
                viInServiceDate.setText(bean.getViInServiceDate());
                viMonthsInService.setText(bean.getViMonthsInService());
                viReportedOdometer.setText(bean.getViReportedOdometer());
                viOutServiceDate.setText(bean.getViOutServiceDate());

                // Setting the text with BufferType.SPANNABLE makes getText() return a Spannable,
                // which the cast two lines down relies on.
                viMessage.setText(bean.getViMessage(), TextView.BufferType.SPANNABLE);
                String str = viMessage.getText().toString();
                Spannable spannable = (Spannable) viMessage.getText();

                // "click here" is 10 characters, hence the +10 end offset; for "To renew, click
                // here" the start index is 10 and the styled range is 10 to 20.
                if (str.contains("click here")) {
                    spannable.setSpan (
                            new StyleSpan(Typeface.ITALIC), // Span to add
                            str.indexOf("click here"), // Start of the span (inclusive)
                            str.indexOf("click here")+10, // End of the span (exclusive)
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  // Do not extend the span when text add later

                    // Flags 0 are used for the color and underline spans, unlike the italic span
                    // above; all three cover the same range.
                    spannable.setSpan (
                            new ForegroundColorSpan(Color.BLUE),
                            str.indexOf("click here"),
                            str.indexOf("click here")+10,
                            0);
                    spannable.setSpan (
                            new UnderlineSpan(),
                            str.indexOf("click here"),
                            str.indexOf("click here")+10,
                            0);
                }

                // The whole message view is clickable, not just the styled phrase, and only when
                // the message text is non-empty.
                if(!str.isEmpty()) {
                    viMessage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // "&amp;" in the address is turned back into "&", so "a?x=1&amp;y=2"
                            // opens as "a?x=1&y=2".
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(bean.getViHTTP().replace("&amp;","&")));
                            startActivity(intent);
                        }
                    });
                }
            }else {
                // On a failed status the raw response is shown in a short toast and the panel
                // keeps its previous contents.
                Toast.makeText(VehicleDashboardDetailActivity.this, "Response: " + response, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Same request pattern as getVehicleInfoData, with the driver info command and
     * handlerGetDriverInfoData as target.
     */
    private void getDriverInfoData() {
        if(checkInternetConnection()) {
            showProgress(getResources().getString(R.string.loading_three_dots));
            new Thread(new Runnable() {
                public void run() {
                    String url = "https://www.fleetportal.example/web/services?command="
                            + ConstantCodes.COMMAND_VEHICLE_DASH_DRIVERINFO
                            + "&devid=" + BelsalioApplication.getAppContext().getMyDeviceId()
                            + "&devtyp=" + ConstantCodes.DEVICE_TYPE_VALUE
                            + "&vehicle=" + Uri.encode(vehicleNumber);


                    String[] result = {BelsalioFleetUtil.getResponse(url), ""};
                    if (result[0] != null)
                        result[1] = BelsalioFleetUtil.getStatusFromResponse(result[0]);

                    // Hands the response and status array to the driver handler on the main
                    // thread.
                    handlerGetDriverInfoData.obtainMessage(0, result).sendToTarget();
                }
            }).start();
        } else {
            Toast.makeText(this, R.string.toast_error_internet_connection_is_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("HandlerLeak")
    private final Handler handlerGetDriverInfoData = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            dismissProgress();
            response = ((String[]) msg.obj)[0];
            status = ((String[]) msg.obj)[1];
            // Anything other than a "Success" status, ignoring case, goes to the toast branch.
            if(status.equalsIgnoreCase("Success")) {
                mParser = new Parser();
                DriverInfoBean bean = mParser.getDriverInfo(response);

                // A null bean changes nothing: neither the info layout nor the "no info" layout is
                // toggled.
                if(bean != null) {
                    AndroidLog.e("Show  Driver Info====", "" + bean.getDiShowDriverInfo());

                    // Unlike the status check, this match is case-sensitive, so only "YES" shows
                    // the driver details.
                    if (bean.getDiShowDriverInfo().equals("YES")) {
                        driverInfoLinearLayout.setVisibility(View.VISIBLE);
                        driverInfoNoInfoLinearLayout.setVisibility(View.GONE);


                        diAdd1.setText(bean.getDiAdd1());
                        diAdd2.setText(bean.getDiAdd2());
                        diCityStateZip.setText(bean.getDiCityStateZip());
                        diCounty.setText(bean.getDiCounty());
                        diPhone.setText(bean.getDiPhone());
                        diCellPhone.setText(bean.getDiCellPhone());
                        diFax.setText(bean.getDiFax());
                        diEmail.setText(bean.getDiEmail());
                        diEmpId.setText(bean.getDiEmpId());
                        diDOB.setText(bean.getDiDOB());
                        diLicenceNumber.setText(bean.getDiLicenseNumber());
                        diSelectorLevel.setText(bean.getDiSelectorLevel());
                        diDriverMisc1.setText(bean.getDiDriverMisc1());
                        diDriverMisc2.setText(bean.getDiDriverMisc2());
                        diDriverMisc3.setText(bean.getDiDriverMisc3());


                        // Listeners are set again on each successful load; setOnClickListener
                        // replaces the previous one, so taps never stack.
                        diPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                flagPhoneNumberClicked = PHONE_NUMBER;
                                checkCallPermission();
                            }
                        });

                        // Same flow as the phone listener, with the cell phone number selected for
                        // makeCall.
                        diCellPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                flagPhoneNumberClicked = CELL_PHONE_NUMBER;
                                checkCallPermission();
                            }
                        });

                        // Opens an email app addressed to the shown address.
                        diEmail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (diEmail.getText().equals("")) {
                                    Toast.makeText(VehicleDashboardDetailActivity.this, getResources().getString(R.string.error_no_email_found), Toast.LENGTH_SHORT).show();
                                } else {
                                    try {
                                        // ACTION_SENDTO with a bare "mailto:" limits the chooser
                                        // to email apps; the address goes in EXTRA_EMAIL.
                                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                                        emailIntent.setData(Uri.parse("mailto:"));
                                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{diEmail.getText().toString()});
                                        // When no app can handle the intent the tap does nothing;
                                        // the catch below covers a start that still fails.
                                        if (emailIntent.resolveActivity(getPackageManager()) != null) {
                                            startActivity(emailIntent);
                                        }
                                    } catch (ActivityNotFoundException e) {
                                        Toast.makeText(VehicleDashboardDetailActivity.this, getResources().getString(R.string.error_no_email_clients_installed), Toast.LENGTH_LONG).show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });

                    } else {
                        // Driver data is hidden and the "no driver info" layout is shown instead.
                        driverInfoLinearLayout.setVisibility(View.GONE);
                        driverInfoNoInfoLinearLayout.setVisibility(View.VISIBLE);
                    }
                }

            }else {
                Toast.makeText(VehicleDashboardDetailActivity.this, "Response: " + response, Toast.LENGTH_SHORT).show();
            }
        }
    };


    /**
     * Same request pattern as getVehicleInfoData, with the fuel info command and
     * handlerGetFuelInfoData as target.
     */
    private void getFuelInfoData() {
        if(checkInternetConnection()) {
            showProgress(getResources().getString(R.string.loading_three_dots));
            new Thread(new Runnable() {
                public void run() {


                    String url = "https://www.fleetportal.example/web/services?command="
                            + ConstantCodes.COMMAND_VEHICLE_DASH_FUELINFO
                            + "&devid=" + BelsalioApplication.getAppContext().getMyDeviceId()
                            + "&devtyp=" + ConstantCodes.DEVICE_TYPE_VALUE
                            + "&vehicle=" + Uri.encode(vehicleNumber);


                    String[] result = {BelsalioFleetUtil.getResponse(url), ""};
                    if (result[0] != null)
                        result[1] = BelsalioFleetUtil.getStatusFromResponse(result[0]);

                    // Hands the fuel response and status to the fuel handler on the main thread.
                    handlerGetFuelInfoData.obtainMessage(0, result).sendToTarget();
                }
            }).start();
        } else {
            Toast.makeText(this, R.string.toast_error_internet_connection_is_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("HandlerLeak")
    private final Handler handlerGetFuelInfoData = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            dismissProgress();
            response = ((String[]) msg.obj)[0];
            status = ((String[]) msg.obj)[1];
            if(status.equalsIgnoreCase("Success")) {
                mParser = new Parser();
                // The parsed bean carries the summary values and, as lists, the per-transaction
                // fields.
                FuelInfoBean bean = mParser.getFuelInfo(response);

                if(bean != null) {
                    // Case-sensitive: only "YES" shows the summary and list; any other value shows
                    // the "no fuel info" layout.
                    if (bean.getFiShowFuel().equals("YES")) {
                        fuelInfoLinearLayout.setVisibility(View.VISIBLE);
                        fuelInfoNoInfoLinearLayout.setVisibility(View.GONE);

                        // Rebuilt on each load, so the adapter set below replaces any earlier
                        // list.
                        ArrayList<FuelInfoBean> fuelInfoBeanArrayList = new ArrayList<FuelInfoBean>();

                        fiMpg.setText(bean.getFiMpg());
                        fiTotalGallons.setText(bean.getFiLifeTimeTotalGallons());
                        fiOdometer.setText(bean.getFiFuelSummaryOdometer());
                        fiTotalCost.setText(bean.getFiTotalCost());


                        // One bean is created before the loop, and each pass copies the full
                        // parsed lists onto it and adds it again; with 3 merchant entries the list
                        // holds this same bean 3 times.
                        FuelInfoBean fuelDetailsBean = new FuelInfoBean();

                        // The number of list rows follows the size of the merchant list.
                        for (int i = 0; i < bean.getFiMerchant().size(); i++) {

                            fuelDetailsBean.setFiDate(bean.getFiDate());
                            fuelDetailsBean.setFiType(bean.getFiType());
                            fuelDetailsBean.setFiQty(bean.getFiQty());
                            fuelDetailsBean.setFiUnitCost(bean.getFiUnitCost());
                            fuelDetailsBean.setFiMerchant(bean.getFiMerchant());
                            fuelDetailsBean.setFiAmount(bean.getFiAmount());

                            fuelInfoBeanArrayList.add(fuelDetailsBean);
                        }
                        // Rows are drawn from fuel_card_info_placeholder by FuelInfoAdapter.
                        FuelInfoAdapter fuelInfoAdapter = new FuelInfoAdapter(VehicleDashboardDetailActivity.this, R.layout.fuel_card_info_placeholder, fuelInfoBeanArrayList);
                        fuelInfoNonScrollListView.setAdapter(fuelInfoAdapter);
                    } else {
                        // Fuel details are hidden and the "no fuel info" layout is shown instead.
                        fuelInfoLinearLayout.setVisibility(View.GONE);
                        fuelInfoNoInfoLinearLayout.setVisibility(View.VISIBLE);
                    }
                }

            }else {
                Toast.makeText(VehicleDashboardDetailActivity.this, "Response: " + response, Toast.LENGTH_SHORT).show();
            }

        }
    };


    /**
     * Same request pattern as getVehicleInfoData, with the maintenance info command and
     * handlerGetMaintInfoData as target.
     */
    private void getMaintInfoData() {
        if(checkInternetConnection()) {
            showProgress(getResources().getString(R.string.loading_three_dots));
            new Thread(new Runnable() {
                public void run() {

                    String url = "https://www.fleetportal.example/web/services?command="
                            + ConstantCodes.COMMAND_VEHICLE_DASH_MAINTINFO
                            + "&devid=" + BelsalioApplication.getAppContext().getMyDeviceId()
                            + "&devtyp=" + ConstantCodes.DEVICE_TYPE_VALUE
                            + "&vehicle=" + Uri.encode(vehicleNumber);


                    String[] result = {BelsalioFleetUtil.getResponse(url), ""};
                    if (result[0] != null)
                        result[1] = BelsalioFleetUtil.getStatusFromResponse(result[0]);

                    // Hands the maintenance response and status to the maintenance handler on the
                    // main thread.
                    handlerGetMaintInfoData.obtainMessage(0, result).sendToTarget();
                }
            }).start();
        } else {
            Toast.makeText(this, R.string.toast_error_internet_connection_is_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("HandlerLeak")
    private final Handler handlerGetMaintInfoData = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            dismissProgress();
            response = ((String[]) msg.obj)[0];
            status = ((String[]) msg.obj)[1];
            if(status.equalsIgnoreCase("Success")) {
                mParser = new Parser();
                // As in the fuel handler, a null bean leaves both maintenance layouts unchanged.
                MaintananceInfoBean bean = mParser.getMaintInfo(response);

                if(bean != null) {
                    // Case-sensitive: only "YES" shows the maintenance details.
                    if (bean.getMiShowMaint().equals("YES")) {
                        maintInfoLinearLayout.setVisibility(View.VISIBLE);
                        maintInfoNoInfoLinearLayout.setVisibility(View.GONE);

                        ArrayList<MaintananceInfoBean> maintInfoBeanArrayList = new ArrayList<>();

                        // The label and the value are joined with one space, giving text such as
                        // "Grand Total 1250.00" when the string resource reads "Grand Total".
                        String grandTotal = getResources().getString(R.string.grand_total) + " " + bean.getMiGrandTotal();
                        miGrandTotal.setText(grandTotal);

                        // As in the fuel handler, one bean is filled with the full parsed lists on
                        // each pass and added once per odometer entry.
                        MaintananceInfoBean innerChildBean = new MaintananceInfoBean();

                        // The number of rows follows the size of the odometer list.
                        for (int i = 0; i < bean.getMiOdometer().size(); i++) {

                            innerChildBean.setMiOdometer(bean.getMiOdometer());
                            innerChildBean.setMiVendorName(bean.getMiVendorName());
                            innerChildBean.setMiTotalAmount(bean.getMiTotalAmount());
                            innerChildBean.setMiVendorCityState(bean.getMiVendorCityState());
                            innerChildBean.setMiServiceDate(bean.getMiServiceDate());
                            innerChildBean.setMiTransDetail(bean.getMiTransDetail());

                            maintInfoBeanArrayList.add(innerChildBean);
                        }

                        // Rows are drawn from maintenance_info_placeholder1 by MaintInfoAdapter.
                        MaintInfoAdapter maintInfoAdapter = new MaintInfoAdapter(VehicleDashboardDetailActivity.this,
                                R.layout.maintenance_info_placeholder1, maintInfoBeanArrayList);
                        maintInfoNonScrollListView.setAdapter(maintInfoAdapter);
                    } else {
                        // Maintenance details are hidden and the "no maintenance info" layout is
                        // shown instead.
                        maintInfoLinearLayout.setVisibility(View.GONE);
                        maintInfoNoInfoLinearLayout.setVisibility(View.VISIBLE);
                    }
                }

            }else {
                Toast.makeText(VehicleDashboardDetailActivity.this, "Response: " + response, Toast.LENGTH_SHORT).show();
            }

        }
    };

    /**
     * Finishes the call flow started by checkCallPermission once the user answers the permission
     * prompt.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // 123 is the request code that both requests in checkCallPermission pass, so only
            // those results are handled here.
            case 123:
                // An empty result array means the request was interrupted; then no call is made.
                if (grantResults.length > 0              // the call permission has been granted
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // makeCall reads flagPhoneNumberClicked, set when the number was tapped, to
                    // pick which number to dial.
                    makeCall();
                }
                break;
        }
    }

    /**
     * Calls at once when CALL_PHONE is already granted; otherwise it requests the permission, and
     * makeCall then runs from onRequestPermissionsResult only if the user grants it.
     */
    private void checkCallPermission() {
        if (ContextCompat.checkSelfPermission(VehicleDashboardDetailActivity.this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // When the platform reports that no rationale is needed, an OK/Cancel dialog comes
            // before the request; otherwise the request is made directly.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(VehicleDashboardDetailActivity.this, Manifest.permission.CALL_PHONE)) {
                showMessageOKCancel(getResources().getString(R.string.text_message_allow_phone_calls),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Runs only when OK is pressed; Cancel dismisses the dialog
                                // without requesting, so no call follows.
                                ActivityCompat.requestPermissions(VehicleDashboardDetailActivity.this,
                                        new String[]{ Manifest.permission.CALL_PHONE },
                                        123);

                            }
                        });
            } else {
                ActivityCompat.requestPermissions(VehicleDashboardDetailActivity.this,
                        new String[]{ Manifest.permission.CALL_PHONE },
                        123);

            }
        } else {
            // Permission already held, so dialing needs no prompt.
            makeCall();
        }
    }

    /**
     * Dials the number chosen by flagPhoneNumberClicked, or shows a toast when that view's text is
     * empty.
     */
    private void makeCall() {
        // With flagPhoneNumberClicked still 0, neither case matches and nothing happens.
        switch (flagPhoneNumberClicked) {
            case PHONE_NUMBER:
                if (diPhone.getText().equals("")) {
                    Toast.makeText(VehicleDashboardDetailActivity.this, getResources().getString(R.string.error_no_phone_number_found), Toast.LENGTH_SHORT).show();
                } else {
                    callPhoneNumber(diPhone.getText().toString());
                }
                break;

            case CELL_PHONE_NUMBER:
                if (diCellPhone.getText().equals("")) {
                    Toast.makeText(VehicleDashboardDetailActivity.this, getResources().getString(R.string.error_no_cell_phone_number_found), Toast.LENGTH_SHORT).show();
                } else {
                    callPhoneNumber(diCellPhone.getText().toString());
                }
                break;
        }
    }

    /**
     * Places the call directly with ACTION_CALL, which is why CALL_PHONE has to be granted before
     * this runs.
     */
    private void callPhoneNumber(String phoneNumber) {
        try {
            // The "tel:" scheme tells the system to dial the number that follows it.
            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
            // Starts the dialer activity in a new task.
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(callIntent);
        } catch (android.content.ActivityNotFoundException ex) {
            // Shown when no activity on the device can handle the call intent.
            Toast.makeText(VehicleDashboardDetailActivity.this, getResources().getString(R.string.error_device_does_not_support_feature), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a dialog whose OK button runs okListener; a null listener on Cancel just dismisses
     * it.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(getResources().getString(android.R.string.ok), okListener)
                .setNegativeButton(getResources().getString(android.R.string.cancel), null)
                .create()
                .show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the header strings under their own keys, which onCreate reads back when
        // savedInstanceState is not null.
        outState.putString("DRIVER_NAME", driverName);
        outState.putString("VEHICLE_NUMBER", vehicleNumber);
        outState.putString("VEHICLE_DESCRIPTION", vehicleDescription);
        // Called after the puts; the subclass values and the superclass state go into the same
        // bundle.
        super.onSaveInstanceState(outState);
    }
}
