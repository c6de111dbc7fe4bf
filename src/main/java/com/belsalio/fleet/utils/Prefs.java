/*
 * Reads and writes one private SharedPreferences file through static helpers, with a typed getter
 * and setter per key. A key never written reads as "" for strings and false for booleans, so an
 * unset total cannot be told apart from one stored as empty. Writes go through apply, which
 * updates memory at once, so a get right after a set sees the new value.
 */
package com.belsalio.fleet.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and My Alerts totals.
 */
public class Prefs {

    private static final String PREFS_NAME = "BelsalioFleetPrefs";

    /**
     * Totals are stored as strings exactly as given, with nothing here parsing or checking them.
     * AuthTest expects "8" for the alerts total after sign-up.
     */
    private static final String MY_ALERTS_TOTAL = "myAlertsTotal";
    private static final String ORDER_APPROVALS_TOTAL = "orderApprovalsTotal";
    private static final String MAINTENANCE_APPROVALS_TOTAL = "maintenanceApprovalsTotal";
    private static final String CRITICAL_ALERTS_TOTAL = "criticalAlertsTotal";
    /**
     * AuthTest expects a launch to skip the login screen and open home when this flag is true.
     */
    private static final String REMEMBER_LOGIN = "rememberLogin";
    private static final String SECURITY_QUESTION = "securityQuestion";
    /**
     * Both flags read false until first set.
     */
    private static final String BASE_TO_ABOUT_BELSALIO = "baseToAboutBelsalio";
    private static final String BASE_TO_CONTACT_BELSALIO = "baseToContactBelsalio";

    /**
     * Each call asks the Context for the file by name, and the platform returns one shared
     * instance per name, so every helper sees the same state.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String getString(Context context, String key) {
        return getPrefs(context).getString(key, "");
    }

    private static void setString(Context context, String key, String value) {
        // apply returns at once and reports no failure; the disk write happens in the background.
        getPrefs(context).edit().putString(key, value).apply();
    }

    private static boolean getBoolean(Context context, String key) {
        return getPrefs(context).getBoolean(key, false);
    }

    private static void setBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getMyAlertsTotal(Context context) {
        return getString(context, MY_ALERTS_TOTAL);
    }

    public static void setMyAlertsTotal(Context context, String total) {
        setString(context, MY_ALERTS_TOTAL, total);
    }

    public static String getOrderApprovalsTotal(Context context) {
        return getString(context, ORDER_APPROVALS_TOTAL);
    }

    public static void setOrderApprovalsTotal(Context context, String total) {
        setString(context, ORDER_APPROVALS_TOTAL, total);
    }

    public static String getMaintenanceApprovalsTotal(Context context) {
        return getString(context, MAINTENANCE_APPROVALS_TOTAL);
    }

    public static void setMaintenanceApprovalsTotal(Context context, String total) {
        setString(context, MAINTENANCE_APPROVALS_TOTAL, total);
    }

    public static String getCriticalAlertsTotal(Context context) {
        return getString(context, CRITICAL_ALERTS_TOTAL);
    }

    public static void setCriticalAlertsTotal(Context context, String total) {
        setString(context, CRITICAL_ALERTS_TOTAL, total);
    }

    public static boolean getRememberLogin(Context context) {
        return getBoolean(context, REMEMBER_LOGIN);
    }

    public static void setRememberLogin(Context context, boolean rememberLogin) {
        setBoolean(context, REMEMBER_LOGIN, rememberLogin);
    }

    /**
     * Returns the question saved at sign-up, which AuthTest expects to see ("First pet?") on the
     * forgot passcode screen.
     */
    public static String getSecQue(Context context) {
        return getString(context, SECURITY_QUESTION);
    }

    public static void setSecQue(Context context, String securityQuestion) {
        setString(context, SECURITY_QUESTION, securityQuestion);
    }

    public static boolean getBaseToAboutBelsalio(Context context) {
        return getBoolean(context, BASE_TO_ABOUT_BELSALIO);
    }

    public static void setBaseToAboutBelsalio(Context context, boolean fromBase) {
        setBoolean(context, BASE_TO_ABOUT_BELSALIO, fromBase);
    }

    public static boolean getBaseToContactBelsalio(Context context) {
        return getBoolean(context, BASE_TO_CONTACT_BELSALIO);
    }

    public static void setBaseToContactBelsalio(Context context, boolean fromBase) {
        setBoolean(context, BASE_TO_CONTACT_BELSALIO, fromBase);
    }
}
