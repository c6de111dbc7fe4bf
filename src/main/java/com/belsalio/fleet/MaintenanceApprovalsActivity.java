/*
 * Shows the maintenance approvals list only after the server confirms that this device has access
 * to it. onCreate starts an access check on a worker thread, which stores its result in hasAccess.
 * On the main thread, handlerGetAccessToMaintenanceApprovals then either shows the no-access panel
 * or calls getData. getData fetches the list on another worker thread and stores response and
 * status, which handlerGetAlertData turns into an adapter. The workers write these fields before
 * sending their handler message, so the main thread reads them only after each request ends. One
 * progress dialog stays open across both requests.
 */
package com.belsalio.fleet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belsalio.fleet.adapter.MaintenanceApprovalsAdapter;
import com.belsalio.fleet.myalerts.model.MaintenanceApprovalsListModel;
import com.belsalio.fleet.myalerts.parser.Parser;
import com.belsalio.fleet.utils.ConstantCodes;
import com.belsalio.fleet.utils.BelsalioFleetUtil;
import com.belsalio.fleet.utils.NonScrollListView;
import com.library.AndroidLog;

import java.util.ArrayList;

public class MaintenanceApprovalsActivity extends BaseActivity {

    /**
     * Holds the body of the data request, or null when getResponse returned null. It is written on
     * the worker thread in getData and read in handlerGetAlertData.
     */
    private String response = "";
    /**
     * Only "Y" in any case grants access. Because the start value is empty, a missing reply falls
     * into the no-access branch.
     */
    private String hasAccess = "";

    /**
     * Set only when response is non-null. A status other than Success or Failure leaves the list
     * untouched.
     */
    private String status = "";

    private LinearLayout maintenanceApprovalsLinearLayout;
    private LinearLayout noAccessLinearLayout;
    private Button contactBelsalioButton;

    private NonScrollListView maintenanceApprovalsNonScrollListView;

    /**
     * Runs on the main looper, so it may change views once the worker in
     * checkAccessToMaintenanceApprovals has posted its message.
     */
    private final Handler handlerGetAccessToMaintenanceApprovals = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (hasAccess.equalsIgnoreCase("Y")) {
                maintenanceApprovalsLinearLayout.setVisibility(View.VISIBLE);
                noAccessLinearLayout.setVisibility(View.GONE);
                // The progress dialog opened by the access check stays up through the data load
                // and is closed in handlerGetAlertData, or in getData when there is no connection.
                getData();
            } else {
                dismissProgress();
                maintenanceApprovalsLinearLayout.setVisibility(View.GONE);
                noAccessLinearLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintenance_approvals_activity_layout);
        super.onCreateDrawer();

        maintenanceApprovalsLinearLayout = (LinearLayout) findViewById(R.id.maintenance_approvals_linear_layout);
        noAccessLinearLayout = (LinearLayout) findViewById(R.id.no_access_linear_layout);
        contactBelsalioButton = (Button) findViewById(R.id.contact_belsalio_button);

        maintenanceApprovalsNonScrollListView = (NonScrollListView) findViewById(R.id.maintenance_approvals_non_scroll_list);

        // Starts the access check, which in turn drives the data load. Without a connection only a
        // toast is shown, and neither panel's visibility is changed.
        checkAccessToMaintenanceApprovals();

        contactBelsalioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startContactBelsalioActivity();
            }
        });
    }

    private void checkAccessToMaintenanceApprovals() {
        if (checkInternetConnection()) {
            showProgress(getResources().getString(R.string.loading_three_dots));
            new Thread(new Runnable() {
                public void run() {
                    String query = "&DeviceId=" + BelsalioApplication.getAppContext().getMyDeviceId() + "&DeviceType=" + ConstantCodes.DEVICE_TYPE_VALUE;
                    String urlGetAccess = "https://www.fleetportal.example/web/rest/Assist/GetFleetConfig?" + query;
                    String responseGetAccess = BelsalioFleetUtil.getResponse(urlGetAccess);
                    // On a null reply hasAccess keeps its empty start value, so the handler shows
                    // the no-access panel. The message is sent either way, so the progress dialog
                    // is always dismissed.
                    if (responseGetAccess != null) {
                        hasAccess = BelsalioFleetUtil.getAccessToMaintenanceApprovalsFromResponse(responseGetAccess);
                    }
                    handlerGetAccessToMaintenanceApprovals.sendEmptyMessage(0);
                }
            }).start();
        } else {
            Toast.makeText(MaintenanceApprovalsActivity.this, R.string.toast_error_internet_connection_is_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    private void getData() {
        if (checkInternetConnection()) {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    String urlGetData = "https://www.fleetportal.example/web/services?command=" + ConstantCodes.COMMAND_MAINTENANCE_APPROVAL;
                    String query = "&devid=" + BelsalioApplication.getAppContext().getMyDeviceId() + "&devtyp=" + ConstantCodes.DEVICE_TYPE_VALUE;
                    urlGetData = urlGetData + query;
                    response = BelsalioFleetUtil.getResponse(urlGetData);
                    // When the request fails, status keeps its earlier value, but the handler
                    // checks response first and shows the error toast.
                    if (response != null) {
                        status = BelsalioFleetUtil.getStatusFromResponse(response);
                    }
                    // Runs on the worker thread before the message is sent, so it completes before
                    // the list is built.
                    getDataForAlertsTotal();
                    handlerGetAlertData.sendEmptyMessage(0);
                }
            }).start();
        } else {
            // The progress dialog left open by the access check is closed here.
            dismissProgress();
            Toast.makeText(MaintenanceApprovalsActivity.this, R.string.toast_error_internet_connection_is_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    private final Handler handlerGetAlertData = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // Closes the dialog opened in checkAccessToMaintenanceApprovals, whatever the outcome
            // of the data request.
            dismissProgress();
            if (response != null) {

                // A Failure status is only logged. The list view keeps whatever adapter it had,
                // which on this screen's single load is none.
                if (status.equalsIgnoreCase("Failure")) {
                    AndroidLog.e("MaintenanceApprovals", "Response: " + status);
                } else if (status.equalsIgnoreCase("Success")) {

                    ArrayList<MaintenanceApprovalsListModel> arrayList = Parser.getResponseForMaintenanceApprovals(response, MaintenanceApprovalsActivity.this);
                    // When the parser returns null, no adapter is set on the list view.
                    if (arrayList != null) {
                        AndroidLog.e("MaintenanceApprovals", "arrayList Not Null");
                        MaintenanceApprovalsAdapter adapter = new MaintenanceApprovalsAdapter(MaintenanceApprovalsActivity.this, R.layout.maintenance_approvals_row_layout, arrayList);
                        maintenanceApprovalsNonScrollListView.setAdapter(adapter);
                    } else {
                        AndroidLog.e("MaintenanceApprovals", "arrayList Null");
                    }
                }
            } else {
                // Reached only when the data request returned null.
                Toast.makeText(MaintenanceApprovalsActivity.this, MaintenanceApprovalsActivity.this.getResources().getString(R.string.error_something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onPause() {
        // disable the transition animation when leaving
        super.onPause();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // The inherited back handling runs first, then the child-activity handling.
        super.onBackPressed();
        onBackPressedChildActivity();
    }
}
