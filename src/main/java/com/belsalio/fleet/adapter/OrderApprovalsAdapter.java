/*
 * Lists pending order approvals in rows of a caller-given layout, showing driver name, vehicle
 * description and order date for the model at each position. Tapping a row's review button starts
 * OrderApprovalsDetailActivity, passing that row's order number as an extra under a single string
 * key. Rows are recycled, and their child views are cached in a ViewHolder stored as the view tag.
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

import com.belsalio.fleet.OrderApprovalsDetailActivity;
import com.belsalio.fleet.R;
import com.belsalio.fleet.myalerts.model.OrderApprovalsListModel;

import java.util.ArrayList;

public class OrderApprovalsAdapter extends ArrayAdapter<OrderApprovalsListModel> {

	private final Context context;
	private final LayoutInflater inflater;
	/**
	 * Layout id inflated for new rows, so it must contain the txt_driver_name,
	 * txt_vehicle_description, txt_date, btn_review and order_approvals_row_layout ids.
	 */
	private final int resource;

	private final ArrayList<OrderApprovalsListModel> orderApprovalsList;

	public OrderApprovalsAdapter(Context context, int resource, ArrayList<OrderApprovalsListModel> list) {
		super(context, resource, list);
		this.context = context;
		this.resource = resource;
		this.orderApprovalsList = list;
		this.inflater = LayoutInflater.from(context);

	}

	public View getView(final int position, View convertView, ViewGroup parent) {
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

			holder.txt_driver_name = (TextView) rowView.findViewById(R.id.txt_driver_name);
			holder.txt_vehicle_description = (TextView) rowView.findViewById(R.id.txt_vehicle_description);
			holder.txt_date = (TextView) rowView.findViewById(R.id.txt_date);
			holder.btn_review = (Button) rowView.findViewById(R.id.btn_review);

			// The tag carries the holder, so reused rows in the else branch skip the lookups.
			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) rowView.getTag();
		}

		// A null entry leaves the row unbound, so it shows its last recycled content.
		if (orderApprovalsList.get(position) != null) {
			
			LinearLayout ll = (LinearLayout) rowView.findViewById(R.id.order_approvals_row_layout);
			// Index 0 gives (0+1)%2 = 1 and a white row; index 1 gives 2%2 = 0 and the parsed
			// color.
			if((position + 1) % 2 == 0){
				ll.setBackgroundColor(Color.parseColor("#D3D5D3"));// odd color
			} else {
				ll.setBackgroundColor(Color.WHITE);// even color
			}
			
			holder.txt_driver_name.setText(orderApprovalsList.get(position).getDriverName());
			holder.txt_vehicle_description.setText(orderApprovalsList.get(position).getVehicleDescription());
			holder.txt_date.setText(orderApprovalsList.get(position).getOrderDate());

			// open the order approval detail screen for this order
			holder.btn_review.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0)

				{				

					Intent intent = new Intent(context, OrderApprovalsDetailActivity.class);					
					// The detail activity must read the order number under this exact key.
					intent.putExtra("OrderApprovalsDetailActivity order number", orderApprovalsList.get(position).getOrderNumber());
					context.startActivity(intent);

				}
			});

		}
		return rowView;

	}

	private static class ViewHolder {

		private TextView txt_driver_name;

		private TextView txt_vehicle_description;

		private TextView txt_date;

		private Button btn_review;

	}

}
