/*
 * Mutable holder for one row of the vehicle order list, with every value kept as a String.
 * Parser.getVehicleOrderStatus builds one per ORDER entry, or builds a single placeholder when the
 * response count is "0".
 */
package com.belsalio.fleet.vehiclestatus.model;

public class VehicleBean {

	private String vehicleNumber;
	private String vehicleDesc;
	private String driverName;
	private String vehicleOrderedOn;
	private String vehicleStatus;
	private String orderHTTP;
	/**
	 * Copied from the response's TOTAL_COUNT onto every bean of the same list. On a "0"
	 * placeholder it is the only field set, and the others stay null.
	 */
	private String totalCount;

	public String getVehicleNumber() {
		return vehicleNumber;
	}

	public void setVehicleNumber(String vehicleNumber) {
		this.vehicleNumber = vehicleNumber;
	}
	
	public String getOrderHTTP() {
		return orderHTTP;
	}

	public void setOrderHTTP(String orderHTTP) {
		this.orderHTTP = orderHTTP;
	}
	
	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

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

	public String getVehicleOrderedOn() {
		return vehicleOrderedOn;
	}

	public void setVehicleOrderedOn(String vehicleOrderedOn) {
		this.vehicleOrderedOn = vehicleOrderedOn;
	}

	public String getVehicleStatus() {
		return vehicleStatus;
	}

	public void setVehicleStatus(String vehicleStatus) {
		this.vehicleStatus = vehicleStatus;
	}

}
