/*
 * Holds one order approval row as four strings, set one by one and returned unchanged, or null
 * before being set.
 */
package com.belsalio.fleet.myalerts.model;

/**
 * One order waiting for approval.
 */
public class OrderApprovalsListModel
{
    private String driverName;

    private String vehicleDescription;

    private String orderDate;

    /**
     * Held as text, so leading zeros survive and no numeric range applies.
     */
    private String orderNumber;

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getVehicleDescription() {
        return vehicleDescription;
    }

    public void setVehicleDescription(String vehicleDescription) {
        this.vehicleDescription = vehicleDescription;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

}
