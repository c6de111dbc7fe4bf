/*
 * Lists vehicle orders in rows of the new_vehicle_order_status_row layout, showing driver name,
 * order date, description, and either a status text or a review button. The button replaces the
 * status text only when the status is exactly "REVIEW". Tapping the button starts
 * NewVehicleOrderStatusDetailActivity with the row's driver name, vehicle number and description
 * passed as string-keyed extras. Rows are recycled, and their child views are kept in a ViewHolder
 * stored as the view tag.
 */
package com.belsalio.fleet.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsalio.fleet.NewVehicleOrderStatusDetailActivity;
import com.belsalio.fleet.R;
import com.belsalio.fleet.vehiclestatus.model.VehicleBean;

import java.util.ArrayList;

public class NewVehicleOrderStatusAdapter extends ArrayAdapter<VehicleBean> {

	private final Context context;
	private final LayoutInflater inflater;
	private final ArrayList<VehicleBean> vehicles;

	/**
	 * resource is passed only to the superclass; getView always inflates the fixed row layout.
	 */
	public NewVehicleOrderStatusAdapter(Context context, int resource,
			ArrayList<VehicleBean> vehicle) {
		super(context, resource, vehicle);
		this.vehicles = vehicle;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.new_vehicle_order_status_row, null);
			holder = new ViewHolder();
			holder.driverName = (TextView) convertView.findViewById(R.id.vosph_driver_name);
			holder.date = (TextView) convertView.findViewById(R.id.vosph_vehicle_date);
			holder.desc = (TextView) convertView.findViewById(R.id.vosph_vehicle_desc);
			holder.status = (TextView) convertView.findViewById(R.id.vosph_status);
			holder.btnReview = (Button) convertView.findViewById(R.id.vosph_review);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		// The bean is fetched once per bind. A null entry leaves the recycled row as it was.
		VehicleBean vehiclebean = vehicles.get(position);
		if (vehiclebean != null) {
			
			LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.new_vehicle_order_status_row_layout);
			// Index 0 gives (0+1)%2 = 1 and a white row, and index 1 gives 2%2 = 0 and the parsed
			// color.
			if((position + 1) % 2 == 0){
				ll.setBackgroundColor(Color.parseColor("#D3D5D3"));// odd color
			} else {
				ll.setBackgroundColor(Color.WHITE);// even color
			}

			// Any exception while binding is printed. The row is then left partly filled with what
			// it showed before.
			try {
				// This is an exact, case-sensitive match, so "review" would be shown as plain
				// status text, and a null status as an empty one.
				if ("REVIEW".equals(vehiclebean.getVehicleStatus())) {
					// Both views have their visibility set on every bind, because a recycled row
					// may come from an entry in the other state.
					holder.btnReview.setVisibility(View.VISIBLE);
					holder.status.setVisibility(View.GONE);
				} else {
					holder.status.setVisibility(View.VISIBLE);
					holder.btnReview.setVisibility(View.GONE);
					holder.status.setText(vehiclebean.getVehicleStatus());
				}
				holder.driverName.setText(vehiclebean.getDriverName());
				holder.date.setText(vehiclebean.getVehicleOrderedOn());
				holder.desc.setText(vehiclebean.getVehicleDesc());

				// A fresh listener replaces the recycled row's old one; it reads
				// vehicles.get(position) when clicked, not when bound.
				holder.btnReview.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
								
						// Go to the new order status detail screen when the review button is clicked
						Intent intent = new Intent(context,  NewVehicleOrderStatusDetailActivity.class);
						
						// These literal extra keys, spaces included, must match exactly the keys
						// the detail activity reads.
						intent.putExtra("NewVehicleOrderStatusDetail driver name", 
								vehicles.get(position).getDriverName());
						intent.putExtra("NewVehicleOrderStatusDetail vehicle number", 
								vehicles.get(position).getVehicleNumber());
						intent.putExtra("NewVehicleOrderStatusDetail vehicle description", 
								vehicles.get(position).getVehicleDesc());
						
						context.startActivity(intent);
						
					}
				});
				
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		return convertView;
	}

	private static class ViewHolder {

		private TextView driverName;

		private TextView date;

		private TextView desc;

		private TextView status;

		private Button btnReview;

	}
}
