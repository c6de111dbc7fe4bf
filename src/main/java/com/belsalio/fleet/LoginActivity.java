/*
 * Checks a passcode against the stored one, then confirms it with the server on a background
 * thread and opens the alerts screen on success. checkNull reads the saved passcode from the first
 * database row and compares it with the entered text, and it also decides whether the
 * remember-login checkbox may stay checked. The worker thread sets responseSuccess and posts an
 * empty message, and the main-looper handler dismisses the progress dialog and acts on that flag.
 */
package com.belsalio.fleet;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belsalio.fleet.utils.ConstantCodes;
import com.belsalio.fleet.utils.DBAdapter;
import com.belsalio.fleet.utils.BelsalioFleetUtil;
import com.belsalio.fleet.utils.Prefs;

public class LoginActivity extends AppCompatActivity {
	private EditText passcodeEditText;
	private CheckBox rememberLoginCheckBox;

	private String passcode;
	private String passcodeSaved;

	/**
	 * Written by the worker thread and read by the handler after the worker posts its message.
	 */
	private boolean responseSuccess;

	private ProgressDialog progressDialog;

	/**
	 * Bound to the main looper, so the dialog, navigation and toast calls run on the UI thread
	 * even though the worker posts the message.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			dismissProgress();

			if (responseSuccess) {
				Intent getIntent = new Intent(LoginActivity.this, MyAlertsMainActivity.class);
				startActivity(getIntent);
			} else
				Toast.makeText(LoginActivity.this, getResources().getString(R.string.error_not_able_to_log_in), Toast.LENGTH_LONG).show();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity_layout);

		passcodeEditText = (EditText) findViewById(R.id.login_passcode_edit_text);
		rememberLoginCheckBox = (CheckBox) findViewById(R.id.login_remember_login_check_box);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// Checking the box is kept only when the current passcode matches the saved one; otherwise
		// the box is unchecked again. Unchecking always clears the preference.
		rememberLoginCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (rememberLoginCheckBox.isChecked()) {
					if (checkNull()) {
						Prefs.setRememberLogin(LoginActivity.this, true);
					} else
						rememberLoginCheckBox.setChecked(false);
				} else
					Prefs.setRememberLogin(LoginActivity.this, false);
			}
		});
	}

	public void onLoginButtonClick(View view) {
		if (BelsalioFleetUtil.checkInternetConnection(this)) {
			if (checkNull()) {
				BelsalioFleetUtil.hideSoftKeyboard(passcodeEditText);

				showProgress(getResources().getString(R.string.logging_in_three_dots));
				new Thread(new Runnable() {
					@Override
					public void run() {
                        // passcode was set by checkPasscode just before this thread started.
                        String url = "https://www.fleetservice.example/web/services?command=" + ConstantCodes.COMMAND_LOGIN + "&devid=" + BelsalioApplication.getAppContext().getMyDeviceId() + "&devtyp=" + ConstantCodes.DEVICE_TYPE_VALUE + "&pin=" + passcode;

						String responseStatus = BelsalioFleetUtil.getResponseStatus(url);

						// A null status, or any status other than "Success" in any letter case,
						// counts as a failed login.
						responseSuccess = responseStatus != null && responseStatus.equalsIgnoreCase("Success");
						handler.sendEmptyMessage(0);
					}

				}).start();
			} else {
				// A local mismatch clears the field and never contacts the server.
				passcodeEditText.setText("");
				Toast.makeText(this, getResources().getString(R.string.error_enter_correct_pin), Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(this, getResources().getString(R.string.network_error_msg), Toast.LENGTH_LONG).show();
		}
	}

	public void onLoginAssistanceButtonClick(View view) {
		startActivity(new Intent(this, LoginAssistanceActivity.class));
	}

	public void onForgotPasscodeButtonClick(View view) {
		startActivity(new Intent(this, ForgotPasscodeActivity.class));
	}

	/**
	 * Loads the passcode from column 3 of the first row. If the table is empty or the database
	 * throws, passcodeSaved keeps its previous value, which is null at first, so the comparison
	 * fails.
	 */
	private boolean checkNull() {
		DBAdapter dbAdapter = new DBAdapter(LoginActivity.this);

		try {
			dbAdapter.open();
			Cursor cursor = dbAdapter.getData();
			if (cursor != null) {
				if (cursor.moveToNext()) {
					passcodeSaved = cursor.getString(3);// 3 saved passcode

				}
				cursor.close();
			}

			dbAdapter.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return checkPasscode();
	}

	/**
	 * Also stores the entered text in passcode for the login URL. Entered "1234" with saved "1234"
	 * gives true; an empty entry gives false whatever is saved.
	 */
	private boolean checkPasscode() {
		passcode = passcodeEditText.getText().toString();

		return !passcode.equals("") && passcode.equals(passcodeSaved); 	//(if passcode entered is not empty and equal to passcode saved) 
    }

	private void showProgress(String message) {
		// The dialog is built only once and then reused until dismissProgress clears it.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
		}

		progressDialog.setMessage(message);
		progressDialog.show();

	}

	private void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			// Cleared so that the next showProgress builds a new dialog.
			progressDialog = null;
		}
	}
}
