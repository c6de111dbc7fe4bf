/*
 * Collects the string constants shared across screens: web service command names, request
 * parameter names, critical alert category codes and preference key names. Only the values travel
 * outside the Java code, so renaming a field touches nothing but source, while changing a value
 * changes what is sent or stored.
 */
package com.belsalio.fleet.utils;

/**
 * Command values and parameter names of the fleet web services.
 */
public class ConstantCodes {

    // commands of /web/services
    public static final String COMMAND_MY_ALERTS = "MYALERTS";
    /**
     * AuthTest counts server requests by the same literal strings, LOGIN, SIGNUP, MYALERTS and
     * LOGINASSIST, so changing one of these values also breaks those checks.
     */
    public static final String COMMAND_LOGIN = "LOGIN";
    public static final String COMMAN_LOGIN_ASSITANCE = "LOGINASSIST";
    public static final String COMMAND_SIGNUP = "SIGNUP";
    public static final String COMMAND_CRITICAL_LIST = "CRITICALLIST";
    public static final String COMMAN_CRITICAL_INNER = "CRITICALDETAIL";
    public static final String COMMAND_ORDER_APPROVAL = "ORDERAPPROVAL";
    public static final String COMMAND_ORDER_APPROVAL_DETAIL = "ORDERAPPROVALDETAIL";
    public static final String COMMAND_MAINTENANCE_APPROVAL = "MAINTAPPROVAL";
    public static final String COMMAND_VEHICLE_ORDER_STATUS = "VEHICLEORDERSTATUS";
    public static final String COMMAND_VEHICLE_ORDER_STATUS_DETAIL = "VEHICLEORDERSTATUSDETAIL";
    public static final String COMMAND_VEHICLE_DASHBOARD = "VEHICLEDASHBOARD";
    public static final String COMMAND_VEHICLE_DASH_VEHIINFO = "VEHICLEINFO";
    public static final String COMMAND_VEHICLE_DASH_DRIVERINFO = "DRIVERINFO";
    public static final String COMMAND_VEHICLE_DASH_FUELINFO = "FUELINFO";
    public static final String COMMAND_VEHICLE_DASH_MAINTINFO = "MAINTINFO";
    public static final String COMMAND_ABOUT_BELSALIO = "ABOUT";
    public static final String COMMAND_CONTACT = "CONTACT";
    public static final String COMMAND_FAQ = "FAQ";
    public static final String COMMAN_DRIVER_TIPS = "DRIVERTIPS";

    /**
     * Holds the same text as Constants.VALUE_DEVICE_TYPE in the webservice package. They are
     * separate fields, so a change to one does not carry over to the other.
     */
    public static final String DEVICE_TYPE_VALUE = "ANDROID";

    // sign up parameter names
    public static final String ACCOUNT_NUMBER = "acct";
    /**
     * Parameter names are short keys matched as exact, case-sensitive strings.
     */
    public static final String USER_NAME = "user";
    public static final String PASSWORD = "pwd";
    public static final String PIN = "pin";
    public static final String DEVICE_TYPE = "devtyp";
    public static final String QUESTION = "ques";
    public static final String ANSWER = "ans";
    public static final String DEVICE_ID = "devid";

    // critical alert categories (catyp)
    public static final String MAINTENANCE = "MAINT";
    public static final String PLATE = "PLATE";
    public static final String FUEL = "FUEL";
    /**
     * Category codes are case-sensitive: "plate" is not equal to PLATE.
     */
    public static final String DELAYORDER = "DELAYORDER";
    public static final String OVERDUE = "OVERDUE";

    // shared preference keys
    public static final String ORDER_TOTAL = "ORDER_TOTAL";
    /**
     * These keys differ from the ones Prefs uses for its totals (orderApprovalsTotal and so on),
     * so a value written under one key is never read back through the other.
     */
    public static final String MAINTENANCE_TOTAL = "MAINTENANCE_TOTAL";
    public static final String CRITICAL_TOTAL = "CRITICAL_TOTAL";
}
