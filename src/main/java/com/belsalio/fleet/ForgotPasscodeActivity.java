/*
 * Lets the user recover the stored passcode by answering the security question. The question text
 * comes from Prefs, and on submit the trimmed answer is compared case-insensitively with the last
 * row of the local database. A match shows the passcode in a dialog that cannot be cancelled and
 * whose OK closes the screen, and a mismatch shows an error dialog.
 */
package com.belsalio.fleet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belsalio.fleet.utils.DBAdapter;
import com.belsalio.fleet.utils.BelsalioFleetUtil;
import com.belsalio.fleet.utils.Prefs;

public class ForgotPasscodeActivity extends AppCompatActivity {
	private EditText answerEditText;
	private DBAdapter database;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgot_passcode_activity_layout);

		// Keeps the keyboard hidden when the screen opens, even though the answer field requests
		// focus below.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		EditText questionEditText = (EditText) findViewById(R.id.forgot_passcode_security_question_edit_text);
		answerEditText = (EditText) findViewById(R.id.forgot_passcode_security_answer_edit_text);

		// Only constructed here; checkStatus opens it for each submit and closes it afterwards.
		database = new DBAdapter(this);

		answerEditText.requestFocus();

		questionEditText.setText(Prefs.getSecQue(this));
	}

	protected void onPause() {
		super.onPause();
		overridePendingTransition(0, 0);
	}

	public void onBackButtonClick(View view) {
		finish();
	}

	public void onSubmitButtonClick(View view) {
		checkStatus(answerEditText.getText().toString().trim());

	}

	private void checkStatus(String answer) {
		BelsalioFleetUtil.hideSoftKeyboard(answerEditText);

		// An empty answer (blank input is trimmed by the caller) only shows a toast and never
		// touches the database.
		if (!answer.equals("")) {
			database.open();
			Cursor cursor = database.getData();
			// column 5 holds the security answer, column 3 the passcode; with no row stored no
			// answer matches
			if (cursor.moveToLast() && cursor.getString(5).equalsIgnoreCase(answer)) {
				AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
				alertBuilder.setCancelable(false);
				// The passcode is read into the message now, while the cursor is still open; it is
				// closed further down right after the dialog is shown.
				alertBuilder.setMessage(getResources().getString(R.string.your_pin) + cursor.getString(3));
				alertBuilder.setPositiveButton(getResources().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						cursor.close();
						database.close();
						finish();

					}
				});
				alertBuilder.show();
			} else {
				// On a mismatch or an empty table, this dialog's OK only dismisses it, so the user
				// can try again.
				androidx.appcompat.app.AlertDialog.Builder alertBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
				alertBuilder.setMessage(getResources().getString(R.string.error_security_question_or_answer_is_invalid));
				alertBuilder.setPositiveButton(getResources().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				alertBuilder.show();
			}

			// show() does not block, so this runs right after either dialog appears, not when it
			// is dismissed.
			cursor.close();
			database.close();

		} else {
			Toast.makeText(this, getResources().getString(R.string.error_enter_security_answer), Toast.LENGTH_LONG).show();
		}
	}

}
