/*
 * Lists driver tips from the static DriverTips.contentDriverTipsHash and opens
 * DriverTipsDetailActivity with the tapped tip's LABEL and CONTENT. When
 * BelsalioFleetUtil.driverTips is null, no list is built and onBackPressedChildActivity runs
 * instead.
 */
package com.belsalio.fleet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.belsalio.fleet.adapter.DriverTipsAdapter;
import com.belsalio.fleet.model.DriverTips;
import com.belsalio.fleet.utils.BelsalioFleetUtil;
import com.belsalio.fleet.utils.NonScrollListView;

import java.util.ArrayList;

public class DriverTipsActivity extends BaseActivity {
    /**
     * Filled once in onCreate. The adapter and the click handler both read it, so a position maps
     * to the same tip in each.
     */
    ArrayList<DriverTips.DriverTipsData> data = new ArrayList<>();
    DriverTipsAdapter dTAdapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driver_tips_activity_layout);
        super.onCreateDrawer();

        if (BelsalioFleetUtil.driverTips != null) {
            final NonScrollListView listView = findViewById(R.id.listview_driver_tips);
            if (DriverTips.contentDriverTipsHash.size() > 0) {
                // Copies the entries at 0 up to size-1 in order. With an empty source the list
                // shows no rows.
                for (int i = 0; i < DriverTips.contentDriverTipsHash.size(); i++) {
                    data.add(DriverTips.contentDriverTipsHash.get(i));
                }
            }

            dTAdapter = new DriverTipsAdapter(this, DriverTipsActivity.this, R.layout.driver_tips_placeholder_nl, data);
            listView.setAdapter(dTAdapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                    // The two extras carry the tapped row's label and content, read from data at
                    // the same position the adapter shows.
                    Intent iDriverTipsDetail = new Intent(getApplicationContext(), DriverTipsDetailActivity.class);
                    iDriverTipsDetail.putExtra(DriverTipsDetailActivity.EXTRA_KEY_DRIVER_TIPS_TITLE, data.get(position).LABEL);
                    iDriverTipsDetail.putExtra(DriverTipsDetailActivity.EXTRA_KEY_DRIVER_TIPS_CONTENT, data.get(position).CONTENT);
                    startActivity(iDriverTipsDetail);
                }
            });
        } else {
            onBackPressedChildActivity();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // to open activity without animation
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // onBackPressedChildActivity runs after the default back handling; onCreate makes the same
        // call when driverTips is null.
        onBackPressedChildActivity();
    }
}
