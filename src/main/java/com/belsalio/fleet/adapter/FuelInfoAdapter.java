/*
 * Fills rows with fuel transactions: a date, a combined fuel type, quantity and unit cost line,
 * the merchant, and the amount, with rows striped white and light grey. A ViewHolder stored as the
 * row's tag keeps its five views, so findViewById runs only when a row is first inflated. Each
 * value is taken from the bean at the row's position, at that same index in the bean's own lists.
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
import com.belsalio.fleet.vehicledeshboard.model.FuelInfoBean;

import java.util.ArrayList;

public class FuelInfoAdapter extends ArrayAdapter<FuelInfoBean> {

    private final ArrayList<FuelInfoBean> fuelInfoBeans;
    private final LayoutInflater inflater;
    private Context context;

    public FuelInfoAdapter(Context context, int layoutResourceId, ArrayList<FuelInfoBean> fuelInfoBeans) {
        super(context, layoutResourceId, fuelInfoBeans);
        this.fuelInfoBeans = fuelInfoBeans;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        FuelInfoBean fuelInfoBean;

        if (convertView == null) {
            // Passing parent with false lets the row's layout parameters resolve against the list
            // while leaving attachment to the list view.
            convertView = inflater.inflate(R.layout.fuel_card_info_placeholder, parent, false);
            holder = new ViewHolder();
            holder.rowLayout = (LinearLayout) convertView.findViewById(R.id.fuel_info_row_layout);
            holder.dateTextView = (TextView) convertView.findViewById(R.id.fcip_date);
            holder.typeQtyUnitCostTextView = (TextView) convertView.findViewById(R.id.fcip_fueltype_qty_unitcost);
            holder.merchantInfoTextView = (TextView) convertView.findViewById(R.id.fcip_merchant);
            holder.amountTextView = (TextView) convertView.findViewById(R.id.fcip_amount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Striping happens before the null check, so even a null bean's row gets its colour;
        // position 1 gives 2 % 2 == 0 and is grey.
        if ((position + 1) % 2 == 0) {
            holder.rowLayout.setBackgroundColor(Color.parseColor("#D3D5D3"));
        } else {
            holder.rowLayout.setBackgroundColor(Color.WHITE);
        }

        fuelInfoBean = fuelInfoBeans.get(position);
        if (fuelInfoBean != null) {

            // Row n reads entry n of bean n's lists, so each bean needs at least n+1 entries in
            // each list, or get throws IndexOutOfBoundsException.
            holder.dateTextView.setText(fuelInfoBean.getFiDate().get(position));

            // Example: type "Diesel", quantity "20" and unit cost "3.50" give "Diesel 20/3.50".
            String typeQtyUnitCostStr = fuelInfoBean.getFiType().get(position) + " " + fuelInfoBean.getFiQty().get(position) + "/" + fuelInfoBean.getFiUnitCost().get(position);
            holder.typeQtyUnitCostTextView.setText(typeQtyUnitCostStr);

            holder.merchantInfoTextView.setText(fuelInfoBean.getFiMerchant().get(position));

            holder.amountTextView.setText(fuelInfoBean.getFiAmount().get(position));

        }
        return convertView;
    }

    private static class ViewHolder {
        private LinearLayout rowLayout;
        private TextView dateTextView;
        private TextView typeQtyUnitCostTextView;
        private TextView merchantInfoTextView;
        private TextView amountTextView;
    }
}
