/*
 * Lists overdue-rental alerts: each row gets driver name, vehicle number, vehicle description and
 * days overdue, with a white or light-grey background by position. The list passed in serves both
 * ArrayAdapter's count and getView's lookups, so the two stay in step when that list changes.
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

public class CriticalAlertsOverdueRentalAdapter extends ArrayAdapter<CriticalAlertsDetailModel> {

    public Context context;
    public int layoutView;
    public List<CriticalAlertsDetailModel> item;

    public CriticalAlertsOverdueRentalAdapter(Context context, int layoutResourceId, ArrayList<CriticalAlertsDetailModel> item) {

        super(context, layoutResourceId, item);

        this.context = context;
        this.layoutView = layoutResourceId;
        this.item = item;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        // convertView is reused when the list view passes one back. Otherwise the layout from the
        // constructor is inflated without a parent, and the list view attaches it.
        if (row == null) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(layoutView, null);
        }

        CriticalAlertsDetailModel alert = item.get(position);

        // Nothing is bound for a null alert, and even the stripe colour is left as before.
        if (alert != null) {

            LinearLayout row_layout = (LinearLayout) row.findViewById(R.id.critical_alerts_overdue_rental_row_layout);

            // Example: the third row, position 2, gives 3 % 2 == 1 and turns white; the fourth,
            // position 3, gives 0 and turns grey.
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


            TextView days_overdue = (TextView) row.findViewById(R.id.txt_days_overdue);
            days_overdue.setText(alert.getDaysOverdue());


        }
        return row;
    }
}
