/*
 * Shows one driver tip whose title and body arrive as intent extras under the two public keys,
 * adding a space after each colon in the title. A button handler closes the screen, and onPause
 * turns off the exit animation.
 */
package com.belsalio.fleet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class DriverTipsDetailActivity extends BaseActivity {
	public static String EXTRA_KEY_DRIVER_TIPS_TITLE = "title";
	public static String EXTRA_KEY_DRIVER_TIPS_CONTENT = "content";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.driver_tips_detail_activity_layout);

		super.onCreateDrawer();

		Intent intent = getIntent();

		// getExtras is null if the caller passed no extras, so callers must always supply at least
		// one.
		String DRIVER_TIPS_TITLE = intent.getExtras().getString(EXTRA_KEY_DRIVER_TIPS_TITLE);
		String DRIVER_TIPS_CONTENT = intent.getExtras().getString(EXTRA_KEY_DRIVER_TIPS_CONTENT);

		// For example, "Tip:Brakes" becomes "Tip: Brakes"; a missing title is left null and shown
		// as empty text.
		if (DRIVER_TIPS_TITLE != null)
			DRIVER_TIPS_TITLE = DRIVER_TIPS_TITLE.replace(":", ": ");

		TextView title = (TextView) findViewById(R.id.driver_tips_detail_activity_title_text_view);
		TextView content = (TextView) findViewById(R.id.driver_tips_detail_activity_content_text_view);

		title.setText(DRIVER_TIPS_TITLE);
		content.setText(DRIVER_TIPS_CONTENT);

	}

	public void onFinishDriverTipsDetailActivity(View view) {
		finish();
	}
	
	protected void onPause() {
		super.onPause();
		// Zero resource ids remove the transition animation when this screen goes away.
		overridePendingTransition(0, 0);
	}
}
