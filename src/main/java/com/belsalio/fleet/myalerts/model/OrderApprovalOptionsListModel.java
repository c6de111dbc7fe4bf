/*
 * Pairs an option code with its description as two Strings, used for the option lists of
 * OrderApprovalsDetailModel.
 */
package com.belsalio.fleet.myalerts.model;

public class OrderApprovalOptionsListModel {
    private String optionCode;
    private String optionDescription;

    public void setOptionCode(String optionCode) {
        this.optionCode = optionCode;
    }

    public String getOptionCode() {
        return this.optionCode;
    }

    public void setOptionDescription(String optionDescription) {
        this.optionDescription = optionDescription;
    }

    public String getOptionDescription() {
        return this.optionDescription;
    }
}
