/*
 * Binds order option codes and their descriptions to rows of a caller-given layout, with row
 * backgrounds alternating by position. It keeps no ViewHolder and handles no clicks; each getView
 * call looks up its three views again by id.
 */
package com.belsalio.fleet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsalio.fleet.R;
import com.belsalio.fleet.myalerts.model.OrderApprovalOptionsListModel;

import java.util.ArrayList;

public class OrderApprovalsDetailAdapter extends ArrayAdapter<OrderApprovalOptionsListModel> {
	
	private Context context;
	private final LayoutInflater inflater;
	private final int resource;	

	private final ArrayList<OrderApprovalOptionsListModel> orderOptionsList;

	public OrderApprovalsDetailAdapter(Context context, int resource, ArrayList<OrderApprovalOptionsListModel> list_option_codes) {
		super(context, resource, list_option_codes);
		this.context = context;
		this.resource = resource;
		this.orderOptionsList = list_option_codes;
		
		this.inflater = LayoutInflater.from(context);

	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = inflater.inflate(resource, null);
		}
	
		// There is no null check here, so each entry must be non-null before getOptionCode is
		// called on it.
		OrderApprovalOptionsListModel option_model = orderOptionsList.get(position);
		
		TextView txt_option_code = (TextView) convertView.findViewById(R.id.txt_option_code);
		TextView txt_option_desc = (TextView) convertView.findViewById(R.id.txt_option_desc);
		
		LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.order_approvals_detail_row_layout);

		txt_option_code.setText(option_model.getOptionCode());
		txt_option_desc.setText(option_model.getOptionDescription());
		
		// Index 0 gives (0+1)%2 = 1 and a white row, and index 1 gives 2%2 = 0 and the parsed
		// color, so the pattern matches the approvals lists.
		if((position + 1) % 2 == 0){
			ll.setBackgroundColor(Color.parseColor("#D3D5D3"));// odd color
		} else {
			ll.setBackgroundColor(Color.WHITE);// even color
		}

		return convertView;

	}
}
