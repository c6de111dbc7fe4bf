/*
 * Turns plate-expiration alerts into list rows, showing driver name, vehicle number, vehicle
 * description, state and expiration date over a background that alternates white and light grey.
 * The private final fields are set once in the constructor. getView reuses or inflates a row from
 * the stored layout, then fills it from the alert at the same index.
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

public class CriticalAlertsPlateExpirationsAdapter extends ArrayAdapter<CriticalAlertsDetailModel> {

    private final Context context;
    private final List<CriticalAlertsDetailModel> item;
    private final int layoutView;

    /**
     * The one list goes both to ArrayAdapter, which decides which positions getView is asked for,
     * and to item, which getView indexes with those positions.
     */
    public CriticalAlertsPlateExpirationsAdapter(Context context,
                                                 int layoutResourceId, ArrayList<CriticalAlertsDetailModel> item) {

        super(context, layoutResourceId, item);

        this.context = context;
        this.item = item;
        this.layoutView = layoutResourceId;


    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {

        if (row == null) {

            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(layoutView, null);

        }
        CriticalAlertsDetailModel alert = item.get(position);

        // A null alert leaves the row as it was, so a recycled row may still show an earlier
        // alert.
        if (alert != null) {

            LinearLayout row_layout = (LinearLayout) row.findViewById(R.id.critical_alerts_plate_expirations_row_layout);

            // Grey for odd positions, white for even: position 4 gives 5 % 2 == 1, so it is white.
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

            TextView state = (TextView) row.findViewById(R.id.txt_state);
            state.setText(alert.getState());

            TextView expiration_date = (TextView) row.findViewById(R.id.txt_expiration_date);
            expiration_date.setText(alert.getExpirationDate());


        }
        return row;
    }
}
