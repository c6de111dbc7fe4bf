/*
 * Shows a fixed panel of five critical-alert categories and lets the user open the details of any
 * category that has alerts. onCreate binds the views and then calls getAlertsData. getAlertsData
 * fetches the alert list on a worker thread, stores the body in the shared response field and then
 * signals handlerGetAlertData on the main looper. The handler parses that body, turns each item's
 * count into an int, and picks a row by matching words in the item's name. It styles that row as
 * either active (count, singular or plural label, REVIEW action, click listeners) or empty.
 * onClick opens CriticalAlertsDetailActivity with the row's category code, so a row can only be
 * clicked after the handler has marked it active.
 */
package com.belsalio.fleet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belsalio.fleet.myalerts.model.CriticalAlertsListModel;
import com.belsalio.fleet.myalerts.parser.Parser;
import com.belsalio.fleet.utils.ConstantCodes;
import com.belsalio.fleet.utils.BelsalioFleetUtil;

import java.util.ArrayList;

/**
 * Implements View.OnClickListener itself, so one onClick serves every row container and action
 * label. The handler registers this activity as the listener only on rows whose count is above
 * zero.
 */
public class CriticalAlertsActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Raw body of the alert request, written by the worker thread in getAlertsData and read by the
	 * handler after the message arrives. It starts as an empty string, so the handler's null
	 * branch is reached only when the request itself yields null.
	 */
	private String response = "";
	/**
	 * Parsed alert items; null when the parser gives no list, which the handler reports with a
	 * toast.
	 */
	private ArrayList<CriticalAlertsListModel> criticalAlertsList;
	/**
	 * Integer counts parallel to criticalAlertsList: index i holds the parsed count of item i.
	 */
	private int[] alertCount;

	/**
	 * For each category there are three views: the count text, the category title whose colour
	 * changes with state, and the Vehicle/Vehicles word shown next to the count.
	 */
	private TextView txt_plate_alert_vehicle, txt_plate_vehicle_label,
			txt_plate_alert_vehicle_label, txt_maintenance_alert_vehicle,
			txt_maintenance_label, txt_maintenance_alert_vehicle_label,
			txt_fuel_alert_vehicle, txt_fuel_card_label,
			txt_fuel_alert_vehicle_label, txt_delayorder_alert_vehicle,
			txt_delayorder_vehicle_label, txt_delayorder_alert_vehicle_label,
			txt_overdue_alert_vehicle, txt_overdue_rental_label,
			txt_overdue_alert_vehicle_label;

	/**
	 * Per-category action labels. They show REVIEW with padding and a dark background when alerts
	 * exist, or NO_ALERT with no padding and a transparent background otherwise.
	 */
	private TextView txt_overdue_action, txt_delayorder_action,
			txt_fuel_action, txt_plate_action, txt_maintenance_action;
	/**
	 * Row containers. Their background switches between the light alert colour and the no-alert
	 * colour, and they only become clickable in the active state.
	 */
	private LinearLayout layout_maintenance, layout_plate, layout_fuel_card,
			layout_delay_order, layout_overdue_rental;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The findViewById calls below can only find these views once this layout has been set.
		setContentView(R.layout.critical_alerts_activity_layout);
		super.onCreateDrawer();

		// Generate controls from designer activity layout
		txt_plate_alert_vehicle = (TextView) findViewById(R.id.txt_plate_alert_vehicle);

		txt_plate_vehicle_label = (TextView) findViewById(R.id.txt_plate_vehicle_label);

		txt_plate_alert_vehicle_label = (TextView) findViewById(R.id.txt_plate_alert_vehicle_label);

		txt_maintenance_alert_vehicle = (TextView) findViewById(R.id.txt_maintenance_alert_vehicle);

		txt_maintenance_label = (TextView) findViewById(R.id.txt_maintenance_label);

		txt_maintenance_alert_vehicle_label = (TextView) findViewById(R.id.txt_maintenance_alert_vehicle_label);

		txt_fuel_alert_vehicle = (TextView) findViewById(R.id.txt_fuel_alert_vehicle);

		txt_fuel_card_label = (TextView) findViewById(R.id.txt_fuel_card_label);

		txt_fuel_alert_vehicle_label = (TextView) findViewById(R.id.txt_fuel_alert_vehicle_label);

		txt_delayorder_alert_vehicle = (TextView) findViewById(R.id.txt_delayorder_alert_vehicle);

		txt_delayorder_vehicle_label = (TextView) findViewById(R.id.txt_delayorder_vehicle_label);

		txt_delayorder_alert_vehicle_label = (TextView) findViewById(R.id.txt_delayorder_alert_vehicle_label);

		txt_overdue_alert_vehicle = (TextView) findViewById(R.id.txt_overdue_alert_vehicle);

		txt_overdue_rental_label = (TextView) findViewById(R.id.txt_overdue_rental_label);

		txt_overdue_alert_vehicle_label = (TextView) findViewById(R.id.txt_overdue_alert_vehicle_label);
		txt_overdue_action = (TextView) findViewById(R.id.txt_overdue_action);
		txt_delayorder_action = (TextView) findViewById(R.id.txt_delayorder_action);
		txt_fuel_action = (TextView) findViewById(R.id.txt_fuel_action);
		txt_plate_action = (TextView) findViewById(R.id.txt_plate_action);
		txt_maintenance_action = (TextView) findViewById(R.id.txt_maintenance_action);

		layout_maintenance = (LinearLayout) findViewById(R.id.layout_maintenance);
		layout_plate = (LinearLayout) findViewById(R.id.layout_plate);
		layout_fuel_card = (LinearLayout) findViewById(R.id.layout_fuel_card);
		layout_delay_order = (LinearLayout) findViewById(R.id.layout_delay_order);
		layout_overdue_rental = (LinearLayout) findViewById(R.id.layout_overdue_rental);

		// Called last, after every field is bound, because the handler later writes to all of
		// these views.
		this.getAlertsData();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Passing 0, 0 replaces the transition animation with none;
		// startCriticalAlertsDetailActivity does the same when opening details.
		overridePendingTransition(0, 0);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		onBackPressedChildActivity();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each category can be reached from both its row container and its action label, so two
		// ids share one case. The detail screen is not opened when the shown count text is exactly
		// "0".
		case R.id.txt_maintenance_action:
		case R.id.layout_maintenance:

			// start CriticalAlertsDetailActivity
			if (!this.txt_maintenance_alert_vehicle.getText().toString()
					.equalsIgnoreCase("0"))
				this.startCriticalAlertsDetailActivity(ConstantCodes.MAINTENANCE);
			break;
		case R.id.txt_plate_action:
		case R.id.layout_plate:

			// start CriticalAlertsDetailActivity
			if (!this.txt_plate_alert_vehicle.getText().toString()
					.equalsIgnoreCase("0"))
				this.startCriticalAlertsDetailActivity(ConstantCodes.PLATE);
			break;

		case R.id.txt_fuel_action:
		case R.id.layout_fuel_card:

			// start CriticalAlertsDetailActivity
			if (!this.txt_fuel_alert_vehicle.getText().toString()
					.equalsIgnoreCase("0"))
				this.startCriticalAlertsDetailActivity(ConstantCodes.FUEL);
			break;
		case R.id.txt_delayorder_action:
		case R.id.layout_delay_order:

			// start CriticalAlertsDetailActivity
			if (!this.txt_delayorder_alert_vehicle.getText().toString()
					.equalsIgnoreCase("0"))
				this.startCriticalAlertsDetailActivity(ConstantCodes.DELAYORDER);
			break;
		case R.id.txt_overdue_action:
		case R.id.layout_overdue_rental:

			// start CriticalAlertsDetailActivity
			if (!this.txt_overdue_alert_vehicle.getText().toString()
					.equalsIgnoreCase("0"))
				this.startCriticalAlertsDetailActivity(ConstantCodes.OVERDUE);
			break;

		}

	}

	/*
	 * Start CriticalAlertsDetailActivity passing category type
	 */
	private void startCriticalAlertsDetailActivity(String category_type) {
		// The category code goes under the key "category type", spaces included. The detail
		// activity must read that exact key to know which category was chosen.
		Intent criticalAlertsDetailActivity = new Intent(this,
				CriticalAlertsDetailActivity.class);
		criticalAlertsDetailActivity.putExtra("category type", category_type);
		startActivity(criticalAlertsDetailActivity);
		// Suppresses the opening animation, matching onPause.
		overridePendingTransition(0, 0);
	}

	/*
	 * Prepare handler to process returned result when GetAlertData returns
	 */
	private final Handler handlerGetAlertData = new Handler(
			Looper.getMainLooper()) {
		// Runs on the main thread because the handler is bound to the main looper. That is why the
		// view updates below are allowed even though the message is sent from the worker thread.
		@Override
		public void handleMessage(Message message) {
			// Dismissed first so the progress indicator goes away on every path, including both
			// error toasts.
			dismissProgress();

			if (response != null) {
				final String NO_ALERT = getResources().getString(
						R.string.no_alerts_caps);
				final String	REVIEW = getResources().getString(
						R.string.review_caps);
				// The parser gets the raw body and this activity as context. A null result falls
				// through to the toast in the else branch.
				criticalAlertsList = Parser.getResponseForCriticalList(response,
						CriticalAlertsActivity.this);

				if (criticalAlertsList != null) {
					alertCount = new int[criticalAlertsList.size()];
					// Each count string must be a plain integer: "3" becomes 3. An empty or
					// non-numeric string makes Integer.parseInt throw NumberFormatException, and
					// nothing here catches it.
					for (int i = 0; i < criticalAlertsList.size(); i++) {
						alertCount[i] = Integer.parseInt(criticalAlertsList
								.get(i).getAlertCount());
					}
					
					// With an empty list no row is touched, so every row keeps the look defined in
					// the layout.
					if (alertCount.length > 0) {
						for (int i = 0; i < criticalAlertsList.size(); i++) {
							// The category is chosen by lower-casing the alert name and testing
							// substrings in a fixed order: "neglected" maps to maintenance, then
							// come "plate", "fuel", "delayed" and "overdue". The first match wins,
							// so a name holding both "plate" and "fuel" styles only the plate row.
							// A name that matches none is skipped. If two items match the same
							// word, the later one overwrites the row set by the earlier one.
							if (criticalAlertsList.get(i).getAlertName()
									.toLowerCase().contains("neglected")) {
								// Counts above zero get the active state; zero or a negative count
								// such as -1 takes the empty branch below.
								if (alertCount[i] > 0) {
									txt_maintenance_label
											.setTextColor(getResources()
													.getColor(R.color.white));
									txt_maintenance_alert_vehicle
											.setVisibility(View.VISIBLE);
									txt_maintenance_alert_vehicle_label
											.setVisibility(View.VISIBLE);

									// The count is shown as a number. A count of exactly 1 selects
									// the singular vehicle string and any other positive count
									// selects the plural, so 1 shows "1" with vehicle and 4 shows
									// "4" with vehicles.
									txt_maintenance_alert_vehicle
											.setText(String.valueOf(alertCount[i]));

									// Condition to put either Vehicle or
									// Vehicles
									if (alertCount[i] == 1) {
										txt_maintenance_alert_vehicle_label
												.setText(getResources()
														.getString(
																R.string.vehicle));
									} else {
										txt_maintenance_alert_vehicle_label
												.setText(getResources()
														.getString(
																R.string.vehicles));
									}

									layout_maintenance
											.setBackgroundResource(R.color.alertsBackgroundLightColor);
									// The listener is registered here, not in onCreate, so the row
									// becomes clickable only when it has alerts; the empty branch
									// never registers one.
									layout_maintenance
											.setOnClickListener(CriticalAlertsActivity.this);

									// Converts 6 dp and 12 dp into pixels using the display
									// density. Adding 0.5 before the int cast rounds to the
									// nearest pixel: at density 1.5 the raw values 9.5 and 18.5
									// become 9 and 18, and at density 2.0 they are 12 and 24.
									final float scale = getResources()
											.getDisplayMetrics().density;
									int verticalPadding = (int) (6 * scale + 0.5f);
									int horizontalPadding = (int) (12 * scale + 0.5f);
									txt_maintenance_action.setPadding(
											horizontalPadding,
											verticalPadding, horizontalPadding,
											verticalPadding);
									txt_maintenance_action.setText(REVIEW);
									txt_maintenance_action
											.setOnClickListener(CriticalAlertsActivity.this);
									txt_maintenance_action
											.setTextColor(getResources()
													.getColor(R.color.white));
									txt_maintenance_action
											.setBackgroundColor(getResources()
													.getColor(R.color.alertsBackgroundDarkColor));
								} else {
									// Empty state: the count and its label are hidden with
									// INVISIBLE rather than GONE, so they keep their space and the
									// row layout does not shift.
									txt_maintenance_label
											.setTextColor(getResources()
													.getColor(R.color.defaultTextColor));
									txt_maintenance_alert_vehicle
											.setVisibility(View.INVISIBLE);
									txt_maintenance_alert_vehicle_label
											.setVisibility(View.INVISIBLE);
									layout_maintenance
											.setBackgroundResource(R.color.noAlertsBackgroundColor);

									// Padding is cleared so NO_ALERT sits flat, without the padded
									// box used around REVIEW.
									txt_maintenance_action.setPadding(0, 0, 0,
											0);
									txt_maintenance_action.setText(NO_ALERT);
									txt_maintenance_action
											.setTextColor(getResources()
													.getColor(R.color.noAlertsTextColor));
									txt_maintenance_action
											.setBackgroundColor(getResources()
													.getColor(R.color.transparent));
								}
							} else if (criticalAlertsList.get(i).getAlertName()
									.toLowerCase().contains("plate")) {
								// Plate row, styled with the same active and empty rules and the
								// same padding as the maintenance row above.
								if (alertCount[i] > 0) {
									txt_plate_vehicle_label
											.setTextColor(getResources()
													.getColor(R.color.white));
									txt_plate_alert_vehicle
											.setVisibility(View.VISIBLE);
									txt_plate_alert_vehicle_label
											.setVisibility(View.VISIBLE);

									txt_plate_alert_vehicle.setText(String
											.valueOf(alertCount[i]));

									// Condition to put either Vehicle or
									// Vehicles
									if (alertCount[i] == 1) {
										txt_plate_alert_vehicle_label
												.setText(getResources()
														.getString(
																R.string.vehicle));
									} else {
										txt_plate_alert_vehicle_label
												.setText(getResources()
														.getString(
																R.string.vehicles));
									}

									layout_plate
											.setBackgroundResource(R.color.alertsBackgroundLightColor);
									layout_plate
											.setOnClickListener(CriticalAlertsActivity.this);

									final float scale = getResources()
											.getDisplayMetrics().density;
									int verticalPadding = (int) (6 * scale + 0.5f);
									int horizontalPadding = (int) (12 * scale + 0.5f);
									txt_plate_action.setPadding(
											horizontalPadding, verticalPadding,
											horizontalPadding, verticalPadding);
									txt_plate_action.setText(REVIEW);
									txt_plate_action
											.setOnClickListener(CriticalAlertsActivity.this);
									txt_plate_action.setTextColor(getResources()
											.getColor(R.color.white));
									txt_plate_action.setBackgroundColor(getResources()
											.getColor(R.color.alertsBackgroundDarkColor));
								} else {
									txt_plate_vehicle_label
											.setTextColor(getResources()
													.getColor(R.color.defaultTextColor));
									txt_plate_alert_vehicle
											.setVisibility(View.INVISIBLE);
									txt_plate_alert_vehicle_label
											.setVisibility(View.INVISIBLE);
									layout_plate
											.setBackgroundResource(R.color.noAlertsBackgroundColor);

									txt_plate_action.setPadding(0, 0, 0, 0);
									txt_plate_action.setText(NO_ALERT);
									txt_plate_action
											.setTextColor(getResources()
													.getColor(R.color.noAlertsTextColor));
									txt_plate_action
											.setBackgroundColor(getResources()
													.getColor(R.color.transparent));
								}
							} else if (criticalAlertsList.get(i).getAlertName()
									.toLowerCase().contains("fuel")) {
								// Fuel card row, following the same active and empty rules as the
								// rows above.
								if (alertCount[i] > 0) {
									txt_fuel_card_label
											.setTextColor(getResources()
													.getColor(R.color.white));
									txt_fuel_alert_vehicle
											.setVisibility(View.VISIBLE);
									txt_fuel_alert_vehicle_label
											.setVisibility(View.VISIBLE);

									txt_fuel_alert_vehicle.setText(String
											.valueOf(alertCount[i]));

									// Condition to put either Vehicle or
									// Vehicles
									if (alertCount[i] == 1) {
										txt_fuel_alert_vehicle_label
												.setText(getResources()
														.getString(
																R.string.vehicle));
									} else {
										txt_fuel_alert_vehicle_label
												.setText(getResources()
														.getString(
																R.string.vehicles));
									}

									layout_fuel_card
											.setBackgroundResource(R.color.alertsBackgroundLightColor);
									layout_fuel_card
											.setOnClickListener(CriticalAlertsActivity.this);

									final float scale = getResources()
											.getDisplayMetrics().density;
									int verticalPadding = (int) (6 * scale + 0.5f);
									int horizontalPadding = (int) (12 * scale + 0.5f);
									txt_fuel_action.setPadding(horizontalPadding,
											verticalPadding, horizontalPadding,
											verticalPadding);
									txt_fuel_action.setText(REVIEW);
									txt_fuel_action
											.setOnClickListener(CriticalAlertsActivity.this);
									txt_fuel_action.setTextColor(getResources().getColor(R.color.white));
									txt_fuel_action.setBackgroundColor(getResources().getColor(
											R.color.alertsBackgroundDarkColor));
								} else {
									txt_fuel_card_label
											.setTextColor(getResources()
													.getColor(R.color.defaultTextColor));
									txt_fuel_alert_vehicle
											.setVisibility(View.INVISIBLE);
									txt_fuel_alert_vehicle_label
											.setVisibility(View.INVISIBLE);
									layout_fuel_card
											.setBackgroundResource(R.color.noAlertsBackgroundColor);

									txt_fuel_action.setPadding(0, 0, 0, 0);
									txt_fuel_action.setText(NO_ALERT);
									txt_fuel_action
											.setTextColor(getResources()
													.getColor(R.color.noAlertsTextColor));
									txt_fuel_action
											.setBackgroundColor(getResources()
													.getColor(R.color.transparent));
								}
							} else if (criticalAlertsList.get(i).getAlertName()
									.toLowerCase().contains("delayed")) {
								// Delayed order row, following the same active and empty rules as
								// the rows above.
								if (alertCount[i] > 0) {
									txt_delayorder_vehicle_label
											.setTextColor(getResources()
													.getColor(R.color.white));
									txt_delayorder_alert_vehicle
											.setVisibility(View.VISIBLE);
									txt_delayorder_alert_vehicle_label
											.setVisibility(View.VISIBLE);

									txt_delayorder_alert_vehicle.setText(String
											.valueOf(alertCount[i]));

									// Condition to put either Vehicle or
									// Vehicles
									if (alertCount[i] == 1) {
										txt_delayorder_alert_vehicle_label
												.setText(getResources()
														.getString(
																R.string.vehicle));
									} else {
										txt_delayorder_alert_vehicle_label
												.setText(getResources()
														.getString(
																R.string.vehicles));
									}

									layout_delay_order
											.setBackgroundResource(R.color.alertsBackgroundLightColor);
									layout_delay_order
											.setOnClickListener(CriticalAlertsActivity.this);

									final float scale = getResources()
											.getDisplayMetrics().density;
									int verticalPadding = (int) (6 * scale + 0.5f);
									int horizontalPadding = (int) (12 * scale + 0.5f);
									txt_delayorder_action.setPadding(
											horizontalPadding, verticalPadding,
											horizontalPadding, verticalPadding);
									txt_delayorder_action.setText(REVIEW);
									txt_delayorder_action
											.setOnClickListener(CriticalAlertsActivity.this);
									txt_delayorder_action .setTextColor(getResources()
													.getColor(R.color.white));
									txt_delayorder_action.setBackgroundColor(getResources()
											.getColor(R.color.alertsBackgroundDarkColor));
								} else {
									txt_delayorder_vehicle_label
											.setTextColor(getResources()
													.getColor(R.color.defaultTextColor));
									txt_delayorder_alert_vehicle
											.setVisibility(View.INVISIBLE);
									txt_delayorder_alert_vehicle_label
											.setVisibility(View.INVISIBLE);
									layout_delay_order
											.setBackgroundResource(R.color.noAlertsBackgroundColor);

									txt_delayorder_action.setPadding(0, 0, 0, 0);
									txt_delayorder_action.setText(NO_ALERT);
									txt_delayorder_action
											.setTextColor(getResources()
													.getColor(R.color.noAlertsTextColor));
									txt_delayorder_action
									.setBackgroundColor(getResources()
											.getColor(R.color.transparent));
								}
							} else if (criticalAlertsList.get(i).getAlertName()
									.toLowerCase().contains("overdue")) {
								// Overdue rental row, following the same active and empty rules as
								// the rows above.
								if (alertCount[i] > 0) {
									txt_overdue_rental_label
											.setTextColor(getResources()
													.getColor(R.color.white));
									txt_overdue_alert_vehicle
											.setVisibility(View.VISIBLE);
									txt_overdue_alert_vehicle_label
											.setVisibility(View.VISIBLE);

									txt_overdue_alert_vehicle.setText(String
											.valueOf(alertCount[i]));

									// Condition to put either Vehicle or
									// Vehicles
									if (alertCount[i] == 1) {
										txt_overdue_alert_vehicle_label
												.setText(getResources()
														.getString(
																R.string.vehicle));
									} else {
										txt_overdue_alert_vehicle_label
												.setText(getResources()
														.getString(
																R.string.vehicles));
									}

									layout_overdue_rental
											.setBackgroundResource(R.color.alertsBackgroundLightColor);
									layout_overdue_rental
											.setOnClickListener(CriticalAlertsActivity.this);

									final float scale = getResources()
											.getDisplayMetrics().density;
									int verticalPadding = (int) (6 * scale + 0.5f);
									int horizontalPadding = (int) (12 * scale + 0.5f);
									txt_overdue_action.setPadding(
											horizontalPadding, verticalPadding,
											horizontalPadding, verticalPadding);
									txt_overdue_action.setText(REVIEW);
									txt_overdue_action
											.setOnClickListener(CriticalAlertsActivity.this);
									txt_overdue_action.setTextColor(getResources().getColor(R.color.white));
									txt_overdue_action
									.setBackgroundColor(getResources().getColor(
											R.color.alertsBackgroundDarkColor));
								} else {
									txt_overdue_rental_label
											.setTextColor(getResources()
													.getColor(R.color.defaultTextColor));
									txt_overdue_alert_vehicle
											.setVisibility(View.INVISIBLE);
									txt_overdue_alert_vehicle_label
											.setVisibility(View.INVISIBLE);
									layout_overdue_rental
											.setBackgroundResource(R.color.noAlertsBackgroundColor);

									txt_overdue_action.setPadding(0, 0, 0, 0);
									txt_overdue_action.setText(NO_ALERT);
									txt_overdue_action
											.setTextColor(getResources()
													.getColor(R.color.noAlertsTextColor));
									txt_overdue_action
											.setBackgroundColor(getResources()
													.getColor(R.color.transparent));
								}
							}
						}
					}

				} else {
					// Reached when the parser returns null for a non-null body.
					Toast.makeText(
							CriticalAlertsActivity.this,
							getResources().getString(
									R.string.error_something_went_wrong),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				// Reached when the request produced a null body.
				Toast.makeText(
						CriticalAlertsActivity.this,
						getResources().getString(
								R.string.error_something_went_wrong),
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	/*
	 * Get critical alerts data and start a thread to run the request; the
	 * handler parses the response
	 */
	private void getAlertsData() {
		// Without a connection only a toast is shown. No progress indicator opens and the handler
		// never runs, so the rows stay as the layout defines them.
		if (checkInternetConnection()) {
			// Shown here and dismissed by the handler, so it closes only once the worker thread
			// reaches the sendEmptyMessage call below.
			showProgress(getResources().getString(R.string.loading_three_dots));
			// The network call runs off the main thread; only the handler touches the views.
			Thread getAlertDataThread = new Thread(new Runnable() {
				@Override
				public void run() {
					// The request address is built from the critical-list command, then this
					// device's id and the device type constant are appended as query parameters.
					String requestURL = "https://www.fleetportal.example/web/services?command="
							+ ConstantCodes.COMMAND_CRITICAL_LIST;
					String queryParameters = "&devid="
							+ BelsalioApplication.getAppContext().getMyDeviceId()
							+ "&devtyp="
							+ ConstantCodes.DEVICE_TYPE_VALUE;
					requestURL = requestURL + queryParameters;

					// Whatever getResponse returns, null included, is stored for the handler to
					// check.
					response = BelsalioFleetUtil.getResponse(requestURL);

					// Runs on this worker thread, after the response is stored and before the
					// handler is signalled.
					getDataForAlertsTotal();

					// The message carries no data; the handler reads the response field instead,
					// so response must be assigned before this call.
					handlerGetAlertData.sendEmptyMessage(0);
				}
			});
			getAlertDataThread.start();
		} else {
			Toast.makeText(this, R.string.toast_error_internet_connection_is_not_available, Toast.LENGTH_SHORT).show();
		}
	}
}
