/*
 * Carries the detail of one maintenance approval: vehicle, driver, voucher and vendor facts as
 * Strings, plus the line items as a list of MaintenanceTransactionListModel. Every field starts
 * null, and the setters assign values as given, so callers fill the object field by field and
 * readers must handle any field that was never set. Nothing here ties the line items to the other
 * fields; keeping them consistent is up to whoever populates the object.
 */
package com.belsalio.fleet.myalerts.model;

import java.util.ArrayList;

public class MaintenanceApprovalsDetailModel {
    private String driverName;
    private String vehicleNumber;
    private String vehicleDescription;
    private String voucher;
    private String voucherDate;
    /**
     * Odometer is stored as text, so no numeric range or format is enforced here.
     */
    private String odometer;
    private String inNetwork;
    private String recommendation;
    /**
     * The total is held as a String and is not computed from the line items' subtotals; if they
     * disagree, nothing here notices.
     */
    private String total;
    private String vendor;
    /**
     * Holds the list reference passed to the setter, not a copy, so changes made through the
     * caller's list or through the getter's result are seen by every holder of this object.
     */
    private ArrayList<MaintenanceTransactionListModel> maintenanceTransaction;

    public String getDriverName() {
        return this.driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getVehicleNumber() {
        return this.vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getVehicleDescription() {
        return this.vehicleDescription;
    }

    public void setVehicleDescription(String vehicleDescription) {
        this.vehicleDescription = vehicleDescription;
    }

    public String getVoucher() {
        return this.voucher;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }

    public String getVoucherDate() {
        return this.voucherDate;
    }

    public void setVoucherDate(String voucherDate) {
        this.voucherDate = voucherDate;
    }

    public String getOdometer() {
        return this.odometer;
    }

    public void setOdometer(String odometer) {
        this.odometer = odometer;
    }

    public String getInNetwork() {
        return this.inNetwork;
    }

    public void setInNetwork(String inNetwork) {
        this.inNetwork = inNetwork;
    }

    public String getRecommendation() {
        return this.recommendation;
    }

    public void setRecommendation(String recommendation) {
        this.recommendation = recommendation;
    }

    public String getTotal() {
        return this.total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getVendor() {
        return this.vendor;
    }

    /**
     * Passing null is accepted and later makes the getter return null rather than an empty list.
     */
    public void setMaintenanceTransaction(ArrayList<MaintenanceTransactionListModel> maintenanceTransaction) {
        this.maintenanceTransaction = maintenanceTransaction;
    }

    public ArrayList<MaintenanceTransactionListModel> getMaintenanceTransaction() {
        return this.maintenanceTransaction;
    }
}
