/*
 * Carries fuel data as eight single string values and seven lists of strings, with plain getters
 * and setters and no other logic. Summary values such as MPG, total cost and lifetime gallons are
 * stored as given and never computed from the lists, so a caller that changes a list must set
 * those totals itself. Nothing checks that the seven lists have equal length.
 */
package com.belsalio.fleet.vehicledeshboard.model;

import java.util.ArrayList;

public class FuelInfoBean {
	private String fiVehicleNumber,fiDriverName,fiShowFuel,fiVehicleDesc,fiFuelSummaryOdometer,fiMpg,fiLifeTimeTotalGallons,fiTotalCost;
	/**
	 * The lists start null, and each setter keeps the caller's list object rather than a copy, so
	 * later changes to that list show through the getters.
	 */
	private ArrayList<String> fiDate,fiQty,fiType,fiOdometer,fiUnitCost,fiMerchant,fiAmount;
	public String getFiLifeTimeTotalGallons() {
		return fiLifeTimeTotalGallons;
	}
	public void setFiLifeTimeTotalGallons(String fiLifeTimeTotalGallons) {
		this.fiLifeTimeTotalGallons = fiLifeTimeTotalGallons;
	}
	public String getFiMpg() {
		return fiMpg;
	}
	public void setFiMpg(String fiMpg) {
		this.fiMpg = fiMpg;
	}
	public String getFiTotalCost() {
		return fiTotalCost;
	}
	public void setFiTotalCost(String fiTotalCost) {
		this.fiTotalCost = fiTotalCost;
	}
	public String getFiFuelSummaryOdometer() {
		return fiFuelSummaryOdometer;
	}
	public void setFiFuelSummaryOdometer(String fiFuelSummaryOdometer) {
		this.fiFuelSummaryOdometer = fiFuelSummaryOdometer;
	}
	public String getFiDriverName() {
		return fiDriverName;
	}
	public void setFiDriverName(String fiDriverName) {
		this.fiDriverName = fiDriverName;
	}
	public String getFiVehicleNumber() {
		return fiVehicleNumber;
	}
	public void setFiVehicleNumber(String fiVehicleNumber) {
		this.fiVehicleNumber = fiVehicleNumber;
	}
	public String getFiVehicleDesc() {
		return fiVehicleDesc;
	}
	public void setFiVehicleDesc(String fiVehicleDesc) {
		this.fiVehicleDesc = fiVehicleDesc;
	}
	public String getFiShowFuel() {
		return fiShowFuel;
	}
	public void setFiShowFuel(String fiShowFuel) {
		this.fiShowFuel = fiShowFuel;
	}
	/**
	 * Returns the stored list itself, so adding to it changes the bean; it is null if never set.
	 */
	public ArrayList<String> getFiMerchant() {
		return fiMerchant;
	}
	public void setFiMerchant(ArrayList<String> fiMerchant) {
		this.fiMerchant = fiMerchant;
	}
	public ArrayList<String> getFiOdometer() {
		return fiOdometer;
	}
	public void setFiOdometer(ArrayList<String> fiOdometer) {
		this.fiOdometer = fiOdometer;
	}
	public ArrayList<String> getFiUnitCost() {
		return fiUnitCost;
	}
	public void setFiUnitCost(ArrayList<String> fiUnitCost) {
		this.fiUnitCost = fiUnitCost;
	}
	public ArrayList<String> getFiQty() {
		return fiQty;
	}
	public void setFiQty(ArrayList<String> fiQty) {
		this.fiQty = fiQty;
	}
	public ArrayList<String> getFiDate() {
		return fiDate;
	}
	public void setFiDate(ArrayList<String> fiDate) {
		this.fiDate = fiDate;
	}
	public ArrayList<String> getFiAmount() {
		return fiAmount;
	}
	public void setFiAmount(ArrayList<String> fiAmount) {
		this.fiAmount = fiAmount;
	}
	/**
	 * Reading the lists by one shared index works only if callers keep all seven lengths equal,
	 * since nothing here enforces it.
	 */
	public ArrayList<String> getFiType() {
		return fiType;
	}
	public void setFiType(ArrayList<String> fiType) {
		this.fiType = fiType;
	}
	
}
