/*
 * Lists the FAQ categories from the shared static BelsalioFleetUtil.faq in a list that lays out
 * all its rows. A tap starts FAQDetailActivity with the FAQ_IMAGE entry at the tapped position
 * under EXTRA_KEY_FAQ_TITLE. When faq is null there is nothing to list, so the screen runs
 * onBackPressedChildActivity at once instead of showing an empty list.
 */
package com.belsalio.fleet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.belsalio.fleet.adapter.FAQAdapter;
import com.belsalio.fleet.utils.BelsalioFleetUtil;
import com.belsalio.fleet.utils.NonScrollListView;

/**
 * Lists the FAQ categories held in BelsalioFleetUtil.faq. A tap opens the detail screen with that
 * category's key.
 */
public class FAQActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faq_activity_layout);
        super.onCreateDrawer();

        if (BelsalioFleetUtil.faq != null) {
            NonScrollListView listView = findViewById(R.id.faq_activity_non_scroll_list);
            listView.setAdapter(new FAQAdapter(this, FAQActivity.this, R.layout.faq_placeholder,
                    BelsalioFleetUtil.faq.FAQ_IMAGE));

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent iFAQDetail = new Intent(getApplicationContext(), FAQDetailActivity.class);
                    iFAQDetail.putExtra(FAQDetailActivity.EXTRA_KEY_FAQ_TITLE,
                            BelsalioFleetUtil.faq.FAQ_IMAGE.get(position));
                    startActivity(iFAQDetail);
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
        // The default back handling runs first, then the parent's child-screen back handling.
        onBackPressedChildActivity();
    }
}
