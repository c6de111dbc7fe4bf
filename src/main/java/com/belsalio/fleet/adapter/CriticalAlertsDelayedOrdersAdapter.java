/*
 * Fills each list row with one delayed-order alert: driver name, vehicle number, vehicle
 * description and order date, on a background that alternates white and light grey. The same list
 * object goes to ArrayAdapter, which sizes the list, and into item, which getView reads by
 * position.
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
import com.belsalio.fleet.myalerts.model.CriticalAlertsDetailModel;

import java.util.ArrayList;
import java.util.List;

public class CriticalAlertsDelayedOrdersAdapter extends ArrayAdapter<CriticalAlertsDetailModel> {

    public Context context;
    public int layoutView;
    public List<CriticalAlertsDetailModel> item;

    public CriticalAlertsDelayedOrdersAdapter(Context context, int layoutResourceId, ArrayList<CriticalAlertsDetailModel> item) {

        super(context, layoutResourceId, item);

        this.context = context;
        this.layoutView = layoutResourceId;
        this.item = item;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        // A row recycled by the list view is rebound as is. A layout is inflated only when none is
        // offered, and it is not attached here because the list view adds it once getView returns.
        if (row == null) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(layoutView, null);
        }

        CriticalAlertsDetailModel alert = item.get(position);

        // A null element rebinds nothing, so a recycled row keeps the texts and colour it last
        // showed.
        if (alert != null) {

            LinearLayout row_layout = (LinearLayout) row.findViewById(R.id.critical_alerts_delayed_orders_row_layout);

            // Positions start at zero, so position 1 gives (1+1)%2 == 0 and is grey, while
            // position 0 gives 1 and is white.
            if ((position + 1) % 2 == 0) {
                row_layout.setBackgroundColor(Color.parseColor("#D3D5D3"));
            } else {
                row_layout.setBackgroundColor(Color.WHITE);
            }


            TextView driver_name = (TextView) row.findViewById(R.id.txt_driver_name);
            driver_name.setText(alert.getDriverName());

            TextView vehicle_number = (TextView) row.findViewById(R.id.txt_vehicle_number);
            vehicle_number.setText(alert.getVehicleNumber());

            TextView vehicle_description = (TextView) row.findViewById(R.id.txt_vehicle_description);
            vehicle_description.setText(alert.getVehicleDesc());

            TextView order_date = (TextView) row.findViewById(R.id.txt_order_date);
            order_date.setText(alert.getOrderDate());

        }
        return row;
    }
}
