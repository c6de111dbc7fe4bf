/*
 * Holds nineteen driver-related values as plain strings, each behind one getter and one setter
 * that read or replace the field directly. No method checks, parses, trims or converts a value, so
 * a later read returns exactly the text a caller set, and every field stays null until its setter
 * is called. No field is linked to another, so the setters may be called in any order.
 */
package com.belsalio.fleet.vehicledeshboard.model;

public class DriverInfoBean {
	/**
	 * All nineteen fields share this one declaration and all are String, so dates, numbers and
	 * flags are kept as text; for example, any string passed as diDOB comes back unchanged, with
	 * no date check.
	 */
	private String diDriverName,diLicenseNumber,diVehicleNumber,diVehicleDesc,diDriverMisc3,diDriverMisc2,diDriverMisc1,diSelectorLevel,diEmpId,diEmail,diFax,diCellPhone,diPhone,diShowDriverInfo,diCounty,diCityStateZip,diAdd2,diAdd1,diDOB;
	/**
	 * Returns the stored text as it is; nothing here turns this value into true or false, so each
	 * caller decides what it means.
	 */
	public String getDiShowDriverInfo() {
		return diShowDriverInfo;
	}
	public void setDiShowDriverInfo(String diShowDriverInfo) {
		this.diShowDriverInfo = diShowDriverInfo;
	}
	public String getDiDriverName() {
		return diDriverName;
	}
	public void setDiDriverName(String diDriverName) {
		this.diDriverName = diDriverName;
	}
	public String getDiVehicleNumber() {
		return diVehicleNumber;
	}
	public void setDiVehicleNumber(String diVehicleNumber) {
		this.diVehicleNumber = diVehicleNumber;
	}
	public String getDiVehicleDesc() {
		return diVehicleDesc;
	}
	public void setDiVehicleDesc(String diVehicleDesc) {
		this.diVehicleDesc = diVehicleDesc;
	}
	public String getDiAdd1() {
		return diAdd1;
	}
	public void setDiAdd1(String diAdd1) {
		this.diAdd1 = diAdd1;
	}
	public String getDiAdd2() {
		return diAdd2;
	}
	public void setDiAdd2(String diAdd2) {
		this.diAdd2 = diAdd2;
	}	
	
	public String getDiCityStateZip() {
		return diCityStateZip;
	}
	public void setDiCityStateZip(String diCityStateZip) {
		this.diCityStateZip = diCityStateZip;
	}
	public String getDiCounty() {
		return diCounty;
	}
	public void setDiCounty(String diCounty) {
		this.diCounty = diCounty;
	}
	
	public String getDiPhone() {
		return diPhone;
	}
	public void setDiPhone(String diPhone) {
		this.diPhone = diPhone;
	}
	public String getDiCellPhone() {
		return diCellPhone;
	}
	public void setDiCellPhone(String diCellPhone) {
		this.diCellPhone = diCellPhone;
	}
	public String getDiFax() {
		return diFax;
	}
	public void setDiFax(String diFax) {
		this.diFax = diFax;
	}
	public String getDiEmail() {
		return diEmail;
	}
	public void setDiEmail(String diEmail) {
		this.diEmail = diEmail;
	}	
	public String getDiEmpId() {
		return diEmpId;
	}
	public void setDiEmpId(String diEmpId) {
		this.diEmpId = diEmpId;
	}
	public String getDiDOB() {
		return diDOB;
	}
	public void setDiDOB(String diDOB) {
		this.diDOB = diDOB;
	}
	public String getDiLicenseNumber() {
		return diLicenseNumber;
	}
	public void setDiLicenseNumber(String diLicenseNumber) {
		this.diLicenseNumber = diLicenseNumber;
	}
	/**
	 * Like the other fields, the selector level is text with no range check, so "3" and "03" stay
	 * two different values.
	 */
	public String getDiSelectorLevel() {
		return diSelectorLevel;
	}
	public void setDiSelectorLevel(String diSelectorLevel) {
		this.diSelectorLevel = diSelectorLevel;
	}
	/**
	 * The three misc fields are separate slots; setting one never changes the other two.
	 */
	public String getDiDriverMisc1() {
		return diDriverMisc1;
	}
	public void setDiDriverMisc1(String diDriverMisc1) {
		this.diDriverMisc1 = diDriverMisc1;
	}
	public String getDiDriverMisc2() {
		return diDriverMisc2;
	}
	public void setDiDriverMisc2(String diDriverMisc2) {
		this.diDriverMisc2 = diDriverMisc2;
	}
	public String getDiDriverMisc3() {
		return diDriverMisc3;
	}
	public void setDiDriverMisc3(String diDriverMisc3) {
		this.diDriverMisc3 = diDriverMisc3;
	}
}
