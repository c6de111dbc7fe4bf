/*
 * Turns each FAQ key string from the list into a localized section title by matching it against
 * seventeen fixed keys and setting the matching string resource on the row's title view. Rows are
 * inflated from faq_placeholder whatever layout id the constructor gets, which only reaches
 * ArrayAdapter; the activity and context are stored but getView does not use them.
 */
package com.belsalio.fleet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belsalio.fleet.FAQActivity;
import com.belsalio.fleet.R;

import java.util.ArrayList;

public class FAQAdapter extends ArrayAdapter<String> {

    private final ArrayList<String> items;
    private final LayoutInflater inflater;
    private Context context;
    private FAQActivity activity;

    public FAQAdapter(Context context, FAQActivity activity, int layoutResourceId, ArrayList<String> items) {
        super(context, layoutResourceId, items);
        this.items = items;
        this.context = context;
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated without a parent; the list view attaches it after getView
            // returns.
            convertView = inflater.inflate(R.layout.faq_placeholder, null);
        }

        String titleKey;
        // The title view is looked up on every call, because no holder is kept on the recycled
        // row.
        TextView titleTextView = convertView.findViewById(R.id.faq_title_text_view);

        titleKey = items.get(position);

        // A switch on a null String throws NullPointerException, so a null key skips it and leaves
        // the title as the recycled row had it.
        if (titleKey != null) {
            // Matching is exact and case sensitive. A key outside these cases sets nothing, so a
            // reused row keeps its previous title and a fresh one shows the layout's default text.
            switch (titleKey) {
                case "DRIVER_SERVICES":
                    titleTextView.setText(R.string.faq_list_title_driver_services);
                    break;
                case "ROADSIDE_SUPPORT":
                    titleTextView.setText(R.string.faq_list_title_roadside_support);
                    break;
                case "ACCIDENT_MANAGEMENT":
                    titleTextView.setText(R.string.faq_list_title_accident_management);
                    break;
                case "FUEL_MANAGEMENT":
                    titleTextView.setText(R.string.faq_list_title_fuel_management);
                    break;
                case "QUICK_TAG":
                    titleTextView.setText(R.string.faq_list_title_quick_tag);
                    break;
                case "SAFETY_PLUS":
                    titleTextView.setText(R.string.faq_list_title_safety_plus);
                    break;
                // This case label is spelled VIOLATION_MANAGMENT, so the key in the list must use
                // that same spelling to get the violation-management title.
                case "VIOLATION_MANAGMENT":
                    titleTextView.setText(R.string.faq_list_title_violation_management);
                    break;
                case "TELEMATICS":
                    titleTextView.setText(R.string.faq_list_title_telematics);
                    break;
                case "SAFETY_NET":
                    titleTextView.setText(R.string.faq_list_title_safety_net);
                    break;
                case "PERSONAL_MILEAGE":
                    titleTextView.setText(R.string.faq_list_title_personal_mileage);
                    break;
                case "VEHICLE_REMARKETING":
                    titleTextView.setText(R.string.faq_list_title_vehicle_remarketing);
                    break;
                case "MAINTENANCE_CONTROL":
                    titleTextView.setText(R.string.faq_list_title_maintenance_control);
                    break;
                case "PRODUCT_PERFORMANCE":
                    titleTextView.setText(R.string.faq_list_title_product_performance);
                    break;
                case "FLEET_EXCHANGE":
                    titleTextView.setText(R.string.faq_list_title_fleet_exchange);
                    break;
                case "CUSTOM_MANUAL":
                    titleTextView.setText(R.string.faq_list_title_custom_manual);
                    break;
                case "VEHICLE_TURN_IN":
                    titleTextView.setText(R.string.faq_list_title_vehicle_turn_in);
                    break;
                case "GO_GREEN_FLEET":
                    titleTextView.setText(R.string.faq_list_title_go_green_fleet);
                    break;
            }
        }

        return convertView;
    }
}
