/*
 * Binds each VehicleDashBean to a row showing driver name, vehicle number and description, with
 * alternating row backgrounds. Row views are recycled through a ViewHolder kept in the view's tag,
 * so field lookups happen only once per inflated row. Each row's select button starts the detail
 * activity and passes the three values as intent extras. The activity-switch animation is turned
 * off.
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

import androidx.appcompat.app.AppCompatActivity;

import com.belsalio.fleet.R;
import com.belsalio.fleet.VehicleDashboardActivity;
import com.belsalio.fleet.VehicleDashboardDetailActivity;
import com.belsalio.fleet.vehicledeshboard.model.VehicleDashBean;

import java.util.ArrayList;

/**
 * VehicleDashboardAdapter handles the listview in VehicleDashboardActivity
 */
public class VehicleDashboardAdapter extends ArrayAdapter<VehicleDashBean> {

	/**
	 * This is the same list the superclass holds; getView and the click handler both index it by
	 * position.
	 */
	private final ArrayList<VehicleDashBean> vehicleDashBeanArrayList;

	private final LayoutInflater inflater;

	private final AppCompatActivity activity;

	private Context context;

	/**
	 * A single field shared by all rows; each click overwrites it before starting the activity.
	 */
	private Intent intent;

	public VehicleDashboardAdapter(Context context, VehicleDashboardActivity activity, int vehicle_dashboard_place_holder, ArrayList<VehicleDashBean> vehicleDashBeanArrayList) {
		super(context, vehicle_dashboard_place_holder, vehicleDashBeanArrayList);
		this.vehicleDashBeanArrayList = vehicleDashBeanArrayList;
		this.context = context;
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		ViewHolder vh;
		if (view == null) {
			// Passing the parent with attach set to false applies the row's layout parameters
			// without adding the row to the list itself.
			view = inflater.inflate(R.layout.vehicle_dashboard_placeholder, parent, false);
			vh = new ViewHolder();
			vh.rowLayout = (LinearLayout) view.findViewById(R.id.vehicle_dashboard_row_layout);

			vh.driverNameTextView = (TextView) view.findViewById(R.id.vdd_driver_name);
			vh.vehicleNumberTextView = (TextView) view.findViewById(R.id.vdd_vehicle_number);
			vh.vehicleDescriptionTextView = (TextView) view.findViewById(R.id.vdd_vehicle_desc);

			vh.selectButton = (Button) view.findViewById(R.id.vdd_select);
			// Reuse depends on this tag, because the else branch casts it back to a ViewHolder.
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}
		// With zero-based positions, position 1 gives (1+1)%2 == 0 and a gray row, while position
		// 0 stays white. Both branches set a color because a recycled row would otherwise keep its
		// old one.
		if (((position + 1) % 2) == 0)
			vh.rowLayout.setBackgroundColor(Color.parseColor("#D3D5D3"));
		else
			vh.rowLayout.setBackgroundColor(Color.WHITE);

		final VehicleDashBean vdb = vehicleDashBeanArrayList.get(position);
		if (vdb != null) {

			vh.driverNameTextView.setText(vdb.getDriverName());
			vh.vehicleNumberTextView.setText(vdb.getVehicleNumber());
			vh.vehicleDescriptionTextView.setText(vdb.getVehicleDesc());

			// The listener is replaced on every bind, so a recycled button acts on the current
			// row's position.
			vh.selectButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					intent = new Intent(activity, VehicleDashboardDetailActivity.class);
					// The extras keys are literal strings, and the receiving activity must read
					// them with the same spelling and spacing.
					intent.putExtra("dashboard DRIVER NAME", vehicleDashBeanArrayList.get(position).getDriverName());
					intent.putExtra("dashboard vehicle number", vehicleDashBeanArrayList.get(position).getVehicleNumber());
					intent.putExtra("dashboard vehicle DESCRIPTION", vehicleDashBeanArrayList.get(position).getVehicleDesc());

					activity.startActivity(intent);
					// Zero for both animation resources suppresses the enter and exit transition.
					activity.overridePendingTransition(0, 0);
				}
			});

		}
		return view;
	}

	private static class ViewHolder {
		private LinearLayout rowLayout;

		private TextView driverNameTextView,
				vehicleNumberTextView,
				vehicleDescriptionTextView;

		private Button selectButton;
	}
}
