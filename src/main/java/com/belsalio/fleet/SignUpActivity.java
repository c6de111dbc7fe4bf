/*
 * Registers the device with the fleet service from six form fields, then loads the alert totals
 * before opening the alerts screen. onSubmitButtonClick first checks the network, then has
 * checkNull copy the trimmed fields into the string fields. A worker thread then sends the signup
 * request and posts to handler on the main thread. On success handler stores the registration
 * through DBAdapter and the security question in Prefs. getMyAlertsTotal then fetches and stores
 * the alert totals on a second worker, and handlerMyAlertsTotal opens MyAlertsMainActivity. The
 * string fields and responseSuccess are written on one thread and read on another, so checkNull
 * must finish before the first worker starts.
 */
package com.belsalio.fleet;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.belsalio.fleet.myalerts.model.MyAlertsSummryModel;
import com.belsalio.fleet.myalerts.parser.Parser;
import com.belsalio.fleet.utils.ConstantCodes;
import com.belsalio.fleet.utils.DBAdapter;
import com.belsalio.fleet.utils.BelsalioFleetUtil;
import com.belsalio.fleet.utils.Prefs;

public class SignUpActivity extends AppCompatActivity {

    private EditText accountNumberEditText, userNameEditText, passwordEditText, createPasscodeEditText,
            securityQuestionEditText, securityAnswerEditText;
    private ProgressDialog progressDialog;
    /**
     * Filled by checkNull on the main thread before the signup worker starts. The worker reads
     * them to build the request, and handler reads them again to store the registration.
     */
    private String accountNumber, userName, password, passcode, securityQuestion, securityAnswer;

    private DBAdapter dbAdapter;

    /**
     * Written only by the signup worker, and only when the status equals "Success" ignoring case;
     * handler reads it after the worker posts its message.
     */
    private boolean responseSuccess;

    /**
     * Runs on the main thread once the signup worker has finished. The message content is ignored;
     * only responseSuccess picks the branch.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // On this branch the progress dialog stays up; it is dismissed later by
            // handlerMyAlertsTotal, or by getMyAlertsTotal when there is no network.
            if (responseSuccess) {
                // insert Data to database
                dbAdapter.open();
                // The adapter is opened just before the insert and closed right after, so no
                // database connection stays open while the activity lives.
                dbAdapter.insertData(accountNumber, userName, password, passcode, securityQuestion, securityAnswer);
                dbAdapter.close();

                // put securityQuestion to Prefs
                Prefs.setSecQue(SignUpActivity.this, securityQuestion);

                // get My Alerts Total
                getMyAlertsTotal();
            } else {
                // On failure the user stays on this screen with the fields still filled, so they
                // can press submit again.
                dismissProgress();
                Toast.makeText(SignUpActivity.this, getResources().getString(
                        R.string.error_not_able_to_register), Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Runs after the alert-summary worker posts its message. It navigates whether or not a summary
     * was parsed, and finishes this activity so Back does not return to sign-up.
     */
    private final Handler handlerMyAlertsTotal = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            dismissProgress();
            Intent intent = new Intent(SignUpActivity.this, MyAlertsMainActivity.class);
            SignUpActivity.this.startActivity(intent);
            SignUpActivity.this.finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_activity_layout);

        // Created once per activity; only handler opens it, around the insert.
        dbAdapter = new DBAdapter(SignUpActivity.this);

        accountNumberEditText = (EditText) findViewById(R.id.signup_account_number_edit_text);
        userNameEditText = (EditText) findViewById(R.id.signup_user_name_edit_text);
        passwordEditText = (EditText) findViewById(R.id.signup_password_edit_text);
        createPasscodeEditText = (EditText) findViewById(R.id.signup_passcode_edit_text);
        securityQuestionEditText = (EditText) findViewById(R.id.signup_security_question_edit_text);
        securityAnswerEditText = (EditText) findViewById(R.id.signup_security_answer_edit_text);
    }

    /**
     * The network is checked before the fields, so when offline only the network toast shows and
     * checkNull never runs. Either failure shows a toast and sends no request.
     */
    public void onSubmitButtonClick(View v) {
        // Check network availability and check fields are empty
        if (BelsalioFleetUtil.checkInternetConnection(SignUpActivity.this)) {
            if (checkNull()) {
                showProgress(getResources().getString(R.string.registering_three_dots));
                // The request runs off the main thread; its result returns only through
                // responseSuccess and the message to handler.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String url = "https://www.fleetportal.example/web/services?command="
                                + ConstantCodes.COMMAND_SIGNUP;
                        // Starts with "&" because url already carries "?command=", so joining them
                        // gives one query string. User values are URL-encoded; the device type
                        // constant and device id are appended as they are.
                        String postParameters = "&"
                                + ConstantCodes.ACCOUNT_NUMBER + "=" + encodeParameter(accountNumber)
                                + "&" + ConstantCodes.USER_NAME + "=" + encodeParameter(userName)
                                + "&" + ConstantCodes.PASSWORD + "=" + encodeParameter(password)
                                + "&" + ConstantCodes.PIN + "=" + encodeParameter(passcode)
                                + "&" + ConstantCodes.DEVICE_TYPE + "=" + ConstantCodes.DEVICE_TYPE_VALUE
                                + "&" + ConstantCodes.QUESTION + "=" + encodeParameter(securityQuestion)
                                + "&" + ConstantCodes.ANSWER + "=" + encodeParameter(securityAnswer)
                                + "&" + ConstantCodes.DEVICE_ID + "=" + BelsalioApplication.getAppContext().getMyDeviceId();
                        // A null status, or any text other than "Success", leaves responseSuccess
                        // unchanged.
                        String status = BelsalioFleetUtil.getResponseStatus(url + postParameters);
                        if (status != null && status.equalsIgnoreCase("Success")) {
                            responseSuccess = true;
                        }

                        // Posted on every path, so handler always runs and either continues the
                        // flow or dismisses the progress dialog.
                        handler.sendEmptyMessage(0);
                    }
                });
                thread.start();
            } else {
                Toast.makeText(SignUpActivity.this,
                        getResources().getString(R.string.error_please_enter_details), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(SignUpActivity.this, getResources().getString(
                    R.string.network_error_msg), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called only from handler after a successful signup, while the progress dialog is still
     * showing.
     */
    private void getMyAlertsTotal() {
        // Check network availability and show message if not available
        if (BelsalioFleetUtil.checkInternetConnection(SignUpActivity.this)) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    String url = "https://www.fleetportal.example/web/services?command="
                            + ConstantCodes.COMMAND_MY_ALERTS;
                    // Uses the same query shape as the signup request, identifying the device by
                    // id and device type.
                    String postParameters = "&devid=" + BelsalioApplication.getAppContext().getMyDeviceId()
                            + "&devtyp=" + ConstantCodes.DEVICE_TYPE_VALUE;
                    String myAlertsTotalResponse = BelsalioFleetUtil.getResponse(url + postParameters);

                    // When either the response or the parsed model is null, the totals are left
                    // unchanged, but the worker still posts and the user still navigates.
                    if (myAlertsTotalResponse != null) {
                        MyAlertsSummryModel myAlertsSummryModel =
                                Parser.getResponse(myAlertsTotalResponse, SignUpActivity.this);

                        if (myAlertsSummryModel != null) {
                            // Set Approvals and Total in Prefs
                            Prefs.setOrderApprovalsTotal(SignUpActivity.this, myAlertsSummryModel.getOrderTotal());
                            Prefs.setMaintenanceApprovalsTotal(SignUpActivity.this,
                                    myAlertsSummryModel.getMaintenanceTotal());
                            Prefs.setCriticalAlertsTotal(SignUpActivity.this, myAlertsSummryModel.getCriticalTotal());
                            // The overall total is the sum of the three parsed counts; for example
                            // "3", "1" and "2" are stored as "6".
                            int total = Integer.parseInt(myAlertsSummryModel.getOrderTotal()) +
                                    Integer.parseInt(myAlertsSummryModel.getCriticalTotal()) +
                                    Integer.parseInt(myAlertsSummryModel.getMaintenanceTotal());
                            Prefs.setMyAlertsTotal(SignUpActivity.this, String.valueOf(total));

                            // save in another object
                            BelsalioFleetUtil.myAlertsSummryModel = myAlertsSummryModel;
                        }
                    }

                    // Sent on every path of the worker, so navigation happens even when the fetch
                    // gave nothing.
                    handlerMyAlertsTotal.sendEmptyMessage(0);
                }
            });
            thread.start();
        } else {
            // If the network drops between signup and this fetch, the registration is already
            // stored, but the user stays here with only a toast.
            dismissProgress();
            Toast.makeText(SignUpActivity.this, getResources().getString(R.string.network_error_msg), Toast.LENGTH_LONG).show();
        }
    }

    //check empty fields
    boolean checkNull() {
        // The fields are read in form order and the method returns at the first empty one. For
        // example, an all-space user name trims to "" and returns false before the password is
        // read, so later fields keep their earlier values.
        accountNumber = accountNumberEditText.getText().toString().trim();
        if (!checkEdit(accountNumber)) {
            return false;
        }
        userName = userNameEditText.getText().toString().trim();
        if (!checkEdit(userName)) {
            return false;
        }
        password = passwordEditText.getText().toString().trim();
        if (!checkEdit(password)) {
            return false;
        }
        passcode = createPasscodeEditText.getText().toString().trim();
        if (!checkEdit(passcode)) {
            return false;
        }
        securityQuestion = securityQuestionEditText.getText().toString().trim();
        if (!checkEdit(securityQuestion)) {
            return false;
        }
        securityAnswer = securityAnswerEditText.getText().toString().trim();
        if (!checkEdit(securityAnswer)) {
            return false;
        }

        return true;
    }

    //check if any field is empty
    boolean checkEdit(String s) {
        // The trimmed values passed in are never null; a field holding only whitespace counts as
        // empty.
        return s != null && !s.equals("");
    }

    private static String encodeParameter(String value) {
        try {
            // UTF-8 support is required on every Java platform, so the catch is not expected to
            // run. Spaces become "+" and "&" becomes "%26", which keeps a value like "a b&c" from
            // splitting the query.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void showProgress(String message) {
        if (progressDialog == null) {
            // The dialog is built once and reused. It is not cancelable, so the user cannot close
            // it while a request is running.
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
            // The reference is cleared so the next showProgress builds a new dialog. A dialog that
            // is not showing is left alone.
            progressDialog = null;
        }
    }
}
