/*
 * Holds one critical alert row as plain strings, stored exactly as set with no parsing or
 * checking. A getter returns null until its setter has run, so a row that fills only some fields
 * leaves the rest null.
 */
package com.belsalio.fleet.myalerts.model;

/**
 * One row of a critical alert category; each category fills the common fields and its own.
 */
public class CriticalAlertsDetailModel
{
    private String driverName;

    private String driverEmail;

    private String vehicleNumber;

    private String vehicleDesc;

    /**
     * Months and miles are kept as text like every field, so any arithmetic on them needs the
     * caller to parse first.
     */
    private String oilChangeMonths;

    private String oilChangeMiles;

    private String http;

    private String cardMissuse;

    private String state;

    /**
     * Dates stay unparsed, in whatever format the setter received.
     */
    private String expirationDate;

    private String orderDate;

    /**
     * A count held as text: as strings "10" sorts before "9", so compare only after parsing to a
     * number.
     */
    private String daysOverdue;

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverEmail() {
        return driverEmail;
    }

    public void setDriverEmail(String driverEmail) {
        this.driverEmail = driverEmail;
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

    public String getOilChangeMonths() {
        return oilChangeMonths;
    }

    public void setOilChangeMonths(String oilChangeMonths) {
        this.oilChangeMonths = oilChangeMonths;
    }

    public String getOilChangeMiles() {
        return oilChangeMiles;
    }

    public void setOilChangeMiles(String oilChangeMiles) {
        this.oilChangeMiles = oilChangeMiles;
    }

    public void setHttp(String http) {
        this.http = http;
    }

    public String getCardMissuse() {
        return cardMissuse;
    }

    public void setCardMissuse(String cardMissuse) {
        this.cardMissuse = cardMissuse;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getDaysOverdue() {
        return daysOverdue;
    }

    public void setDaysOverdue(String daysOverdue) {
        this.daysOverdue = daysOverdue;
    }

}
