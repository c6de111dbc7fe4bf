package com.belsalio.fleet.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.belsalio.fleet.model.AboutBelsalio;
import com.belsalio.fleet.model.ContactBelsalio;
import com.belsalio.fleet.model.DriverTips;
import com.belsalio.fleet.model.FAQ;
import com.belsalio.fleet.myalerts.model.MyAlertsSummryModel;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BelsalioFleetUtil {

    /**
     * System property which, when set (e.g. "http://127.0.0.1:8080"), points every host the app
     * names at that server. Unset, the app's own URLs stand.
     */
    public static final String SERVER_PROPERTY = "belsalio.server";

    // data shared between screens
    public static FAQ faq;
    public static DriverTips driverTips;
    public static AboutBelsalio aboutBelsalio;
    public static ContactBelsalio contactBelsalio;
    public static MyAlertsSummryModel myAlertsSummryModel;

    /**
     * Returns the URL with its scheme and host replaced by the server of SERVER_PROPERTY, if set.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        return url.replaceFirst("^https?://[^/]+", server);
    }

    /**
     * Fetches the URL and returns the response body, or null on failure.
     */
    public static String getResponse(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(serverUrl(url)).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Fetches the URL and returns the status description of its response, or null on failure.
     */
    public static String getResponseStatus(String url) {
        String response = getResponse(url);
        if (response == null) {
            return null;
        }
        return getStatusFromResponse(response);
    }

    /**
     * Returns RESPONSE.PROCESS_STATUS.STATUS_DESCRIPTION, or "" when the response has none.
     */
    public static String getStatusFromResponse(String response) {
        try {
            return new JSONObject(response).getJSONObject("RESPONSE").getJSONObject("PROCESS_STATUS")
                    .getString("STATUS_DESCRIPTION");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the maintenance approvals access flag of a fleet config response ("Y" means access),
     * or "" when the response has none.
     */
    public static String getAccessToMaintenanceApprovalsFromResponse(String response) {
        try {
            return new JSONObject(response).getString("MaintApprovalAccess");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
    }

    public static void hideSoftKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showAlertDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * A phone number is valid with 10 digits, or 11 starting with the country code 1, whatever
     * the formatting.
     */
    public static boolean isPhoneNumberValid(String phoneNumber) {
        if (!Patterns.PHONE.matcher(phoneNumber).matches()) {
            return false;
        }
        String digits = phoneNumber.replaceAll("\\D", "");
        return digits.length() == 10 || (digits.length() == 11 && digits.startsWith("1"));
    }

    public static String getCurrentAppVersion(Context context, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), flags).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Gives a list inside a scrolling parent the height of all its rows.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(widthSpec, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }
        listView.getLayoutParams().height = totalHeight
                + listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1);
        listView.requestLayout();
    }
}
