/*
 * Routes the app at launch. onCreate checks the local registration table, then a background thread
 * waits two seconds. Unregistered devices go to SignUpActivity. Registered devices with a network
 * fetch the alert summary on a further thread and store the totals in Prefs before handler routes
 * them. Routing goes to MyAlertsMainActivity when remember-login is set, otherwise to
 * LoginActivity. With no network, a toast is shown and the same routing runs on the UI thread.
 */
package com.belsalio.fleet;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belsalio.fleet.myalerts.model.MyAlertsSummryModel;
import com.belsalio.fleet.myalerts.parser.Parser;
import com.belsalio.fleet.utils.ConstantCodes;
import com.belsalio.fleet.utils.DBAdapter;
import com.belsalio.fleet.utils.BelsalioFleetUtil;
import com.belsalio.fleet.utils.Prefs;

public class SplashActivity extends AppCompatActivity {

    /**
     * Set once in onCreate from the row count and read later by the delay thread.
     */
    private boolean registered;
    private ProgressDialog progressDialog;

    /**
     * Reached after the alert-summary fetch; it dismisses the dialog and routes, whatever the
     * fetch returned.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            dismissProgress();
            startActivity();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity_layout);

        DBAdapter dbAdapter = new DBAdapter(SplashActivity.this);

        // read database whether data is present or not
        try {
            // Any exception while reading jumps to the catch and leaves registered false, which
            // sends the user to sign-up.
            dbAdapter.open();
            Cursor c = dbAdapter.getData();

            // One or more stored rows counts as registered.
            registered = c.getCount() > 0;

            c.close();
            dbAdapter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Show loading progress dialog
        if (registered) {
            // Only the registered path shows the dialog, because the unregistered path leaves this
            // screen without loading anything.
            showProgress(getResources().getString(R.string.loading_three_dots));
        }

        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    // Keeps the splash layout on screen for about two seconds before any routing.
                    sleep(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Call sign up if not registered
                if (!registered) {
                    Intent intent = new Intent(SplashActivity.this, SignUpActivity.class);
                    SplashActivity.this.startActivity(intent);
                    SplashActivity.this.finish();
                }

                // fetch data if registered
                if (registered) {
                    if (BelsalioFleetUtil.checkInternetConnection(SplashActivity.this)) {
                        // The fetch gets its own thread, and its completion is posted to handler,
                        // which does the routing.
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                getDataForAlertsTotal();
                                // Posted whether or not getDataForAlertsTotal stored anything.
                                handler.sendEmptyMessage(0);
                            }
                        });
                        thread.start();
                    } else {
                        // UI work has to run on the main thread
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                                Toast.makeText(SplashActivity.this, R.string.toast_error_internet_connection_is_not_available,
                                        Toast.LENGTH_SHORT).show();
                                startActivity();
                            }
                        });
                    }
                }
            }
        };
        thread.start();
    }

    /*
     * Getting My Alerts total data
     */

    private void getDataForAlertsTotal() {
        // Runs on the fetch worker; it blocks on the network call, then writes Prefs and the
        // static summary only when both the response and the parsed model are non-null.
        String url = "https://www.fleetportal.example/web/services?command=" + ConstantCodes.COMMAND_MY_ALERTS;
        String postParameters = "&devid=" + BelsalioApplication.getAppContext().getMyDeviceId()
                + "&devtyp=" + ConstantCodes.DEVICE_TYPE_VALUE;
        String myAlertsTotalResponse = BelsalioFleetUtil.getResponse(url + postParameters);

        if (myAlertsTotalResponse != null) {
            MyAlertsSummryModel myAlertsSummryModel = Parser.getResponse(myAlertsTotalResponse, SplashActivity.this);

            if (myAlertsSummryModel != null) {
                Prefs.setOrderApprovalsTotal(SplashActivity.this, myAlertsSummryModel.getOrderTotal());
                Prefs.setMaintenanceApprovalsTotal(SplashActivity.this,
                        myAlertsSummryModel.getMaintenanceTotal());
                Prefs.setCriticalAlertsTotal(SplashActivity.this, myAlertsSummryModel.getCriticalTotal());
                // Same sum as the stored totals; for example "4", "0" and "1" are stored as "5".
                int total = Integer.parseInt(myAlertsSummryModel.getOrderTotal()) +
                        Integer.parseInt(myAlertsSummryModel.getCriticalTotal()) +
                        Integer.parseInt(myAlertsSummryModel.getMaintenanceTotal());
                Prefs.setMyAlertsTotal(SplashActivity.this, String.valueOf(total));

                // save in another object
                BelsalioFleetUtil.myAlertsSummryModel = myAlertsSummryModel;
            }
        }
    }

    /**
     * Start appropriate activity based on whether remember login is set
     */
    private void startActivity() {
        // Both lookup extras are set to empty strings; the keys are the ones
        // VehicleDashboardActivity defines.
        if (Prefs.getRememberLogin(this)) {
            Intent intent = new Intent(this, MyAlertsMainActivity.class);
            intent.putExtra(VehicleDashboardActivity.EXTRA_KEY_LOOKUP_METHOD, "");
            intent.putExtra(VehicleDashboardActivity.EXTRA_KEY_LOOKUP_VALUE, "");
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(SplashActivity.this);
            progressDialog.setIndeterminate(true);
            // Unlike the sign-up dialog, this one can be cancelled by the user; routing still
            // happens when handler runs.
            progressDialog.setCancelable(true);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            // Cleared so a later showProgress builds a new dialog.
            progressDialog = null;
        }
    }
}
