/*
 * Holds one critical-alert list entry as three mutable String fields, each exposed by a getter and
 * setter that store and return the value with no validation.
 */
package com.belsalio.fleet.myalerts.model;

public class CriticalAlertsListModel
{
    private String alertName;

    private String alertHttp;

    /**
     * The count is kept as text, not a number, so callers must parse it themselves; like the other
     * fields it is null until set.
     */
    private String alertCount;

    public String getAlertCount(){
        return this.alertCount;
    }
    public void setAlertCount(String alertCount){
        this.alertCount = alertCount;
    }
    public String getAlertHttp() {
        return alertHttp;
    }

    public void setAlertHttp(String alertHttp) {
        this.alertHttp = alertHttp;
    }

    public String getAlertName() {
        return alertName;
    }

    public void setAlertName(String alertName) {
        this.alertName = alertName;
    }

}
