/*
 * Shows the full status of vehicle orders, one entry per row of the
 * new_vehicle_order_status_detail_placeholder layout. A row covers the factory order and serial
 * numbers, the ordering and ship-to dealers, the ship-to dealer's name, address, city-state-zip
 * and phone, and the priority code. It also shows a series of order, build and shipping
 * milestones, the delivery date and comments. Unlike the list adapters, it keeps no ViewHolder, so
 * every getView call looks up all of its text views again by id in the current row. Fields are
 * copied from the bean in a fixed order inside one try block, so a getter or setText that throws
 * leaves every later field showing its previous text.
 */
package com.belsalio.fleet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belsalio.fleet.R;
import com.belsalio.fleet.vehiclestatus.model.VehicleStatusDetailBean;

import java.util.ArrayList;

public class NewVehicleOrderStatusDetailAdapter extends
		ArrayAdapter<VehicleStatusDetailBean> {

	private final LayoutInflater inflater;
	private Context context;
	private final ArrayList<VehicleStatusDetailBean> data;

	/**
	 * resource is passed only to the superclass; getView always inflates the fixed detail layout.
	 */
	public NewVehicleOrderStatusDetailAdapter(Context context, int resource,
			ArrayList<VehicleStatusDetailBean> data) {
		super(context, resource, data);
		this.data = data;
		this.context = context;
		this.inflater = LayoutInflater.from(context);

	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// Inflation happens only for a missing row, and the views below are found afresh on
			// each call whether the row is new or reused.
			convertView = inflater.inflate(
					R.layout.new_vehicle_order_status_detail_placeholder, null);

		}
		
		TextView txtFactoryOrderNuber = (TextView) convertView
				.findViewById(R.id.txt_fac_ord_number);
		TextView txtSerialNumber = (TextView) convertView
				.findViewById(R.id.txt_serial_number);
		TextView txtShipToDealer = (TextView) convertView
				.findViewById(R.id.txt_ship_dealer);
		TextView txtOrderedToDealer = (TextView) convertView
				.findViewById(R.id.txt_order_dealer);
		TextView txtSTDName = (TextView) convertView
				.findViewById(R.id.txt_ship_dealer_name);
		TextView txtSTDAdd1 = (TextView) convertView
				.findViewById(R.id.txt_ship_dealer_add1);
		TextView txtSTDAdd2 = (TextView) convertView
				.findViewById(R.id.txt_ship_dealer_add2);
		TextView txtSTDCSZ = (TextView) convertView
				.findViewById(R.id.txt_ship_dealer_city_state_zip);
		TextView txtSTDPhone = (TextView) convertView
				.findViewById(R.id.txt_ship_dealer_phone);
		TextView txtPriorityCode = (TextView) convertView
				.findViewById(R.id.txt_prio_code);
		TextView txtReceivedDate = (TextView) convertView
				.findViewById(R.id.txt_received_date);
		TextView txtOrderedDate = (TextView) convertView
				.findViewById(R.id.txt_ordered_date);
		TextView txtZoneReceivedDate = (TextView) convertView
				.findViewById(R.id.txt_zone_received_date);
		TextView txtSentToPlant = (TextView) convertView
				.findViewById(R.id.txt_sent_to_plant);
		TextView txtProdSceDate = (TextView) convertView
				.findViewById(R.id.txt_prod_sched_date);
		TextView txtBuildDate = (TextView) convertView
				.findViewById(R.id.txt_build_date);
		TextView txtShipToBuildCo = (TextView) convertView
				.findViewById(R.id.txt_shipped_to_build_co);
		TextView txtAtTheBodyCo = (TextView) convertView
				.findViewById(R.id.txt_at_the_body);
		TextView txtShipFromBodyCo = (TextView) convertView
				.findViewById(R.id.txt_shipped_from_body);
		TextView txtAtTheMfq = (TextView) convertView
				.findViewById(R.id.txt_back_at_the_mpg);
		TextView txtShipToDeliveryDealer = (TextView) convertView
				.findViewById(R.id.txt_shipped_to_dealer);
		TextView txtReleasedToConvey = (TextView) convertView
				.findViewById(R.id.txt_release_to_convoy);
		TextView txtDeliveryToDealer = (TextView) convertView
				.findViewById(R.id.txt_delivery_to_dealer);
		TextView txtDeliveryDate = (TextView) convertView
				.findViewById(R.id.txt_delivery_date);
		TextView txtComments = (TextView) convertView
				.findViewById(R.id.txt_comments);
		// A null entry skips all binding, so a reused row keeps its previous content.
		VehicleStatusDetailBean vehicleStatusDetailBean = data.get(position);
		if (vehicleStatusDetailBean != null) {
				
			try {
				txtFactoryOrderNuber.setText(vehicleStatusDetailBean
						.getFactoryOrderNumber());
				txtSerialNumber.setText(vehicleStatusDetailBean
						.getSerialNumber());
				
				// Concatenating with "" turns whatever the getter returns into text before setText
				// gets it, so an object null would appear as the word "null".
				txtOrderedToDealer.setText("" + vehicleStatusDetailBean.getOrderedDealer());
				txtShipToDealer.setText("" + vehicleStatusDetailBean.getShipToDealer());
				txtSTDName.setText(vehicleStatusDetailBean.getSTDName());
				txtSTDAdd1.setText(vehicleStatusDetailBean.getSTDAddress1());
				
				// An empty or null second address line hides its view, so no blank line appears.
				// The view is shown again when a later entry has text.
				if (TextUtils.isEmpty(vehicleStatusDetailBean.getSTDAddress2())) {
					txtSTDAdd2.setVisibility(View.GONE);
				} else {
					txtSTDAdd2.setVisibility(View.VISIBLE);
					txtSTDAdd2.setText(vehicleStatusDetailBean
							.getSTDAddress2());				
				}
				
				// The parts are joined with single spaces: "City", "ST" and "12345" give "City ST
				// 12345". A null part shows as "null", and an empty part leaves a double space.
				txtSTDCSZ.setText(vehicleStatusDetailBean.getSTDCity() + " "
						+ vehicleStatusDetailBean.getSTDState() + " "
						+ vehicleStatusDetailBean.getSTDZip());
				txtSTDPhone.setText(vehicleStatusDetailBean.getSTDPhone());
				txtPriorityCode.setText(vehicleStatusDetailBean
						.getPriorityCode());
				// Milestone dates are shown exactly as the bean returns them; no formatting or
				// parsing happens here.
				txtReceivedDate.setText(vehicleStatusDetailBean
						.getBelsalioReceivedDate());
				txtOrderedDate.setText(vehicleStatusDetailBean
						.getBelsalioOrderedDate());
				txtZoneReceivedDate.setText(vehicleStatusDetailBean
						.getZoneReceivedDate());
				txtSentToPlant.setText(vehicleStatusDetailBean
						.getSentToPlant());
				txtProdSceDate.setText(vehicleStatusDetailBean
						.getProdScheDate());
				txtBuildDate.setText(vehicleStatusDetailBean.getBuildDate());
				txtShipToBuildCo.setText(vehicleStatusDetailBean
						.getShippedToBuildCo());
				txtAtTheBodyCo.setText(vehicleStatusDetailBean
						.getAtTheBodyCo());
				txtShipFromBodyCo.setText(vehicleStatusDetailBean
						.getShippedFromBodyCo());
				
				txtAtTheMfq.setText(vehicleStatusDetailBean.getBackAtTheMfq());
				txtShipToDeliveryDealer.setText(vehicleStatusDetailBean
						.getShippedToDeliveryDealer());
				txtReleasedToConvey.setText(vehicleStatusDetailBean
						.getReleaseToConvey());
				txtDeliveryToDealer.setText(vehicleStatusDetailBean
						.getDeliveryToDealer());
				txtDeliveryDate.setText(vehicleStatusDetailBean
						.getDeliveryDate());
				txtComments.setText(vehicleStatusDetailBean.getComments());				
			} catch (Exception e) {
				// After the stack trace is printed, the row is still returned with whatever fields
				// were set before the failure.
				e.printStackTrace();
			}

		}
		return convertView;
	}

	

}
