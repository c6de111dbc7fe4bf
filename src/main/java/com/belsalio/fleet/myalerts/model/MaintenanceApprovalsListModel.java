/*
 * Holds one maintenance approval row as unparsed strings, set field by field and read back
 * unchanged. maintDate keeps whatever format it was given, and each getter returns null until its
 * setter has run.
 */
package com.belsalio.fleet.myalerts.model;

/**
 * One maintenance purchase order waiting for approval.
 */
public class MaintenanceApprovalsListModel
{
    private String driverName;

    private String vehicleDesc;

    private String maintDate;

    private String vehicleNumber;

    private String voucher;

    /**
     * Kept as given; nothing here checks that it is a well-formed URL.
     */
    private String url;

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getVehicleDesc() {
        return vehicleDesc;
    }

    public void setVehicleDesc(String vehicleDesc) {
        this.vehicleDesc = vehicleDesc;
    }

    public String getMaintDate() {
        return maintDate;
    }

    public void setMaintDate(String maintDate) {
        this.maintDate = maintDate;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
