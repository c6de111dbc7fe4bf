/*
 * Shows a settings screen with a remember-login checkbox and the app version. The checkbox starts
 * from the stored preference and writes every change straight back through Prefs.
 */
package com.belsalio.fleet;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belsalio.fleet.utils.BelsalioFleetUtil;
import com.belsalio.fleet.utils.Prefs;

public class SettingsActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_activity_layout);
		super.onCreateDrawer();
		TextView appVersionTextView=(TextView)findViewById(R.id.settings_app_version_text_view);
		CheckBox rememberLoginCheckBox=(CheckBox) findViewById(R.id.settings_remember_login_check_box);
		rememberLoginCheckBox.setChecked(Prefs.getRememberLogin(this));
		rememberLoginCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click listener runs after the checkbox has toggled, so isChecked already
				// reports the new state.
				if(rememberLoginCheckBox.isChecked()) {
					Prefs.setRememberLogin(SettingsActivity.this, true);
				} else {
					Prefs.setRememberLogin(SettingsActivity.this, false);
				}
			}
		});
		appVersionTextView.setText(BelsalioFleetUtil.getCurrentAppVersion(this, 0));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Passing 0 for both animations turns off the transition animation.
		overridePendingTransition(0, 0);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Default back handling runs first, then the base class's onBackPressedChildActivity.
		onBackPressedChildActivity();
	}
}
