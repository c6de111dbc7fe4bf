/*
 * Binds fuel alerts to list rows, writing driver name, vehicle number, vehicle description and the
 * card-misuse value into the given layout and striping rows white and light grey. getView takes
 * each alert from item, the same list handed to ArrayAdapter for its count.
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

public class CriticalAlertsFuelAdapter extends ArrayAdapter<CriticalAlertsDetailModel> {

    public Context context;
    public int layoutView;
    public List<CriticalAlertsDetailModel> item;

    /**
     * The layout must contain critical_alerts_fuel_row_layout and the four text ids. A missing id
     * makes findViewById return null, and the call that follows on it throws.
     */
    public CriticalAlertsFuelAdapter(Context context, int layoutResourceId, ArrayList<CriticalAlertsDetailModel> item) {

        super(context, layoutResourceId, item);

        this.context = context;
        this.layoutView = layoutResourceId;
        this.item = item;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        if (row == null) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(layoutView, null);
        }

        // position runs from 0 to the base adapter's count minus one, which matches item because
        // both hold one list.
        CriticalAlertsDetailModel alert = item.get(position);

        if (alert != null) {

            LinearLayout row_layout = (LinearLayout) row.findViewById(R.id.critical_alerts_fuel_row_layout);

            // Odd positions (1, 3, …) are grey and even ones white. Both branches set a colour, so
            // a recycled row never keeps its old stripe.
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

            TextView card_misuse = (TextView) row.findViewById(R.id.txt_card_misuse);
            card_misuse.setText(alert.getCardMissuse());


        }
        return row;
    }
}
