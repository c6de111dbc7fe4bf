/*
 * Shows contact details and a descriptive text taken from the shared static
 * BelsalioFleetUtil.aboutBelsalio object, and offers a privacy-policy link and a phone call to the
 * listed number. onCreate either renders the object already in memory or calls getData. getData
 * runs the inherited fetch on a background thread and then posts an empty message to
 * handlerGetData, which hides the progress indicator and renders. A phone call goes from
 * onBelsalioPhoneCall through a CALL_PHONE permission check, an optional explanatory dialog and a
 * request with code 123, and reaches callPhoneNumber once the permission is held.
 */
package com.belsalio.fleet;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belsalio.fleet.utils.BelsalioFleetUtil;
import com.belsalio.fleet.utils.Prefs;

import java.util.Locale;

/**
 * This class is used to display company information and contact options
 */
public class AboutBelsalioActivity extends BaseActivity {

    private TextView addressTextView;
    private TextView cityTextView;
    private TextView stateTextView;
    private TextView zipTextView;
    private TextView phoneTextView;
    private TextView contentTextView;

    /**
     * Bound to the main looper so that setData touches the TextViews on the UI thread; the message
     * contents are ignored, and any message dismisses the progress indicator and renders.
     */
    private final Handler handlerGetData = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            dismissProgress();
            setData();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_belsalio_activity_layout);
        super.onCreateDrawer();

        addressTextView = (TextView) findViewById(R.id.about_belsalio_tv_address);
        cityTextView = (TextView) findViewById(R.id.about_belsalio_tv_city);
        stateTextView = (TextView) findViewById(R.id.about_belsalio_tv_state);
        zipTextView = (TextView) findViewById(R.id.about_belsalio_tv_zip);
        phoneTextView = (TextView) findViewById(R.id.about_belsalio_tv_phone);
        contentTextView = (TextView) findViewById(R.id.about_belsalio_tv_content);

        // A true flag reuses the BelsalioFleetUtil.aboutBelsalio already in memory instead of fetching
        // again; onStop() clears it, so a later onCreate() fetches unless the flag is set again.
        if (Prefs.getBaseToAboutBelsalio(this)) {
            setData();
        } else {
            getData();
        }

    }

    /**
     * Method used to set data in view after get it from server
     */
    private void setData() {
        // If the shared object is still null, no view is set, so each keeps whatever the layout
        // gives it and no exception is raised.
        if (BelsalioFleetUtil.aboutBelsalio != null) {
            // The trailing separators let the city, state and zip views read as one address line:
            // city "A", state "B" and zip "C" display as "A, B C".
            String city = BelsalioFleetUtil.aboutBelsalio.CITY_TEXT_DISPLAY + ", ";
            String state = BelsalioFleetUtil.aboutBelsalio.STATE_TEXT_DISPLAY + " ";
            addressTextView.setText(BelsalioFleetUtil.aboutBelsalio.ADDRESS_TEXT_DISPLAY);
            cityTextView.setText(city);
            stateTextView.setText(state);
            zipTextView.setText(BelsalioFleetUtil.aboutBelsalio.ZIP_TEXT_DISPLAY);
            phoneTextView.setText(BelsalioFleetUtil.aboutBelsalio.PHONE_TEXT_DISPLAY);
            // Only the language code is compared, so any French variant such as fr-CA gets the
            // bundled string resource, while every other language shows the server's
            // CONTENT_TEXT_DISPLAY.
            if (Locale.getDefault().getLanguage().equalsIgnoreCase("fr")) {
                contentTextView.setText(getResources().getString(R.string.about_belsalio_content_text));
            } else {
                contentTextView.setText(BelsalioFleetUtil.aboutBelsalio.CONTENT_TEXT_DISPLAY);
            }
        }
    }

    /**
     * Method used to get data from server
     */
    private void getData() {
        // Without a connection only a toast appears: no progress indicator and no thread, so the
        // views keep their layout defaults.
        if (checkInternetConnection()) {
            showProgress(getResources().getString(R.string.about_belsalio_three_dots));
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs off the main thread, and the message is sent only after this call
                    // returns, so rendering never starts before the fetch has finished.
                    getDataForAboutBelsalioActivity();
                    handlerGetData.sendEmptyMessage(0);
                }
            });
            thread.start();
        } else {
            Toast.makeText(this, R.string.toast_error_internet_connection_is_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Method called when user click on privacy policy
     *
     * @param view
     */
    public void onPrivacyPolicyClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.fleet-provider.example/driver/privacyPolicy/"));
        startActivity(intent);
    }

    public void onBelsalioPhoneCall(View view) {
        checkCallPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // 123 matches the request code passed in both requestPermissions calls below; only the
            // first result is read because a single permission is requested, and an empty or
            // denied result does nothing.
            case 123: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // PERMISSION is Granted
                    callPhoneNumber();
                }
            }
        }
    }

    private void checkCallPermission() {
        // When the permission is missing, the dialog path is taken when the system reports that no
        // rationale should be shown, and the direct request otherwise; pressing Cancel in the
        // dialog makes no request at all.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            // Permission is not granted
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CALL_PHONE)) {
                // Ask the user through a dialog before requesting the permission
                showMessageOKCancel((getResources().getString(R.string.text_message_allow_phone_calls)),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(AboutBelsalioActivity.this,
                                        new String[]{Manifest.permission.CALL_PHONE},
                                        123);
                            }
                        });

            } else {
                // Request the permission directly
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CALL_PHONE}, 123);
            }
        } else {
            // Permission has already been granted
            callPhoneNumber();
        }
    }

    /**
     * Method used to display a message dialog with OK and Cancel buttons
     *
     * @param message  String used to display message on dialog
     * @param listener DialogInterface.OnClickListener used to listen click
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener listener) {
        // The negative button has a null listener, so it only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(getResources().getString(android.R.string.ok), listener)
                .setNegativeButton(getResources().getString(android.R.string.cancel), null)
                .create()
                .show();
    }

    /**
     * Method used to call phone with permission
     */
    private void callPhoneNumber() {
        try {
            // If the shared object is null, the resulting NullPointerException falls to the
            // generic catch below and is only printed, so the user sees nothing.
            String phone = BelsalioFleetUtil.aboutBelsalio.PHONE_TEXT_DISPLAY;
            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(callIntent);
        } catch (ActivityNotFoundException af) {
            // Reached when no installed app handles ACTION_CALL for the tel: URI.
            Toast.makeText(AboutBelsalioActivity.this, getResources().getString(R.string.error_device_does_not_support_feature), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing zero for both animations turns off the transition when this screen is paused.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Prefs.setBaseToAboutBelsalio(this, false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The inherited child-activity hook runs only after the default back handling has
        // completed.
        onBackPressedChildActivity();
    }

}
