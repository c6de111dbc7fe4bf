/*
 * Binds a list of maintenance approval models to rows of a caller-given layout, showing driver
 * name, vehicle description, maintenance date and vehicle number. Tapping a row's review button
 * opens that entry's URL through an ACTION_VIEW intent. getView inflates a row only when no
 * recycled view is passed in, and keeps the row's child views in a ViewHolder stored as the view
 * tag. It then fills that holder from the model at the row's index. The list given to the
 * constructor is held both here and by the ArrayAdapter superclass.
 */
package com.belsalio.fleet.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsalio.fleet.R;
import com.belsalio.fleet.myalerts.model.MaintenanceApprovalsListModel;

import java.util.ArrayList;

public class MaintenanceApprovalsAdapter extends ArrayAdapter<MaintenanceApprovalsListModel> {

	private final Context context;
	private final LayoutInflater inflater;
	/**
	 * Layout id from the caller that getView inflates for each new row, so it must contain every
	 * view id looked up below.
	 */
	private final int resource;

	/**
	 * getView reads items from this reference by index, and the superclass uses the same list for
	 * its count.
	 */
	private final ArrayList<MaintenanceApprovalsListModel> maintenanceApprovalsModelList;

	public MaintenanceApprovalsAdapter(Context context, int resource,
			ArrayList<MaintenanceApprovalsListModel> list) {
		super(context, resource, list);
		this.context = context;
		this.resource = resource;
		this.maintenanceApprovalsModelList = list;
		inflater = LayoutInflater.from(context);
	}

	public View getView(final int index, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View rowView = convertView;
		// reuse views
		if (rowView == null) {
			rowView = inflater.inflate(resource, null);

			// now optimize it to prevent the screen from stuttering because
			// every time it scrolls, it will call this function again and
			// recreate all of the views again
			// configure view holder
			holder = new ViewHolder();
			holder.txt_driver_name = (TextView) rowView
					.findViewById(R.id.txt_driver_name);
			holder.txt_vehicle_description = (TextView) rowView
					.findViewById(R.id.txt_vehicle_description);
			holder.txt_driver_date = (TextView) rowView
					.findViewById(R.id.txt_driver_date);
			holder.txt_vehicle_number = (TextView) rowView
					.findViewById(R.id.txt_vehicle_number);
			holder.btn_review = (Button) rowView.findViewById(R.id.btn_review);

			// Storing the holder as the tag lets a recycled row, in the else branch, get its views
			// back without repeating the findViewById calls.
			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) rowView.getTag();
		}

		// A null entry skips all binding, so the row keeps whatever it was inflated or last
		// recycled with.
		if (maintenanceApprovalsModelList.get(index) != null) {

			LinearLayout ll = (LinearLayout) rowView
					.findViewById(R.id.maintenance_approvals_row_layout);
			// Row colors alternate by position: index 0 gives (0+1)%2 = 1 and a white row, index 1
			// gives 2%2 = 0 and the parsed color, and index 2 is white again.
			if ((index + 1) % 2 == 0) {
				ll.setBackgroundColor(Color.parseColor("#D3D5D3"));// odd color
			} else {
				ll.setBackgroundColor(Color.WHITE);// even color
			}

			holder.txt_driver_name.setText(maintenanceApprovalsModelList.get(
					index).getDriverName());
			holder.txt_vehicle_description.setText(maintenanceApprovalsModelList
					.get(index).getVehicleDesc());
			holder.txt_driver_date.setText(maintenanceApprovalsModelList.get(
					index).getMaintDate());
			holder.txt_vehicle_number.setText(maintenanceApprovalsModelList.get(
					index).getVehicleNumber());

			// open the review page of this item in a browser
			holder.btn_review.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0)

				{
					// The URL is read from the list when the button is clicked, not when the row
					// is bound.
					String url = maintenanceApprovalsModelList.get(index)
							.getUrl();

					Intent browserIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					context.startActivity(browserIntent);

				}
			});

		}
		return rowView;
	}

	/**
	 * Holds the child views of one inflated row; it is created once per inflation and reused for
	 * as long as the row is recycled.
	 */
	private static class ViewHolder {
		private TextView txt_driver_name;

		private TextView txt_vehicle_description;

		private TextView txt_driver_date;

		private TextView txt_vehicle_number;

		private Button btn_review;

	}
}
