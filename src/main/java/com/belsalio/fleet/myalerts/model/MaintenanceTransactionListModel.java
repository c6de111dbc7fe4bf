/*
 * Represents one line of a maintenance transaction (a sequence value, service, quantity, subtotal
 * and a checkbox flag), all as plain Strings with unchecked accessors. Instances are collected in
 * the list held by MaintenanceApprovalsDetailModel.
 */
package com.belsalio.fleet.myalerts.model;

public class MaintenanceTransactionListModel {
    /**
     * Kept as text, so ordering lines by this value sorts lexically unless the caller parses it.
     */
    private String seqn;
    private String service;
    private String quantity;
    private String subTotal;
    /**
     * The checkbox state is a String, not a boolean; which strings mean checked is not defined
     * here.
     */
    private String checkBoxOff;

    public String getSeqn() {
        return this.seqn;
    }

    public void setSeqn(String seqn) {
        this.seqn = seqn;
    }

    public String getSubTotal() {
        return this.subTotal;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public String getCheckBoxOff() {
        return this.checkBoxOff;
    }

    public void setCheckBoxOff(String checkBoxOff) {
        this.checkBoxOff = checkBoxOff;
    }

    public String getService() {
        return this.service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getQuantity() {
        return this.quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
