/*
 * Holds one vehicle search result as four strings set one by one. Each getter returns what was
 * set, or null before that.
 */
package com.belsalio.fleet.vehicledeshboard.model;

/**
 * One vehicle found by a vehicle dashboard search.
 */
public class VehicleDashBean
{
    private String driverName;

    private String vehicleNumber;

    private String vehicleDesc;

    private String vehicleUrl;

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getVehicleDesc() {
        return vehicleDesc;
    }

    public void setVehicleDesc(String vehicleDesc) {
        this.vehicleDesc = vehicleDesc;
    }

    public void setVehicleUrl(String vehicleUrl) {
        this.vehicleUrl = vehicleUrl;
    }

}
