/*
 * Shows one driver tip per row, running each tip's LABEL through lower-casing, trimming and
 * capitalizeString before setting it on the row's text view. Rows always come from
 * driver_tips_placeholder_nl; the layout id given to the constructor only reaches ArrayAdapter.
 */
package com.belsalio.fleet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belsalio.fleet.DriverTipsActivity;
import com.belsalio.fleet.R;
import com.belsalio.fleet.model.DriverTips;

import java.util.ArrayList;

public class DriverTipsAdapter extends ArrayAdapter<DriverTips.DriverTipsData> {

    private final ArrayList<DriverTips.DriverTipsData> items;
    private final LayoutInflater inflater;
    private Context context;
    private DriverTips.DriverTipsData dt;
    private DriverTipsActivity activity;

    public DriverTipsAdapter(Context context, DriverTipsActivity activity, int layoutResourceId, ArrayList<DriverTips.DriverTipsData> data) {
        super(context, layoutResourceId, data);
        this.context = context;
        this.items = data;
        this.inflater = LayoutInflater.from(context);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.driver_tips_placeholder_nl, null);
        }

        // dt holds the element bound last; the text below is read from items again at the same
        // position.
        dt = items.get(position);

        if (dt != null) {

            TextView tips = (TextView) convertView.findViewById(R.id.txt_driver_tips);

            tips.setText(capitalizeString(items.get(position).LABEL.toLowerCase().trim()));


        }

        return convertView;
    }

    /**
     * Upper-cases the first letter of the string and the first letter after each whitespace,
     * period or double quote, then inserts a space after every colon. Example: "hello. it's ok:go"
     * becomes "Hello. It's Ok: go", because the apostrophe marks its word as already started and
     * the colon does not reset it.
     */
    public static String capitalizeString(String string) {
        char[] chars = string.toLowerCase().toCharArray();
        boolean found = false;
        for (int i = 0; i < chars.length; i++) {
            if (!found && Character.isLetter(chars[i])) {
                chars[i] = Character.toUpperCase(chars[i]);
                found = true;
            } else if (Character.isWhitespace(chars[i]) || chars[i] == '.' || chars[i] == '"') {
                found = false;
            } else if (chars[i] == '\'') {
                // the letter after an apostrophe stays lower case
                if (i + 1 < chars.length) {
                    chars[i + 1] = Character.toLowerCase(chars[i + 1]);
                }
                found = true;
            }
        }

        string = String.valueOf(chars);
        // The replacement runs after casing, so "a:b" becomes "A: b", and a colon already followed
        // by a space ends up with two.
        string = string.replace(":", ": ");
        return string;
    }
}
