/*
 * Shows maintenance records, one per row: vendor name with city and state, service date, odometer,
 * a total line, and a nested list of the record's transaction lines. The outer getView copies each
 * line into new MaintTransDetailBean objects, hands them to a fresh MaintTransDetailAdapter on the
 * row's inner ListView, then calls setListViewHeightBasedOnChildren on that list. Both levels keep
 * their views in holders set as the row's tag. Values come from the bean at the row's position, at
 * that same index in the bean's lists.
 */
package com.belsalio.fleet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belsalio.fleet.R;
import com.belsalio.fleet.utils.BelsalioFleetUtil;
import com.belsalio.fleet.vehicledeshboard.model.MaintTransDetailBean;
import com.belsalio.fleet.vehicledeshboard.model.MaintananceInfoBean;

import java.util.ArrayList;

public class MaintInfoAdapter extends ArrayAdapter<MaintananceInfoBean> {

    private final ArrayList<MaintananceInfoBean> data;
    private final LayoutInflater inflater;
    private final Context context;

    public MaintInfoAdapter(Context context, int layoutResourceId, ArrayList<MaintananceInfoBean> data) {
        super(context, layoutResourceId, data);
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        MaintananceInfoBean maintananceInfoBean;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.maintenance_info_placeholder1, parent, false);
            holder = new ViewHolder();
            holder.rowLayout = (LinearLayout) convertView.findViewById(R.id.main_ll_placeholder1);
            holder.mip1VendorNameCityState = (TextView) convertView.findViewById(R.id.mip1_vendorname_city_state);
            holder.mip1Date = (TextView) convertView.findViewById(R.id.mip1_date);
            holder.mip1Odometer = (TextView) convertView.findViewById(R.id.mip1_odometer);
            holder.mipTxtTotal = (TextView) convertView.findViewById(R.id.mip1_txt_total);
            holder.mipList = (ListView) convertView.findViewById(R.id.listview_mip1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The stripe is set before the null check, so rows alternate even when an element is null.
        if ((position + 1) % 2 == 0) {
            holder.rowLayout.setBackgroundColor(Color.parseColor("#D3D5D3"));
        } else {
            holder.rowLayout.setBackgroundColor(Color.WHITE);
        }

        maintananceInfoBean = data.get(position);
        if (maintananceInfoBean != null) {
            // Row n reads entry n of each list in bean n, so bean n must hold at least n+1 entries
            // in every list, or get throws IndexOutOfBoundsException.
            String vendorNameCityState = maintananceInfoBean.getMiVendorName().get(position) + " " + maintananceInfoBean.getMiVendorCityState().get(position);
            holder.mip1VendorNameCityState.setText(vendorNameCityState);
            holder.mip1Date.setText(maintananceInfoBean.getMiServiceDate().get(position));
            holder.mip1Odometer.setText(maintananceInfoBean.getMiOdometer().get(position));
            // The total line is the text of R.string.total, one space, then the amount, resolved
            // through the context's resources on every bind.
            String total = context.getResources().getString(R.string.total) + " " + maintananceInfoBean.getMiTotalAmount().get(position);

            holder.mipTxtTotal.setText(total);
            // A new list and inner adapter are built on each call, including when the row is
            // recycled, so the inner list shows only this record's lines.
            ArrayList<MaintTransDetailBean> maintTransDetailBeans = new ArrayList<>();

            MaintTransDetailBean maintTransDetailBean;
            // Only amount, description and quantity are copied; an empty transaction list gives an
            // empty inner adapter.
            for (int i = 0; i < maintananceInfoBean.getMiTransDetail().get(position).size(); i++) {
                maintTransDetailBean = new MaintTransDetailBean();
                maintTransDetailBean.setTransAmount(maintananceInfoBean.getMiTransDetail().get(position).get(i).getTransAmount());
                maintTransDetailBean.setTransDesc(maintananceInfoBean.getMiTransDetail().get(position).get(i).getTransDesc());
                maintTransDetailBean.setTransQty(maintananceInfoBean.getMiTransDetail().get(position).get(i).getTransQty());
                maintTransDetailBeans.add(maintTransDetailBean);
            }
            // The layout id passed here only reaches ArrayAdapter; MaintTransDetailAdapter.getView
            // inflates maintenance_info_placeholder2 itself.
            MaintTransDetailAdapter maintTransDetailAdapter = new MaintTransDetailAdapter(context, R.layout.maintenance_info_placeholder1, maintTransDetailBeans);
            holder.mipList.setAdapter(maintTransDetailAdapter);

            // Runs after setAdapter so the method works on the adapter just attached.
            BelsalioFleetUtil.setListViewHeightBasedOnChildren(holder.mipList);
        }
        return convertView;
    }

    private static class ViewHolder {
        private LinearLayout rowLayout;
        private TextView mip1VendorNameCityState;
        private TextView mip1Date;
        private TextView mip1Odometer;
        private TextView mipTxtTotal;
        private ListView mipList;
    }

    /**
     * Binds one transaction line per row of the nested list, showing description, quantity and
     * amount. Its constructor is package-private, so it is built from within this package, here by
     * the outer getView.
     */
    public static class MaintTransDetailAdapter extends ArrayAdapter<MaintTransDetailBean> {

        private final ArrayList<MaintTransDetailBean> data;
        private final LayoutInflater inflater;
        private Context context;

        MaintTransDetailAdapter(Context context, int layoutResourceId, ArrayList<MaintTransDetailBean> data) {
            super(context, layoutResourceId, data);
            this.data = data;
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TransDetailsViewHolder holder;
            MaintTransDetailBean maintTransDetailBean;

            // Views are found once per inflated row and cached in a TransDetailsViewHolder tag; a
            // recycled row reuses them.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.maintenance_info_placeholder2, parent, false);
                holder = new TransDetailsViewHolder();

                holder.mip2Desc = (TextView) convertView.findViewById(R.id.mip2_description);
                holder.mip2Qty = (TextView) convertView.findViewById(R.id.mip2_qty);
                holder.mip2Amount = (TextView) convertView.findViewById(R.id.mip2_amount);

                convertView.setTag(holder);
            } else {
                holder = (TransDetailsViewHolder) convertView.getTag();
            }


            maintTransDetailBean = data.get(position);

            // A null bean leaves the recycled row's three texts unchanged.
            if (maintTransDetailBean != null) {

                holder.mip2Desc.setText(maintTransDetailBean.getTransDesc());
                holder.mip2Qty.setText(maintTransDetailBean.getTransQty());
                holder.mip2Amount.setText(maintTransDetailBean.getTransAmount());

            }
            return convertView;

        }


    }

    /**
     * Declared at the outer class level but used only by MaintTransDetailAdapter, which can reach
     * its private fields because both are nested in MaintInfoAdapter.
     */
    private static class TransDetailsViewHolder {
        private TextView mip2Desc;
        private TextView mip2Qty;
        private TextView mip2Amount;
    }

}
