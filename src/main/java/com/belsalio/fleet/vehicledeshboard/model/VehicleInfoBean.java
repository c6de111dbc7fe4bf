/*
 * Holds twenty-four vehicle-related values, all strings, each behind one getter and one setter
 * with no checks or conversion. Every field is null until set and is returned exactly as stored.
 * No value is worked out from another: months in service is not computed from the in-service date,
 * so a caller that sets an in-service date a year back must also set the months field, say to
 * "12", or the two will disagree.
 */
package com.belsalio.fleet.vehicledeshboard.model;

public class VehicleInfoBean {
	/**
	 * One declaration covers all twenty-four fields, and a new field here needs its own accessor
	 * pair. Dates, odometer readings and counts are all text, so "0500" and "500" remain different
	 * values.
	 */
	private String viVehicleNumber,viVehicleDesc,viDriverName,viAccount,viCenter,viClientVehicle,viBillingSort,viVIN
	,viStatus,viCategory,viExteriorColor,viClientUse1,viClientUse2,viClientUse3,viClientUse4,viClientUse5,viLicencePlate
	,viSticker,viInServiceDate,viMonthsInService,viReportedOdometer,viOutServiceDate,viHTTP, viMessage;

	public String getViDriverName() {
		return viDriverName;
	}

	public void setViDriverName(String viDriverName) {
		this.viDriverName = viDriverName;
	}

	public String getViVehicleNumber() {
		return viVehicleNumber;
	}

	public void setViVehicleNumber(String viVehicleNumber) {
		this.viVehicleNumber = viVehicleNumber;
	}

	public String getViVehicleDesc() {
		return viVehicleDesc;
	}

	public void setViVehicleDesc(String viVehicleDesc) {
		this.viVehicleDesc = viVehicleDesc;
	}
	public String getViAccount() {
		return viAccount;
	}

	public void setViAccount(String viAccount) {
		this.viAccount = viAccount;
	}

	public String getViCenter() {
		return viCenter;
	}

	public void setViCenter(String viCenter) {
		this.viCenter = viCenter;
	}

	public String getViClientVehicle() {
		return viClientVehicle;
	}

	public void setViClientVehicle(String viClientVehicle) {
		this.viClientVehicle = viClientVehicle;
	}

	public String getViBillingSort() {
		return viBillingSort;
	}

	public void setViBillingSort(String viBillingSort) {
		this.viBillingSort = viBillingSort;
	}

	/**
	 * The VIN is stored without any length or character check.
	 */
	public String getViVIN() {
		return viVIN;
	}

	public void setViVIN(String viVIN) {
		this.viVIN = viVIN;
	}

	public String getViStatus() {
		return viStatus;
	}

	public void setViStatus(String viStatus) {
		this.viStatus = viStatus;
	}

	public String getViCategory() {
		return viCategory;
	}

	public void setViCategory(String viCategory) {
		this.viCategory = viCategory;
	}

	public String getViExteriorColor() {
		return viExteriorColor;
	}

	public void setViExteriorColor(String viExteriorColor) {
		this.viExteriorColor = viExteriorColor;
	}

	public String getViClientUse1() {
		return viClientUse1;
	}

	public void setViClientUse1(String viClientUse1) {
		this.viClientUse1 = viClientUse1;
	}

	public String getViClientUse2() {
		return viClientUse2;
	}

	public void setViClientUse2(String viClientUse2) {
		this.viClientUse2 = viClientUse2;
	}

	public String getViClientUse3() {
		return viClientUse3;
	}

	public void setViClientUse3(String viClientUse3) {
		this.viClientUse3 = viClientUse3;
	}

	public String getViClientUse4() {
		return viClientUse4;
	}

	public void setViClientUse4(String viClientUse4) {
		this.viClientUse4 = viClientUse4;
	}

	/**
	 * The five client-use fields are independent slots; writing one leaves the other four
	 * unchanged.
	 */
	public String getViClientUse5() {
		return viClientUse5;
	}

	public void setViClientUse5(String viClientUse5) {
		this.viClientUse5 = viClientUse5;
	}

	public String getViLicencePlate() {
		return viLicencePlate;
	}

	public void setViLicencePlate(String viLicencePlate) {
		this.viLicencePlate = viLicencePlate;
	}

	public String getViSticker() {
		return viSticker;
	}

	public void setViSticker(String viSticker) {
		this.viSticker = viSticker;
	}

	public String getViInServiceDate() {
		return viInServiceDate;
	}

	public void setViInServiceDate(String viInServiceDate) {
		this.viInServiceDate = viInServiceDate;
	}

	public String getViMonthsInService() {
		return viMonthsInService;
	}

	public void setViMonthsInService(String viMonthsInService) {
		this.viMonthsInService = viMonthsInService;
	}

	/**
	 * The reported odometer is text, so no numeric comparison or sum happens here.
	 */
	public String getViReportedOdometer() {
		return viReportedOdometer;
	}

	public void setViReportedOdometer(String viReportedOdometer) {
		this.viReportedOdometer = viReportedOdometer;
	}

	public String getViOutServiceDate() {
		return viOutServiceDate;
	}

	public void setViOutServiceDate(String viOutServiceDate) {
		this.viOutServiceDate = viOutServiceDate;
	}

	/**
	 * Like every other field, the HTTP value is only what a caller set; the bean never fills it or
	 * the message field by itself.
	 */
	public String getViHTTP() {
		return viHTTP;
	}

	public void setViHTTP(String viHTTP) {
		this.viHTTP = viHTTP;
	}
	
	public String getViMessage() {
		return viMessage;
	}

	public void setViMessage(String viMessage) {
		this.viMessage = viMessage;
	}
}
