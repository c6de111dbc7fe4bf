/*
 * Mutable holder for the full detail of one vehicle order, with every value a String taken as-is
 * from the response and no date or number parsing. Parser.getVehicleOrderStatusDetail creates one
 * per successful response and calls every setter once with the value of a matching key of the
 * RESPONSE object. It returns the bean as the only element of a list. A missing key makes that
 * parser return null instead, so any bean it hands out has all fields set.
 */
package com.belsalio.fleet.vehiclestatus.model;

public class VehicleStatusDetailBean {

	/**
	 * Fields down to STDPhone make up the parser's primary information group, read from keys such
	 * as VEHICLE_NUMBER, FACTORY_ORDER_NUMBER and ORDERED_DEALER.
	 */
	private String vehicleNumber;
	private String vehicleDesc;
	private String driverName;
	private String factoryOrderNumber;
	private String serialNumber;
	private String orderedDealer;
	/**
	 * Filled from the bare SHIP_TO_DEALER key. The STD fields below come from the
	 * SHIP_TO_DEALER_NAME, _ADDRESS1, _ADDRESS2, _CITY, _STATE, _ZIP and _PHONE keys.
	 */
	private String shipToDealer;
	private String STDName;
	private String STDAddress1;
	private String STDAddress2;
	private String STDCity;
	private String STDState;
	private String STDZip;
	private String STDPhone;
	/**
	 * The fields from priorityCode through buildDate form the date group, read from PRIORITY_CODE,
	 * BELSALIO_RECEIVED_DATE, BELSALIO_ORDERED_DATE, ZONE_RECEIVED_DATE, SENT_TO_PLANT,
	 * PRODUCTION_SCHEDULED_DATE and BUILD_DATE. Dates stay in whatever text form the server sends.
	 */
	private String priorityCode;
	private String belsalioReceivedDate;
	private String belsalioOrderedDate;
	private String zoneReceivedDate;
	private String sentToPlant;
	private String prodScheDate;
	private String buildDate;
	/**
	 * The fields from shippedToBuildCo through deliveryDate form the timeline group, with one
	 * String per stage in the order the parser reads them.
	 */
	private String shippedToBuildCo;
	private String atTheBodyCo;
	private String shippedFromBodyCo;
	/**
	 * Read from the BACK_AT_THE_MFG key, so the field name and the key name differ in their last
	 * letter.
	 */
	private String backAtTheMfq;
	private String shippedToDeliveryDealer;
	/**
	 * Read from the RELEASE_TO_CONVOY key, which is spelled differently from the field name.
	 */
	private String releaseToConvey;
	private String deliveryToDealer;
	private String deliveryDate;
	/**
	 * Set last by the parser, from the COMMENTS key, outside the three groups.
	 */
	private String comments;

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

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public String getFactoryOrderNumber() {
		return factoryOrderNumber;
	}

	public void setFactoryOrderNumber(String factoryOrderNumber) {
		this.factoryOrderNumber = factoryOrderNumber;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getOrderedDealer() {
		return orderedDealer;
	}

	public void setOrderedDealer(String orderedDealer) {
		this.orderedDealer = orderedDealer;
	}

	public String getShipToDealer() {
		return shipToDealer;
	}

	public void setShipToDealer(String shipToDealer) {
		this.shipToDealer = shipToDealer;
	}

	public String getSTDName() {
		return STDName;
	}

	/**
	 * Each STD setter takes a parameter whose name differs from the field only by case. The
	 * unqualified assignment therefore targets the field without needing this.
	 */
	public void setSTDName(String sTDName) {
		STDName = sTDName;
	}

	public String getSTDAddress1() {
		return STDAddress1;
	}

	public void setSTDAddress1(String sTDAddress1) {
		STDAddress1 = sTDAddress1;
	}

	public String getSTDAddress2() {
		return STDAddress2;
	}

	public void setSTDAddress2(String sTDAddress2) {
		STDAddress2 = sTDAddress2;
	}

	public String getSTDCity() {
		return STDCity;
	}

	public void setSTDCity(String sTDCity) {
		STDCity = sTDCity;
	}

	public String getSTDState() {
		return STDState;
	}

	public void setSTDState(String sTDState) {
		STDState = sTDState;
	}

	public String getSTDZip() {
		return STDZip;
	}

	public void setSTDZip(String sTDZip) {
		STDZip = sTDZip;
	}

	public String getSTDPhone() {
		return STDPhone;
	}

	public void setSTDPhone(String sTDPhone) {
		STDPhone = sTDPhone;
	}

	public String getPriorityCode() {
		return priorityCode;
	}

	public void setPriorityCode(String priorityCode) {
		this.priorityCode = priorityCode;
	}

	public String getBelsalioReceivedDate() {
		return belsalioReceivedDate;
	}

	public void setBelsalioReceivedDate(String belsalioReceivedDate) {
		this.belsalioReceivedDate = belsalioReceivedDate;
	}

	public String getBelsalioOrderedDate() {
		return belsalioOrderedDate;
	}

	public void setBelsalioOrderedDate(String belsalioOrderedDate) {
		this.belsalioOrderedDate = belsalioOrderedDate;
	}

	public String getZoneReceivedDate() {
		return zoneReceivedDate;
	}

	public void setZoneReceivedDate(String zoneReceivedDate) {
		this.zoneReceivedDate = zoneReceivedDate;
	}

	public String getSentToPlant() {
		return sentToPlant;
	}

	public void setSentToPlant(String sentToPlant) {
		this.sentToPlant = sentToPlant;
	}

	public String getProdScheDate() {
		return prodScheDate;
	}

	public void setProdScheDate(String prodScheDate) {
		this.prodScheDate = prodScheDate;
	}

	public String getBuildDate() {
		return buildDate;
	}

	public void setBuildDate(String buildDate) {
		this.buildDate = buildDate;
	}

	public String getShippedToBuildCo() {
		return shippedToBuildCo;
	}

	public void setShippedToBuildCo(String shippedToBuildCo) {
		this.shippedToBuildCo = shippedToBuildCo;
	}

	public String getAtTheBodyCo() {
		return atTheBodyCo;
	}

	public void setAtTheBodyCo(String atTheBodyCo) {
		this.atTheBodyCo = atTheBodyCo;
	}

	public String getShippedFromBodyCo() {
		return shippedFromBodyCo;
	}

	public void setShippedFromBodyCo(String shippedFromBodyCo) {
		this.shippedFromBodyCo = shippedFromBodyCo;
	}

	public String getBackAtTheMfq() {
		return backAtTheMfq;
	}

	public void setBackAtTheMfq(String backAtTheMfq) {
		this.backAtTheMfq = backAtTheMfq;
	}

	public String getShippedToDeliveryDealer() {
		return shippedToDeliveryDealer;
	}

	public void setShippedToDeliveryDealer(String shippedToDeliveryDealer) {
		this.shippedToDeliveryDealer = shippedToDeliveryDealer;
	}

	public String getReleaseToConvey() {
		return releaseToConvey;
	}

	public void setReleaseToConvey(String releaseToConvey) {
		this.releaseToConvey = releaseToConvey;
	}

	public String getDeliveryToDealer() {
		return deliveryToDealer;
	}

	public void setDeliveryToDealer(String deliveryToDealer) {
		this.deliveryToDealer = deliveryToDealer;
	}

	public String getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

}
