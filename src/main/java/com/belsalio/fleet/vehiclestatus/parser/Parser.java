/*
 * Turns the server's JSON text into lists of the model beans. getVehicleOrderStatus yields one
 * VehicleBean per order, and getVehicleOrderStatusDetail yields a one-element list holding a full
 * VehicleStatusDetailBean. Both methods check the raw text for "Success" before parsing and read
 * values from the RESPONSE object. Both return null when that check fails or any parsing step
 * throws, so callers must test for null before using the list.
 */
package com.belsalio.fleet.vehiclestatus.parser;

import android.util.Log;

import com.belsalio.fleet.vehiclestatus.model.VehicleBean;
import com.belsalio.fleet.vehiclestatus.model.VehicleStatusDetailBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Parser {

	/**
	 * A TOTAL_COUNT of "2" with a two-entry ORDER array gives two beans, each carrying "2". A
	 * TOTAL_COUNT of "0" gives one bean with only totalCount set, and ORDER is never read.
	 */
	public ArrayList<VehicleBean> getVehicleOrderStatus(String result) {

		Log.i("Result", result);
		ArrayList<VehicleBean> arrayList;
		String totalCount = "";

		// This is a plain substring test on the raw text, so "Success" anywhere in the body, even
		// inside a value, lets parsing go ahead.
		if (result.contains("Success")) {

			try {
				arrayList = new ArrayList<VehicleBean>();

				JSONObject response = new JSONObject(result)
						.getJSONObject("RESPONSE");

				totalCount = response.getString("TOTAL_COUNT");

				// String comparison means only the exact text "0" takes this branch. Any other
				// count, including "00", goes on to read the ORDER array.
				if (totalCount.equals("0")) {

					VehicleBean bean = new VehicleBean();
					bean.setTotalCount(totalCount);
					arrayList.add(bean);

				} else {

					JSONArray jsonArrayOrder = response.getJSONArray("ORDER");

					// The number of beans follows the ORDER array length, not TOTAL_COUNT, and an
					// empty array gives an empty list.
					for (int i = 0; i < jsonArrayOrder.length(); i++) {
						VehicleBean bean = new VehicleBean();

						bean.setDriverName(jsonArrayOrder.getJSONObject(i)
								.getString("DRIVER_NAME"));
						bean.setVehicleDesc(jsonArrayOrder.getJSONObject(i)
								.getString("VEHICLE_DESCRIPTION"));
						bean.setVehicleOrderedOn(jsonArrayOrder
								.getJSONObject(i).getString("ORDER_DATE"));
						bean.setVehicleStatus(jsonArrayOrder.getJSONObject(i)
								.getString("ORDER_STATUS"));
						bean.setVehicleNumber(jsonArrayOrder.getJSONObject(i)
								.getString("VEHICLE"));
						bean.setOrderHTTP(jsonArrayOrder.getJSONObject(i)
								.getString("ORDER_HTTP"));
						bean.setTotalCount(totalCount);

						arrayList.add(bean);
					}
				}

				return arrayList;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Reads every value from the top level of RESPONSE, not from nested objects. The group markers
	 * below only mirror the bean's field grouping.
	 */
	public ArrayList<VehicleStatusDetailBean> getVehicleOrderStatusDetail(
			String result) {

		Log.i("Result", result);
		ArrayList<VehicleStatusDetailBean> arrayList;

		if (result.contains("Success")) {

			try {
				arrayList = new ArrayList<VehicleStatusDetailBean>();
				// Exactly one bean is built, so on success the returned list always has size one.
				VehicleStatusDetailBean bean = new VehicleStatusDetailBean();

				JSONObject responseObject = new JSONObject(result)
						.getJSONObject("RESPONSE");

				// PRIMARY INFORMATION NODE

				bean.setVehicleNumber(responseObject.getString("VEHICLE_NUMBER"));
				bean.setVehicleDesc(responseObject
						.getString("VEHICLE_DESCRIPTION"));
				bean.setDriverName(responseObject.getString("DRIVER_NAME"));
				bean.setFactoryOrderNumber(responseObject
						.getString("FACTORY_ORDER_NUMBER"));
				bean.setSerialNumber(responseObject.getString("SERIAL_NUMBER"));
				bean.setOrderedDealer(responseObject
						.getString("ORDERED_DEALER"));
				bean.setShipToDealer(responseObject.getString("SHIP_TO_DEALER"));
				bean.setSTDName(responseObject.getString("SHIP_TO_DEALER_NAME"));
				bean.setSTDAddress1(responseObject
						.getString("SHIP_TO_DEALER_ADDRESS1"));
				bean.setSTDAddress2(responseObject
						.getString("SHIP_TO_DEALER_ADDRESS2"));
				bean.setSTDCity(responseObject.getString("SHIP_TO_DEALER_CITY"));
				bean.setSTDState(responseObject
						.getString("SHIP_TO_DEALER_STATE"));
				bean.setSTDZip(responseObject.getString("SHIP_TO_DEALER_ZIP"));
				bean.setSTDPhone(responseObject
						.getString("SHIP_TO_DEALER_PHONE"));

				// PRIMARY INFORMATION NODE

				// DATE INFORMATION NODE

				bean.setPriorityCode(responseObject.getString("PRIORITY_CODE"));
				bean.setBelsalioReceivedDate(responseObject
						.getString("BELSALIO_RECEIVED_DATE"));
				bean.setBelsalioOrderedDate(responseObject
						.getString("BELSALIO_ORDERED_DATE"));
				bean.setZoneReceivedDate(responseObject
						.getString("ZONE_RECEIVED_DATE"));
				bean.setSentToPlant(responseObject.getString("SENT_TO_PLANT"));
				bean.setProdScheDate(responseObject
						.getString("PRODUCTION_SCHEDULED_DATE"));
				bean.setBuildDate(responseObject.getString("BUILD_DATE"));

				// DATE INFORMATION NODE

				// TIMELINE NODE
				bean.setShippedToBuildCo(responseObject
						.getString("SHIPPED_TO_BUILD_CO"));
				bean.setAtTheBodyCo(responseObject.getString("AT_THE_BODY_CO"));
				bean.setShippedFromBodyCo(responseObject
						.getString("SHIPPED_FROM_BODY_CO"));
				bean.setBackAtTheMfq(responseObject
						.getString("BACK_AT_THE_MFG"));
				bean.setShippedToDeliveryDealer(responseObject
						.getString("SHIPPED_TO_DELIVERY_DEALER"));
				bean.setReleaseToConvey(responseObject
						.getString("RELEASE_TO_CONVOY"));
				bean.setDeliveryToDealer(responseObject
						.getString("DELIVERY_TO_DEALER"));
				bean.setDeliveryDate(responseObject.getString("DELIVERY_DATE"));

				// TIMELINE NODE

				bean.setComments(responseObject.getString("COMMENTS"));

				arrayList.add(bean);

				return arrayList;
			} catch (Exception e) {
				// As in the list parser, one missing key among the many read above voids the whole
				// result and leads to null.
				e.printStackTrace();
			}
		}
		return null;
	}

}
