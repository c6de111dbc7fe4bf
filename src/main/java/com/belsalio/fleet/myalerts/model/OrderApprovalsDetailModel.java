/*
 * Carries the detail of one order awaiting approval: order, vehicle and driver facts, two option
 * lists, driver-paid option data, and the values behind the approve and decline actions. Every
 * field is a plain reference that starts null and is set independently, so nothing enforces that
 * counts match list sizes or that the single driver option fields match the driver-paid list.
 * Readers should expect any field to be missing.
 */
package com.belsalio.fleet.myalerts.model;

import java.util.ArrayList;

public class OrderApprovalsDetailModel {

    private String orderNumber;

    private String orderDate;

    private String vehicleDescription;

    private String driverName;

    private String invoiceTotal;

    /**
     * A String count kept apart from optionList; it is not updated when the list changes.
     */
    private String optionCount;

    /**
     * Holds options of the order as code and description pairs.
     */
    private ArrayList<OrderApprovalOptionsListModel> optionList;

    /**
     * A second list of the same pair type, kept apart from optionList; nothing here checks overlap
     * between the two lists.
     */
    private ArrayList<OrderApprovalOptionsListModel> driverPaidOptionList;

    /**
     * Like optionCount, this is stored text and not computed from driverPaidOptionList.
     */
    private String driverOptionCount;

    /**
     * These two fields hold one code and one description on their own, separate from the entries
     * of driverPaidOptionList.
     */
    private String driverOptionCode;

    private String driverOptionDesc;

    /**
     * A separate total from invoiceTotal; no arithmetic links the two.
     */
    private String driverPaidInvoiceTotal;

    /**
     * The decision is free text; which values mean approve or decline is not defined here.
     */
    private String approveDecline;

    /**
     * Three separate action values are kept; the setters do not derive one from another, so each
     * must be set on its own.
     */
    private String approveHttp;

    private String declineHttp;

    private String approveDeclineHttp;

    /**
     * A message held next to the decision fields, with no link to them enforced here.
     */
    private String approveDeclineMsg;



    public String getOrderNumber(){
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber){
        this.orderNumber = orderNumber;
    }

    public String getOrderDate(){
        return orderDate;
    }

    public void setOrderDate(String orderDate){
        this.orderDate = orderDate;
    }

    public String getVehicleDescription(){
        return vehicleDescription;
    }

    public void setVehicleDescription(String vehicleDescription){
        this.vehicleDescription = vehicleDescription;
    }

    public String getDriverName(){
        return driverName;
    }

    public void setDriverName(String driverName){
        this.driverName = driverName;
    }

    public String getInvoiceTotal(){
        return invoiceTotal;
    }

    public void setInvoiceTotal(String invoiceTotal){
        this.invoiceTotal = invoiceTotal;
    }

    public String getOptionCount(){
        return optionCount;
    }

    public void setOptionCount(String optionCount){
        this.optionCount = optionCount;
    }

    public ArrayList<OrderApprovalOptionsListModel> getOptionList(){
        return optionList;
    }

    /**
     * Stores the given list reference itself, so later edits to that list show through
     * getOptionList.
     */
    public void setOptionList(ArrayList<OrderApprovalOptionsListModel> optionList){
        this.optionList = optionList;
    }

    public ArrayList<OrderApprovalOptionsListModel> getDriverPaidOptionList(){
        return driverPaidOptionList;
    }

    /**
     * Same sharing as setOptionList: the caller's list is kept by reference, and null is accepted.
     */
    public void setDriverPaidOptionList(ArrayList<OrderApprovalOptionsListModel> driverPaidOptionList){
        this.driverPaidOptionList = driverPaidOptionList;
    }

    public String getDriverOptionCount(){
        return this.driverOptionCount;
    }

    public void setDriverOptionCount(String driverOptionCount){
        this.driverOptionCount = driverOptionCount;
    }

    public String getDriverOptionCode() {
        return this.driverOptionCode;
    }

    public void setDriverOptionCode(String driverOptionCode) {
        this.driverOptionCode = driverOptionCode;
    }

    public String getDriverOptionDesc() {
        return this.driverOptionDesc;
    }

    public void setDriverOptionDesc(String driverOptionDesc) {
        this.driverOptionDesc = driverOptionDesc;
    }

    public String getDriverPaidInvoiceTotal() {
        return this.driverPaidInvoiceTotal;
    }

    public void setDriverPaidInvoiceTotal(String driverPaidInvoiceTotal) {
        this.driverPaidInvoiceTotal = driverPaidInvoiceTotal;
    }

    public String getApproveDecline() {
        return this.approveDecline;
    }

    public void setApproveDecline(String approveDecline) {
        this.approveDecline = approveDecline;
    }

    public String getApproveHttp() {
        return this.approveHttp;
    }

    public void setApproveHttp(String approveHttp) {
        this.approveHttp = approveHttp;
    }

    public String getDeclineHttp() {
        return this.declineHttp;
    }

    public void setDeclineHttp(String declineHttp) {
        this.declineHttp = declineHttp;
    }

    public String getApproveDeclineHttp() {
        return this.approveDeclineHttp;
    }

    public void setApproveDeclineHttp(String approveDeclineHttp) {
        this.approveDeclineHttp = approveDeclineHttp;
    }

    public String getApproveDeclineMsg() {
        return this.approveDeclineMsg;
    }

    public void setApproveDeclineMsg(String approveDeclineMsg) {
        this.approveDeclineMsg = approveDeclineMsg;
    }
}
