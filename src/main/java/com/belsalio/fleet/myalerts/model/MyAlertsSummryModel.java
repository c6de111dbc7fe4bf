/*
 * Holds three summary totals, for maintenance, order and critical alerts, as Strings with plain
 * getters and setters. Each total is null until set and is never derived from other models;
 * whoever fills it supplies the value.
 */
package com.belsalio.fleet.myalerts.model;

public class MyAlertsSummryModel {
    private String maintenanceTotal;
    private String orderTotal;
    private String criticalTotal;

    public void setOrderTotal(String orderTotal) {
        this.orderTotal = orderTotal;
    }

    public String getOrderTotal() {
        return this.orderTotal;
    }

    public void setMaintenanceTotal(String maintenanceTotal) {
        this.maintenanceTotal = maintenanceTotal;
    }

    public String getMaintenanceTotal() {
        return this.maintenanceTotal;
    }

    public void setCriticalTotal(String criticalTotal) {
        this.criticalTotal = criticalTotal;
    }

    public String getCriticalTotal() {
        return this.criticalTotal;
    }
}
