/*
 * Shows neglected-maintenance alerts one per row with driver, vehicle number and description, plus
 * the months and miles values for the oil change, on alternating white and light-grey backgrounds.
 * Context, layout id and list are fixed at construction; getView inflates that layout when needed
 * and reads the alert at its position.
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

public class CriticalAlertsNeglectedMaintenanceAdapter extends ArrayAdapter<CriticalAlertsDetailModel> {

    private final Context context;
    private final List<CriticalAlertsDetailModel> item;
    private final int layoutView;

    public CriticalAlertsNeglectedMaintenanceAdapter(Context context, int layoutResourceId, ArrayList<CriticalAlertsDetailModel> item) {
        super(context, layoutResourceId, item);
        this.context = context;
        this.layoutView = layoutResourceId;
        this.item = item;

    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {

        // The recycled view arrives in row itself, so the parameter is overwritten only when the
        // list view has none to give. The new row is inflated without a parent and attached by the
        // list view.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(layoutView, null);

        }
        CriticalAlertsDetailModel alert = item.get(position);

        // With a null element the row is returned unchanged, keeping whatever a previous item left
        // in it.
        if (alert != null) {

            LinearLayout row_layout = (LinearLayout) row.findViewById(R.id.critical_alerts_neglected_maintenance_row_layout);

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

            TextView last_month = (TextView) row.findViewById(R.id.txt_last_month);
            // Both oil-change values go to setText exactly as the getters return them, with no
            // formatting here.
            last_month.setText(alert.getOilChangeMonths());

            TextView change_miles = (TextView) row.findViewById(R.id.txt_change_miles);
            change_miles.setText(alert.getOilChangeMiles());


        }
        return row;
    }
}
