/*
 * Holds one set of three text values, quantity, description and amount, with plain accessors; the
 * amount is not derived from the quantity, so each is stored exactly as set.
 */
package com.belsalio.fleet.vehicledeshboard.model;

public class MaintTransDetailBean {
	private String transQty, transDesc, transAmount;

	public String getTransDesc() {
		return transDesc;
	}

	public void setTransDesc(String transDesc) {
		this.transDesc = transDesc;
	}

	public String getTransQty() {
		return transQty;
	}

	public void setTransQty(String transQty) {
		this.transQty = transQty;
	}
	public String getTransAmount() {
		return transAmount;
	}

	public void setTransAmount(String transAmount) {
		this.transAmount = transAmount;
	}
}
