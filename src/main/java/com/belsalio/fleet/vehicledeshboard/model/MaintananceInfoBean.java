/*
 * Groups maintenance values as five strings, five string lists that start null, and a map from an
 * Integer key to lists of MaintTransDetailBean. The accessors only read or replace references, so
 * the grand total is never summed from the amount list here, and callers must keep the two in step
 * themselves.
 */
package com.belsalio.fleet.vehicledeshboard.model;

import java.util.ArrayList;
import java.util.HashMap;

public class MaintananceInfoBean {
	private String miDriverName, miVehicleNumber, miVehicleDesc, miShowMaint,
			miGrandTotal;
	private ArrayList<String> miServiceDate, miOdometer, miVendorName,
			miVendorCityState, miTotalAmount;
	/**
	 * Unlike the lists, this map starts empty rather than null, so the getter returns a usable map
	 * until a setter passes null. It has package access, so other classes in this package can
	 * reach it without the accessors, and HashMap does not keep its Integer keys in order.
	 */
	HashMap<Integer, ArrayList<MaintTransDetailBean>> miTransDetail = new HashMap<Integer, ArrayList<MaintTransDetailBean>>();
	
	public HashMap<Integer, ArrayList<MaintTransDetailBean>> getMiTransDetail() {
		return miTransDetail;
	}

	/**
	 * Replaces the whole map rather than merging, so entries in the old map are no longer held by
	 * the bean.
	 */
	public void setMiTransDetail(
			HashMap<Integer, ArrayList<MaintTransDetailBean>> miTransDetail) {
		this.miTransDetail = miTransDetail;
	}

	public String getMiDriverName() {
		return miDriverName;
	}

	public void setMiDriverName(String miDriverName) {
		this.miDriverName = miDriverName;
	}

	public String getMiVehicleNumber() {
		return miVehicleNumber;
	}

	public void setMiVehicleNumber(String miVehicleNumber) {
		this.miVehicleNumber = miVehicleNumber;
	}

	public String getMiVehicleDesc() {
		return miVehicleDesc;
	}

	public void setMiVehicleDesc(String miVehicleDesc) {
		this.miVehicleDesc = miVehicleDesc;
	}

	public String getMiShowMaint() {
		return miShowMaint;
	}

	public void setMiShowMaint(String miShowMaint) {
		this.miShowMaint = miShowMaint;
	}

	public String getMiGrandTotal() {
		return miGrandTotal;
	}

	public void setMiGrandTotal(String miGrandTotal) {
		this.miGrandTotal = miGrandTotal;
	}

	public ArrayList<String> getMiOdometer() {
		return miOdometer;
	}

	public void setMiOdometer(ArrayList<String> miOdometer) {
		this.miOdometer = miOdometer;
	}

	public ArrayList<String> getMiVendorName() {
		return miVendorName;
	}

	public void setMiVendorName(ArrayList<String> miVendorName) {
		this.miVendorName = miVendorName;
	}

	public ArrayList<String> getMiVendorCityState() {
		return miVendorCityState;
	}

	public void setMiVendorCityState(ArrayList<String> miVendorCityState) {
		this.miVendorCityState = miVendorCityState;
	}

	public ArrayList<String> getMiTotalAmount() {
		return miTotalAmount;
	}

	public void setMiTotalAmount(ArrayList<String> miTotalAmount) {
		this.miTotalAmount = miTotalAmount;
	}

	public ArrayList<String> getMiServiceDate() {
		return miServiceDate;
	}

	public void setMiServiceDate(ArrayList<String> miServiceDate) {
		this.miServiceDate = miServiceDate;
	}
}
