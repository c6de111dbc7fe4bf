/*
 * Turns JSON response strings for a fleet alerts screen into model objects. Every parser reads
 * RESPONSE.PROCESS_STATUS.STATUS_DESCRIPTION first and builds a result only when it equals
 * "Success"; any other value is shown to the user as a long Toast. Each parser stores its result
 * in its own static field and returns that field, so one that does not finish returns whatever an
 * earlier call left there, or null if none ever succeeded. Parse errors and missing keys are
 * caught and printed, never rethrown. The approve/decline reader returns only the status text.
 */
package com.belsalio.fleet.myalerts.parser;

import android.content.Context;
import android.widget.Toast;

import com.belsalio.fleet.myalerts.model.CriticalAlertsDetailModel;
import com.belsalio.fleet.myalerts.model.CriticalAlertsListModel;
import com.belsalio.fleet.myalerts.model.MaintenanceApprovalsDetailModel;
import com.belsalio.fleet.myalerts.model.MaintenanceApprovalsListModel;
import com.belsalio.fleet.myalerts.model.MaintenanceTransactionListModel;
import com.belsalio.fleet.myalerts.model.MyAlertsSummryModel;
import com.belsalio.fleet.myalerts.model.OrderApprovalOptionsListModel;
import com.belsalio.fleet.myalerts.model.OrderApprovalsDetailModel;
import com.belsalio.fleet.myalerts.model.OrderApprovalsListModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no instance state: all methods are static and write to the class-wide fields below, so a
 * result outlives the call that made it.
 */
public class Parser {

    /**
     * Last summary built by getResponse; it is returned again when a later response is not
     * "Success" or fails to parse.
     */
    private static MyAlertsSummryModel myAlertsSummry ;
    /**
     * Last list built by getResponseForCriticalList; it is replaced only by a new list made on
     * success.
     */
    private static ArrayList<CriticalAlertsListModel> criticalAlertsList;
    /**
     * Each critical-alert detail parser has its own list field, so a failure in one category never
     * returns another category's rows.
     */
    private static ArrayList<CriticalAlertsDetailModel> criticalAlertsNeglectedList;
    private static ArrayList<CriticalAlertsDetailModel> criticalAlertsFuelList;
    private static ArrayList<CriticalAlertsDetailModel> criticalAlertsPlateList ;
    private static ArrayList<CriticalAlertsDetailModel> criticalAlertsDelayOrderList ;
    private static ArrayList<CriticalAlertsDetailModel> criticalAlertsOverDueList ;
    /**
     * List and detail results for order and maintenance approvals, each kept between calls in the
     * same way as the alert fields.
     */
    private static ArrayList<OrderApprovalsListModel> orderApprovalsList;
    private static ArrayList<MaintenanceApprovalsListModel> maintApprovalsList ;
    private static OrderApprovalsDetailModel orderApprovalsDetail;
    private static MaintenanceApprovalsDetailModel maintDetailModel;

    /**
     * Builds the three pending totals from the RESPONSE object's top level. Returns the previous
     * summary, or null, when the status is not "Success" or parsing throws.
     */
    public static MyAlertsSummryModel getResponse(String response , Context ctx){

        try {
            // A malformed string, or a missing RESPONSE, PROCESS_STATUS or STATUS_DESCRIPTION key,
            // throws JSONException here, which the catch below absorbs.
            JSONObject jsonObj = new JSONObject(response);
            JSONObject jResponse=jsonObj.getJSONObject("RESPONSE");
           String statusDescription=jResponse.getJSONObject("PROCESS_STATUS").getString("STATUS_DESCRIPTION");
            // The comparison is exact and case-sensitive. A status of "success" or "Success "
            // takes the Toast branch.
            if(statusDescription.equals("Success")) {
                // A fresh model is made on each success, so an object returned by an earlier call
                // is not changed by this one.
                myAlertsSummry=new MyAlertsSummryModel();
                // Totals are stored as strings, and a missing total key throws after the new model
                // is already in the field. The caller then gets a partly filled summary.
                myAlertsSummry.setMaintenanceTotal(jResponse.getString("MAINTPENDINGTOTALS"));
                myAlertsSummry.setOrderTotal(jResponse.getString("ORDERSPENDINGTOTAL"));
                myAlertsSummry.setCriticalTotal(jResponse.getString("ALERTTOTALS"));

            }else {

                // The server's status text is appended after the "My Alerts " prefix, so the user
                // sees the reason the request did not succeed.
                Toast.makeText(ctx, "My Alerts "+statusDescription, Toast.LENGTH_LONG).show();
            }


        } catch (Exception e) {
            // Failures are only logged, and the method falls through to return the stored field.
            e.printStackTrace();
        }

        return myAlertsSummry;
    }


    /**
     * Reads RESPONSE.ALERT into one list entry per alert, holding its count, link and name.
     */
    public static ArrayList<CriticalAlertsListModel> getResponseForCriticalList(String response , Context ctx){


        try {
            JSONObject jsonObj = new JSONObject(response);
            JSONObject jResponse=jsonObj.getJSONObject("RESPONSE");
            String statusDescription=jResponse.getJSONObject("PROCESS_STATUS").getString("STATUS_DESCRIPTION");
            if(statusDescription.equals("Success")) {
                // The new list is stored before the loop runs. If an element lacks a key, the
                // exception leaves the rows read so far in the field, and those are returned.
                criticalAlertsList = new ArrayList<>();
                // Parses the same string a second time and walks to RESPONSE again. The ALERT
                // array comes from that second copy, which has the same content as jResponse.
                JSONObject jsonResponse = new JSONObject(response);
                JSONArray jsonArray = jsonResponse.getJSONObject("RESPONSE").getJSONArray("ALERT");
                // An empty ALERT array gives an empty list, not null.
                for (int i = 0; i < jsonArray.length(); i++) {
                    CriticalAlertsListModel criticalList = new CriticalAlertsListModel();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    criticalList.setAlertCount(jsonObject.getString("ALERT_COUNT"));
                    criticalList.setAlertHttp(jsonObject.getString("ALERT_HTTP"));
                    criticalList.setAlertName(jsonObject.getString("ALERT_NAME"));
                    criticalAlertsList.add(criticalList);

                }
            }
            else {
                Toast.makeText(ctx, "My Alerts "+statusDescription, Toast.LENGTH_LONG).show();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return criticalAlertsList;
    }


    /**
     * Neglected-maintenance details come from RESPONSE.ALERT_DETAIL. Each row holds driver and
     * vehicle fields plus months and miles since the last oil change.
     */
    public static ArrayList<CriticalAlertsDetailModel> getResponseNeglectedMaint(String response , Context ctx){


        try {
            JSONObject jsonObj = new JSONObject(response);
            JSONObject jResponse=jsonObj.getJSONObject("RESPONSE");
            String statusDescription=jResponse.getJSONObject("PROCESS_STATUS").getString("STATUS_DESCRIPTION");
            if(statusDescription.equals("Success")) {
                criticalAlertsNeglectedList = new ArrayList<>();
                JSONObject jsonResponse = new JSONObject(response);
                // A missing ALERT_DETAIL key, or one that is not an array, throws here and leaves
                // the newly stored list empty.
                JSONArray jsonArray = jsonResponse.getJSONObject("RESPONSE").getJSONArray("ALERT_DETAIL");
                for (int i = 0; i < jsonArray.length(); i++) {
                    CriticalAlertsDetailModel criticalList = new CriticalAlertsDetailModel();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    criticalList.setDriverName(jsonObject.getString("DRIVER_NAME"));
                    criticalList.setDriverEmail(jsonObject.getString("DRIVER_EMAIL"));
                    criticalList.setVehicleNumber(jsonObject.getString("VEHICLE_NUMBER"));
                    criticalList.setVehicleDesc(jsonObject.getString("VEHICLE_DESCRIPTION"));
                    // Both oil-change values are kept as strings, with no parsing or range check.
                    criticalList.setOilChangeMonths(jsonObject.getString("MONTHS_SINCE_LAST_OILCHANGE"));
                    criticalList.setOilChangeMiles(jsonObject.getString("MILES_SINCE_LAST_OILCHANGE"));
                    criticalList.setHttp(jsonObject.getString("HTTP"));
                    criticalAlertsNeglectedList.add(criticalList);

                }
            }
            else {
                Toast.makeText(ctx, "My Alerts "+statusDescription, Toast.LENGTH_LONG).show();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return criticalAlertsNeglectedList;
    }


    /**
     * Same shape as the neglected-maintenance parser, but each row carries CARD_MISUSE in place of
     * the oil-change fields.
     */
    public static ArrayList<CriticalAlertsDetailModel> getResponseFuelCard(String response , Context ctx){


        try {
            JSONObject jsonObj = new JSONObject(response);
            JSONObject jResponse=jsonObj.getJSONObject("RESPONSE");
            String statusDescription=jResponse.getJSONObject("PROCESS_STATUS").getString("STATUS_DESCRIPTION");
            if(statusDescription.equals("Success")) {
                criticalAlertsFuelList = new ArrayList<>();
                JSONObject jsonResponse = new JSONObject(response);
                JSONArray jsonArray = jsonResponse.getJSONObject("RESPONSE").getJSONArray("ALERT_DETAIL");
                for (int i = 0; i < jsonArray.length(); i++) {
                    CriticalAlertsDetailModel criticalList = new CriticalAlertsDetailModel();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    criticalList.setDriverName(jsonObject.getString("DRIVER_NAME"));
                    criticalList.setDriverEmail(jsonObject.getString("DRIVER_EMAIL"));
                    criticalList.setVehicleNumber(jsonObject.getString("VEHICLE_NUMBER"));
                    criticalList.setVehicleDesc(jsonObject.getString("VEHICLE_DESCRIPTION"));
                    // The value is copied as given, and every row needs this key or parsing stops
                    // at that row.
                    criticalList.setCardMissuse(jsonObject.getString("CARD_MISUSE"));
                    criticalList.setHttp(jsonObject.getString("HTTP"));
                    criticalAlertsFuelList.add(criticalList);

                }
            }
            else {
                Toast.makeText(ctx, "My Alerts "+statusDescription, Toast.LENGTH_LONG).show();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return criticalAlertsFuelList;
    }

    /**
     * Plate-expiration rows add STATE and EXPIRATION_DATE to the common driver and vehicle fields.
     */
    public static ArrayList<CriticalAlertsDetailModel> getResponsePlateEx(String response , Context ctx){


        try {
            JSONObject jsonObj = new JSONObject(response);
            JSONObject jResponse=jsonObj.getJSONObject("RESPONSE");
            String statusDescription=jResponse.getJSONObject("PROCESS_STATUS").getString("STATUS_DESCRIPTION");
            if(statusDescription.equals("Success")) {
                criticalAlertsPlateList = new ArrayList<>();
                JSONObject jsonResponse = new JSONObject(response);
                JSONArray jsonArray = jsonResponse.getJSONObject("RESPONSE").getJSONArray("ALERT_DETAIL");
                for (int i = 0; i < jsonArray.length(); i++) {
                    CriticalAlertsDetailModel criticalList = new CriticalAlertsDetailModel();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    criticalList.setDriverName(jsonObject.getString("DRIVER_NAME"));
                    criticalList.setDriverEmail(jsonObject.getString("DRIVER_EMAIL"));
                    criticalList.setVehicleNumber(jsonObject.getString("VEHICLE_NUMBER"));
                    criticalList.setVehicleDesc(jsonObject.getString("VEHICLE_DESCRIPTION"));
                    criticalList.setState(jsonObject.getString("STATE"));
                    // The expiration date stays the raw string from the response, so any
                    // formatting is left to the caller.
                    criticalList.setExpirationDate(jsonObject.getString("EXPIRATION_DATE"));
                    criticalList.setHttp(jsonObject.getString("HTTP"));
                    criticalAlertsPlateList.add(criticalList);

                }
            }
            else {
                Toast.makeText(ctx, "My Alerts "+statusDescription, Toast.LENGTH_LONG).show();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return criticalAlertsPlateList;
    }

    /**
     * Delayed-order rows add ORDER_DATE to the common driver and vehicle fields.
     */
    public static ArrayList<CriticalAlertsDetailModel> getResponseDelayedOrders(String response, Context ctx){


        try {
            JSONObject jsonObj = new JSONObject(response);
            JSONObject jResponse=jsonObj.getJSONObject("RESPONSE");
            String statusDescription=jResponse.getJSONObject("PROCESS_STATUS").getString("STATUS_DESCRIPTION");
            if(statusDescription.equals("Success")) {
                criticalAlertsDelayOrderList = new ArrayList<>();
                JSONObject jsonResponse = new JSONObject(response);
                JSONArray jsonArray = jsonResponse.getJSONObject("RESPONSE").getJSONArray("ALERT_DETAIL");
                for (int i = 0; i < jsonArray.length(); i++) {
                    CriticalAlertsDetailModel criticalList = new CriticalAlertsDetailModel();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    criticalList.setDriverName(jsonObject.getString("DRIVER_NAME"));
                    criticalList.setDriverEmail(jsonObject.getString("DRIVER_EMAIL"));
                    criticalList.setVehicleNumber(jsonObject.getString("VEHICLE_NUMBER"));
                    criticalList.setVehicleDesc(jsonObject.getString("VEHICLE_DESCRIPTION"));
                    criticalList.setOrderDate(jsonObject.getString("ORDER_DATE"));
                    criticalList.setHttp(jsonObject.getString("HTTP"));
                    criticalAlertsDelayOrderList.add(criticalList);

                }
            }
            else {
                Toast.makeText(ctx, "My Alerts "+statusDescription, Toast.LENGTH_LONG).show();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return criticalAlertsDelayOrderList;
    }

    /**
     * Overdue-rental rows add DAYS_OVERDUE. Unlike the other alert parsers, this one never returns
     * a stale list from an earlier call.
     */
    public static ArrayList<CriticalAlertsDetailModel> getResponseOverdueRentals(String response , Context ctx){


        // The field is reset before parsing. A failed parse or a non-"Success" status therefore
        // returns an empty list rather than the previous result or null.
        criticalAlertsOverDueList = new ArrayList<>();
        try {
            JSONObject jsonObj = new JSONObject(response);
            JSONObject jResponse=jsonObj.getJSONObject("RESPONSE");
            String statusDescription=jResponse.getJSONObject("PROCESS_STATUS").getString("STATUS_DESCRIPTION");
            if(statusDescription.equals("Success")) {
                // On success the list is replaced again, so rows are only ever the ones read from
                // this response.
                criticalAlertsOverDueList = new ArrayList<>();
                JSONObject jsonResponse = new JSONObject(response);
                JSONArray jsonArray = jsonResponse.getJSONObject("RESPONSE").getJSONArray("ALERT_DETAIL");
                for (int i = 0; i < jsonArray.length(); i++) {
                    CriticalAlertsDetailModel criticalList = new CriticalAlertsDetailModel();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    criticalList.setDriverName(jsonObject.getString("DRIVER_NAME"));
                    criticalList.setDriverEmail(jsonObject.getString("DRIVER_EMAIL"));
                    criticalList.setVehicleNumber(jsonObject.getString("VEHICLE_NUMBER"));
                    criticalList.setVehicleDesc(jsonObject.getString("VEHICLE_DESCRIPTION"));
                    criticalList.setDaysOverdue(jsonObject.getString("DAYS_OVERDUE"));
                    criticalList.setHttp(jsonObject.getString("HTTP"));
                    criticalAlertsOverDueList.add(criticalList);

                }
            }
            else {
                Toast.makeText(ctx, "My Alerts "+statusDescription, Toast.LENGTH_LONG).show();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return criticalAlertsOverDueList;
    }

    /**
     * Reads pending order approvals, one row per order, with driver, vehicle, date and number.
     */
    public static ArrayList<OrderApprovalsListModel> getResponseForOrderApprovals(String response , Context ctx){


        try {
            JSONObject jsonObj = new JSONObject(response);
            JSONObject jResponse=jsonObj.getJSONObject("RESPONSE");
            String statusDescription=jResponse.getJSONObject("PROCESS_STATUS").getString("STATUS_DESCRIPTION");
            if(statusDescription.equals("Success")) {
                orderApprovalsList = new ArrayList<>();
                // The rows sit one level deeper than the alert lists, under
                // RESPONSE.ORDER_APPROVALS.ORDER, and they are read from jResponse without parsing
                // the string again.
                JSONObject jOrderApprovals=jResponse.getJSONObject("ORDER_APPROVALS");
                JSONArray jsonArray = jOrderApprovals.getJSONArray("ORDER");
                for (int i = 0; i < jsonArray.length(); i++) {
                    OrderApprovalsListModel orderApproval = new OrderApprovalsListModel();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    orderApproval.setDriverName(jsonObject.getString("DRIVER_NAME"));
                    orderApproval.setVehicleDescription(jsonObject.getString("VEHICLE_DESCRIPTION"));
                    orderApproval.setOrderDate(jsonObject.getString("ORDER_DATE"));
                    orderApproval.setOrderNumber(jsonObject.getString("ORDER_NUMBER"));
                    orderApprovalsList.add(orderApproval);

                }
            }

            else {
                Toast.makeText(ctx, "My Alerts "+statusDescription, Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderApprovalsList;
    }

    /**
     * Builds one order's approval detail. It fills order fields, the OPTION list, driver-paid
     * options, totals and the approve/decline links and message.
     */
    public static OrderApprovalsDetailModel getResponseForOrderApprovalsDetail(String response , Context ctx){

        // Both option lists are new for each call and are handed to the model. Nothing is shared
        // with earlier results.
        ArrayList<OrderApprovalOptionsListModel> optionList = new ArrayList<OrderApprovalOptionsListModel>();
        ArrayList<OrderApprovalOptionsListModel> driverOptionList = new ArrayList<OrderApprovalOptionsListModel>();
        JSONObject jResponse;
        try {
            JSONObject jsonObj = new JSONObject(response);
            jResponse = jsonObj.getJSONObject("RESPONSE");
            String statusDescription = jResponse.getJSONObject("PROCESS_STATUS").getString("STATUS_DESCRIPTION");
            if(statusDescription.equals("Success")) {
               // The new detail model is stored before its fields are filled. An exception part
               // way through leaves a partly filled model in the field, and that is what gets
               // returned.
               orderApprovalsDetail = new OrderApprovalsDetailModel();
               orderApprovalsDetail.setOrderNumber(jResponse.getString("ORDER_NUMBER"));
               orderApprovalsDetail.setOrderDate(jResponse.getString("ORDER_DATE"));
               orderApprovalsDetail.setVehicleDescription(jResponse.getString("VEHICLE_DESCRIPTION"));
               orderApprovalsDetail.setDriverName(jResponse.getString("DRIVER_NAME"));
               orderApprovalsDetail.setInvoiceTotal(jResponse.getString("INVOICE_TOTAL"));
                orderApprovalsDetail.setOptionCount(jResponse.getString("OPTION_COUNT"));
                // OPTION must be an array here. Unlike DRIVER_OPTION, there is no single-object
                // case, and OPTION_COUNT is stored but not checked against the array length.
                JSONArray jsonArray = jResponse.getJSONArray("OPTION");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    OrderApprovalOptionsListModel option = new OrderApprovalOptionsListModel();
                    option.setOptionCode(jsonObject.getString("OPTION_CODE"));
                    option.setOptionDescription(jsonObject.getString("OPTION_DESC"));
                    optionList.add(option);
                }
                orderApprovalsDetail.setOptionList(optionList);
                // The count is stored as its raw string, and the branches below re-read it with
                // getInt. A numeric string such as "2" converts, while a non-numeric one throws.
                orderApprovalsDetail.setDriverOptionCount(jResponse.getString("DRIVER_OPTION_COUNT"));
                // DRIVER_OPTION is a single object when the count is 1, otherwise an array
                if(jResponse.getInt("DRIVER_OPTION_COUNT")>0) {
                    // Example: with a count of 1 and DRIVER_OPTION =
                    // {"DRIVER_OPTION_CODE":"A","DRIVER_OPTION_DESC":"B"}, the list gets one entry
                    // ("A","B"), and the model's own code and description also become "A" and "B".
                    if(jResponse.getInt("DRIVER_OPTION_COUNT")==1) {
                        JSONObject jsonObject = jResponse.getJSONObject("DRIVER_OPTION");
                        // The single driver-option code and description on the model are set only
                        // in this branch. With two or more options, those fields stay unset.
                        orderApprovalsDetail.setDriverOptionCode(jsonObject.getString("DRIVER_OPTION_CODE"));
                        orderApprovalsDetail.setDriverOptionDesc(jsonObject.getString("DRIVER_OPTION_DESC"));
                        OrderApprovalOptionsListModel driverOption = new OrderApprovalOptionsListModel();
                        driverOption.setOptionCode(jsonObject.getString("DRIVER_OPTION_CODE"));
                        driverOption.setOptionDescription(jsonObject.getString("DRIVER_OPTION_DESC"));
                        driverOptionList.add(driverOption);
                    } else if(jResponse.getInt("DRIVER_OPTION_COUNT")>1){
                        JSONArray driverOptionArray = jResponse.getJSONArray("DRIVER_OPTION");
                        // The loop follows the array's length, not DRIVER_OPTION_COUNT. A count of
                        // 2 with three array elements yields three entries.
                        for (int j = 0; j < driverOptionArray.length(); j++) {
                        JSONObject jsonObject = driverOptionArray.getJSONObject(j);
                        OrderApprovalOptionsListModel driverOption = new OrderApprovalOptionsListModel();
                        driverOption.setOptionCode(jsonObject.getString("DRIVER_OPTION_CODE"));
                        driverOption.setOptionDescription(jsonObject.getString("DRIVER_OPTION_DESC"));
                        driverOptionList.add(driverOption);
                        }
                    }

                    // The driver-paid list is attached only when the count is above zero. With a
                    // count of 0, the model's list is never set by this method.
                    orderApprovalsDetail.setDriverPaidOptionList(driverOptionList);
               }
                // These keys are read whatever the driver-option count is, so each must be present
                // for the model to be complete.
                orderApprovalsDetail.setDriverPaidInvoiceTotal(jResponse.getString("DRIVER_PAID_INVOICE_TOTAL"));
                orderApprovalsDetail.setApproveDecline(jResponse.getString("APPROVE_DECLINE"));
                orderApprovalsDetail.setApproveHttp(jResponse.getString("APPROVE_HTTP"));
                orderApprovalsDetail.setDeclineHttp(jResponse.getString("DECLINE_HTTP"));
                orderApprovalsDetail.setApproveDeclineHttp(jResponse.getString("APPROVE_DECLINE_HTTP"));
                orderApprovalsDetail.setApproveDeclineMsg(jResponse.getString("APPROVE_DECLINE_MSG"));
            }

            else {
                Toast.makeText(ctx, "My Alerts "+statusDescription, Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderApprovalsDetail;
    }

    /**
     * Reads pending maintenance purchase orders from RESPONSE.MAINTENANCE_APPROVALS.MAINT_PO, one
     * row per voucher.
     */
    public static ArrayList<MaintenanceApprovalsListModel> getResponseForMaintenanceApprovals(String response , Context ctx){


        try {
            JSONObject jsonObj = new JSONObject(response);
            JSONObject jResponse=jsonObj.getJSONObject("RESPONSE");
            String statusDescription=jResponse.getJSONObject("PROCESS_STATUS").getString("STATUS_DESCRIPTION");
            if(statusDescription.equals("Success")) {
                maintApprovalsList = new ArrayList<MaintenanceApprovalsListModel>();
                JSONObject jMaintApprovals=jResponse.getJSONObject("MAINTENANCE_APPROVALS");
                JSONArray jsonArray = jMaintApprovals.getJSONArray("MAINT_PO");
                for (int i = 0; i < jsonArray.length(); i++) {
                    MaintenanceApprovalsListModel maintApproval = new MaintenanceApprovalsListModel();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    maintApproval.setDriverName(jsonObject.getString("DRIVER_NAME"));
                    maintApproval.setVehicleDesc(jsonObject.getString("VEHICLE_DESCRIPTION"));
                    maintApproval.setMaintDate(jsonObject.getString("MAINT_DATE"));
                    maintApproval.setVehicleNumber(jsonObject.getString("VEHICLE_NUMBER"));
                    maintApproval.setVoucher(jsonObject.getString("VOUCHER"));
                    // isNull is true when URL is absent and when it holds JSON null. In both cases
                    // the row keeps no url, instead of getString throwing and ending the parse.
                    if(!jsonObject.isNull("URL")){
                     maintApproval.setUrl(jsonObject.getString("URL"));
                    }
                    maintApprovalsList.add(maintApproval);

                }
            }

            else {
                Toast.makeText(ctx, "My Alerts "+statusDescription, Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return maintApprovalsList;
    }

    /**
     * Builds one maintenance voucher's detail, including its list of transaction lines and the
     * voucher-level totals and vendor.
     */
    public static MaintenanceApprovalsDetailModel getResponseForMaintenanceApprovalsDetail(String response , Context ctx){

        // The transaction list is local to each call and becomes the model's list, so an earlier
        // result's lines are never mixed in.
        ArrayList<MaintenanceTransactionListModel> transactionList = new ArrayList<MaintenanceTransactionListModel>();
        JSONObject jResponse;
        try {
            JSONObject jsonObj = new JSONObject(response);
            jResponse = jsonObj.getJSONObject("RESPONSE");
            String statusDescription = jResponse.getJSONObject("PROCESS_STATUS").getString("STATUS_DESCRIPTION");
            if(statusDescription.equals("Success")) {
                maintDetailModel = new MaintenanceApprovalsDetailModel();
                maintDetailModel.setVehicleDescription(jResponse.getString("VEHICLE_DESCRIPTION"));
                maintDetailModel.setDriverName(jResponse.getString("DRIVER_NAME"));
                // Each array element becomes one line with its sequence, subtotal, service,
                // checkbox flag and quantity. All are kept as strings exactly as sent.
                JSONArray jsonArray = jResponse.getJSONArray("MAINTENANCE_TRANSACTION");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    MaintenanceTransactionListModel maintTranList = new MaintenanceTransactionListModel();
                    maintTranList.setSeqn(jsonObject.getString("SEQN"));
                    maintTranList.setSubTotal(jsonObject.getString("SUBTOTAL"));
                    maintTranList.setService(jsonObject.getString("SERVICE"));
                    maintTranList.setCheckBoxOff(jsonObject.getString("CHKBOXES_OFF"));
                    maintTranList.setQuantity(jsonObject.getString("QUANTITY"));
                    transactionList.add(maintTranList);
                }
                // The list is attached only after every line has been read. If a line fails, the
                // model keeps its two earlier fields and has no transaction list.
                maintDetailModel.setMaintenanceTransaction(transactionList);
                // These voucher-level keys follow the array in reading order, so a failure in the
                // transaction loop leaves all of them unset.
                maintDetailModel.setInNetwork(jResponse.getString("IN_NETWORK"));
                maintDetailModel.setOdometer(jResponse.getString("ODOMETER"));
                maintDetailModel.setVoucherDate(jResponse.getString("VOUCHER_DATE"));
                maintDetailModel.setVehicleNumber(jResponse.getString("VEHICLE_NUMBER"));
                maintDetailModel.setRecommendation(jResponse.getString("RECOMMENDATION"));
                maintDetailModel.setTotal(jResponse.getString("TOTAL"));
                maintDetailModel.setVoucher(jResponse.getString("VOUCHER"));
                maintDetailModel.setVendor(jResponse.getString("VENDOR"));
            }

            else {
                Toast.makeText(ctx, "My Alerts "+statusDescription, Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return maintDetailModel;
    }

    /**
     * Unlike the other parsers, this one returns the raw status text, including when it is not
     * "Success", and shows no Toast.
     */
    public static String getResposeApproveDecline(String response , Context ctx){

        // Starts empty so that an unparsable response or a missing status key returns "" instead
        // of null.
        String statusDescription="";
        try {
            JSONObject jsonObj = new JSONObject(response);
            JSONObject jResponse=jsonObj.getJSONObject("RESPONSE");
            // Any value is accepted, so the caller must compare it against "Success" itself.
            statusDescription=jResponse.getJSONObject("PROCESS_STATUS").getString("STATUS_DESCRIPTION");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Nothing static is written here, so each call's result depends only on its own response.
        return statusDescription;
    }

 }
