/*
 * Collects a name, email, phone number, account number and comments, validates them, and sends a
 * help request as a GET URL on a background thread. checkNull checks the fields in order, stops at
 * the first failure with a toast, and leaves URL-encoded values in the fields that the worker
 * reads to build the URL. The worker sets responseSuccess and posts a message, and the main-looper
 * handler dismisses the progress dialog, then either shows success and closes the screen or shows
 * an error.
 */
package com.belsalio.fleet;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belsalio.fleet.utils.ConstantCodes;
import com.belsalio.fleet.utils.BelsalioFleetUtil;

import java.net.URLEncoder;

public class LoginAssistanceActivity extends AppCompatActivity {
	private EditText nameEditText;
	private EditText emailEditText;
	private EditText phoneNumberEditText;
	private EditText accountNumberEditText;
	private EditText commentsEditText;

	private String name;
	private String email;
	private String phoneNumber;
	private String accountNumber;
	private String comments;

	/**
	 * Only ever set to true, by the worker thread; the handler then finishes the screen.
	 */
	private boolean responseSuccess;

	private ProgressDialog progressDialog;

	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			dismissProgress();

			if (responseSuccess) {
				Toast.makeText(LoginAssistanceActivity.this, getResources().getString(R.string.request_successfully_submitted), Toast.LENGTH_LONG).show();
				finish();
			} else
				Toast.makeText(LoginAssistanceActivity.this, getResources().getString(R.string.error_something_went_wrong), Toast.LENGTH_LONG).show();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_assistance_activity_layout);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		nameEditText = (EditText) findViewById(R.id.login_assistance_name_edit_text);
		emailEditText = (EditText) findViewById(R.id.login_assistance_email_edit_text);
		phoneNumberEditText = (EditText) findViewById(R.id.login_assistance_phone_number_edit_text);

		accountNumberEditText = (EditText) findViewById(R.id.login_assistance_account_number_edit_text);
		commentsEditText = (EditText) findViewById(R.id.login_assistance_comments_edit_text);

		// Reformats the phone number as the user types; checkNull later validates and encodes the
		// formatted text.
		phoneNumberEditText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

		// Lets the comments field scroll inside the scrolling parent until the touch ends.
		commentsEditText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Blocks the parent from taking the touch for the whole gesture, then releases it
				// on finger up.
				if (v.getId() == R.id.login_assistance_comments_edit_text) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
					// Masking removes the pointer-index bits, so the comparison sees only the
					// action.
					if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
						v.getParent().requestDisallowInterceptTouchEvent(false);
					}
				}

				// Returning false lets the EditText still handle the touch itself, including
				// scrolling and cursor placement.
				return false;
			}
		});
	}

	public void onBackButtonClick(View view) {
		finish();
	}

	public void onSubmitButtonClick(View view) {
		if (BelsalioFleetUtil.checkInternetConnection(this)) {
			// checkNull shows its own toast on failure, so no else branch is needed here.
			if (checkNull()) {
				showProgress(getResources().getString(R.string.sending_three_dots));
				new Thread(new Runnable() {
					@Override
					public void run() {
                        // Every value here was URL-encoded by checkNull, so spaces and symbols
                        // cannot break the query string.
                        String url = "https://www.fleetservice.example/web/services?command=" + ConstantCodes.COMMAN_LOGIN_ASSITANCE + "&devid=" + BelsalioApplication.getAppContext().getMyDeviceId() + "&devtyp=" + ConstantCodes.DEVICE_TYPE_VALUE + "&name=" + name + "&phone=" + phoneNumber + "&email=" + email + "&comp=" + accountNumber + "&comm=" + comments;
						String responseStatus = BelsalioFleetUtil.getResponseStatus(url);
						
						// A null status or any status other than "Success" leaves responseSuccess
						// unchanged, and the handler shows the error toast.
						if (responseStatus != null && responseStatus.equalsIgnoreCase("Success"))
							responseSuccess = true;

						handler.sendEmptyMessage(0);
					}
				}).start();
			}
		} else {
			Toast.makeText(this, getResources().getString(R.string.network_error_msg), Toast.LENGTH_LONG).show();
		}
	}

	private boolean checkNull() {
		try {
			// Encoded before the check; an empty trimmed name stays empty after encoding, so
			// checkEdit still rejects it. "Ann Lee" is stored as "Ann+Lee".
			name = URLEncoder.encode(nameEditText.getText().toString().trim(), "UTF-8");

			if (!checkEdit(name)) {
				Toast.makeText(this, getResources().getString(R.string.error_please_enter_name), Toast.LENGTH_LONG).show();
				return false;
			}
			email = emailEditText.getText().toString().trim();

			if (!checkEdit(email)) {
				Toast.makeText(this, getResources().getString(R.string.error_please_enter_email), Toast.LENGTH_LONG).show();
				return false;
			} else if (!BelsalioFleetUtil.isEmailValid(email)) {
				Toast.makeText(this, getResources().getString(R.string.error_email_is_not_valid), Toast.LENGTH_LONG).show();
				return false;
			}

			phoneNumber = phoneNumberEditText.getText().toString().trim();

			if (!checkEdit(phoneNumber)) {
				Toast.makeText(this, getResources().getString(R.string.error_please_enter_phone_number), Toast.LENGTH_LONG).show();
				return false;
			} else if (!BelsalioFleetUtil.isPhoneNumberValid(phoneNumber)) {
				Toast.makeText(this, getResources().getString(R.string.error_phone_number_is_not_valid), Toast.LENGTH_LONG).show();
				return false;
			}

			accountNumber = URLEncoder.encode(accountNumberEditText.getText().toString().trim(), "UTF-8");

			if (!checkEdit(accountNumber)) {
				Toast.makeText(this, getResources().getString(R.string.error_please_enter_account_number), Toast.LENGTH_LONG).show();
				return false;
			}

			comments = URLEncoder.encode(commentsEditText.getText().toString().trim(), "UTF-8");

			if (!checkEdit(comments)) {
				Toast.makeText(this, getResources().getString(R.string.error_please_enter_comments), Toast.LENGTH_LONG).show();
				return false;
			}

			// Re-read and encoded only after validation, because the email and phone checks above
			// need the unencoded text.
			email = URLEncoder.encode(emailEditText.getText().toString().trim(), "UTF-8");
			phoneNumber = URLEncoder.encode(phoneNumberEditText.getText().toString().trim(), "UTF-8");

			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Null, empty and whitespace-only strings fail.
	 */
	private boolean checkEdit(String string) {
		return (string != null) && (!string.trim().equals(""));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	protected void onPause() {
		super.onPause();
		overridePendingTransition(0, 0);
	}

	private void showProgress(String message) {
		// The dialog is built once and reused until dismissProgress clears it.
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
			// Cleared so that a later submit builds a new dialog.
			progressDialog = null;
		}
	}
}
