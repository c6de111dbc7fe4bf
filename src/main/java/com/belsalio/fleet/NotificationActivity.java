/*
 * Opens an empty screen and shows a dialog over it, titled with the app name, with the
 * notificationMessage extra of the launching intent as its message. The dialog cannot be cancelled
 * by back or an outside touch, so OK, which finishes the activity, is the only way to leave.
 */
package com.belsalio.fleet;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the message of a tapped notification; OK closes it.
 */
public class NotificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(getIntent().getStringExtra("notificationMessage"))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }
}
