/*
 * Shows one order awaiting approval and lets the user approve or decline it. The order number
 * comes from the launching intent, or from saved state after recreation, and drives a background
 * request. That request stores its raw reply and parsed status in the shared response and status
 * fields, and a main-looper handler reads those fields to fill the views. Approve and decline go
 * through a confirmation dialog, then fetch a link taken from the detail reply on another worker
 * thread. A second handler reports the outcome and returns to the alerts screen. The approve and
 * decline links are set only when the detail reply has approval switched ON.
 */
package com.belsalio.fleet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belsalio.fleet.adapter.OrderApprovalsDetailAdapter;
import com.belsalio.fleet.myalerts.model.OrderApprovalsDetailModel;
import com.belsalio.fleet.myalerts.parser.Parser;
import com.belsalio.fleet.utils.ConstantCodes;
import com.belsalio.fleet.utils.BelsalioFleetUtil;
import com.belsalio.fleet.utils.NonScrollListView;

public class OrderApprovalsDetailActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Key for the intent extra that carries the order number; onCreate reads it only when there is
	 * no saved state.
	 */
	public static final String EXTRA_KEY_ORDER_NUMBER = "OrderApprovalsDetailActivity order number";
	private TextView txt_order_date, txt_vehicle_description,
			txt_invoice_total, txt_paid, txt_approve_decline_msg;
	/**
	 * Parsed detail reply; it stays null until a Success reply parses, and the message-link click
	 * reads it.
	 */
	private OrderApprovalsDetailModel orderApprovals;
	private NonScrollListView lst_option_detail,
			driverPaidOptionsNonScrollListView;
	/**
	 * Written on worker threads before a handler message is sent, then read on the main thread by
	 * that handler.
	 */
	private String response = "";
	/**
	 * status keeps its previous value when a reply is null, which is why both handlers test
	 * response before status.
	 */
	private String status = "", approveHttp, declineHttp, orderNumber;
	private LinearLayout layout_driver_options, layout_approve_decline,
			layout_approve_decline_msg;
	private LinearLayout layout_orderdetail;
	/**
	 * These flags travel through the confirmation dialog and pick handler message 0 for approve or
	 * 1 for decline.
	 */
	private static final String APPROVE = "approve";
	private static final String DECLINE = "decline";
	private TextView driverNameTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set first so the drawer setup and the view lookups below find their views.
		setContentView(R.layout.order_approvals_detail_activity_layout);
		super.onCreateDrawer();
		Button btn_approve, btn_decline;
		btn_approve = (Button) findViewById(R.id.btn_approve);
		btn_decline = (Button) findViewById(R.id.btn_decline);
		driverNameTextView = (TextView) findViewById(R.id.order_approvals_detail_driver_name_text_view);
		txt_order_date = (TextView) findViewById(R.id.txt_order_date);
		txt_vehicle_description = (TextView) findViewById(R.id.txt_vehicle_description);
		txt_invoice_total = (TextView) findViewById(R.id.txt_invoice_total);
		txt_paid = (TextView) findViewById(R.id.txt_paid);
		txt_approve_decline_msg = (TextView) findViewById(R.id.txt_approve_decline_msg);

		layout_driver_options = (LinearLayout) findViewById(R.id.layout_driver_option);
		layout_approve_decline = (LinearLayout) findViewById(R.id.layout_approve_decline);
		layout_approve_decline_msg = (LinearLayout) findViewById(R.id.layout_approve_decline_msg);

		lst_option_detail = (NonScrollListView) findViewById(R.id.order_status_detail_non_scroll_list);
		driverPaidOptionsNonScrollListView = (NonScrollListView) findViewById(R.id.order_status_detail_driver_paid_option_non_scroll_list);
		layout_orderdetail = (LinearLayout) findViewById(R.id.layout_orderdetail);

		// A recreated activity takes the number it saved under "ORDER_NUMBER" in
		// onSaveInstanceState; a fresh start reads it from the intent extras.
		if (null != savedInstanceState) {
			orderNumber = savedInstanceState.getString("ORDER_NUMBER");
		} else {
			orderNumber = getIntent().getExtras().getString(EXTRA_KEY_ORDER_NUMBER);
		}

		// With no order number, no request is made and the screen stays as the layout declares it.
		if (null != orderNumber) {
			getData();
		}

		btn_approve.setOnClickListener(this);
		btn_decline.setOnClickListener(this);
		txt_approve_decline_msg.setOnClickListener(this);

	}

	/**
	 * Checks connectivity and shows progress. It builds the detail URL from the device id, device
	 * type and order number, and fetches it on a new thread so network I/O stays off the main
	 * thread. It then hands off to handlerGetAlertData, which dismisses the progress.
	 */
	private void getData() {
		if (checkInternetConnection()) {
			showProgress(getResources().getString(
					R.string.loading_three_dots));
			new Thread(new Runnable() {
				@Override
				public void run() {
					String apiUrl = "https://www.ordering-portal.example/web/services?command="
							+ ConstantCodes.COMMAND_ORDER_APPROVAL_DETAIL;
					String params = "&devid="
							+ BelsalioApplication.getAppContext().getMyDeviceId()
							+ "&devtyp="
							+ ConstantCodes.DEVICE_TYPE_VALUE + "&orderno="
							+ orderNumber;
					apiUrl = apiUrl + params;
					response = BelsalioFleetUtil.getResponse(apiUrl);
					// A null reply leaves status untouched; the handler turns that case into a
					// generic error toast.
					if (null != response) {
						status = BelsalioFleetUtil
								.getStatusFromResponse(response);
					}
					// The message is posted even when the fetch failed, so the progress shown
					// above is always dismissed.
					handlerGetAlertData.sendEmptyMessage(0);
				}
			}).start();
		} else {
			Toast.makeText(OrderApprovalsDetailActivity.this,
					R.string.toast_error_internet_connection_is_not_available,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Runs on the main looper, so view updates are allowed. A null reply gives a generic error
	 * toast, and "Failure" gives a toast with the status. "Success" parses the reply and fills the
	 * screen; any other status only dismisses the progress.
	 */
	private final Handler handlerGetAlertData = new Handler(
			Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			dismissProgress();
			if (null != response) {
				if (status.equalsIgnoreCase("Failure")) {

					Toast.makeText(OrderApprovalsDetailActivity.this,
							"Response: " + status, Toast.LENGTH_SHORT).show();
				} else if (status.equalsIgnoreCase("Success")) {
					
					orderApprovals = Parser.getResponseForOrderApprovalsDetail(
							response, OrderApprovalsDetailActivity.this);

					// A null parse result leaves the detail layout as it was.
					if (null != orderApprovals) {
						layout_orderdetail.setVisibility(View.VISIBLE);
						driverNameTextView.setText(orderApprovals
								.getDriverName());
						txt_order_date.setText(orderApprovals.getOrderDate()
								.trim());
						txt_vehicle_description.setText(orderApprovals
								.getVehicleDescription());
						// The total is shown with a dollar prefix, so "125.50" displays as
						// "$125.50".
						String invoiceTotal = "$"
								+ orderApprovals.getInvoiceTotal();
						txt_invoice_total.setText(invoiceTotal);
						OrderApprovalsDetailAdapter adapter = new OrderApprovalsDetailAdapter(
								OrderApprovalsDetailActivity.this,
								R.layout.order_approvals_detail_row_layout,
								orderApprovals.getOptionList());
						lst_option_detail.setAdapter(adapter);

						// The count arrives as text and is parsed. "0" hides the driver-paid
						// section, while "2" shows it with its own option list and paid total.
						if (Integer.parseInt(orderApprovals
								.getDriverOptionCount()) > 0) {
							layout_driver_options.setVisibility(View.VISIBLE);
							OrderApprovalsDetailAdapter driverPaidOptionsAdapter = new OrderApprovalsDetailAdapter(
									OrderApprovalsDetailActivity.this,
									R.layout.order_approvals_detail_row_layout,
									orderApprovals.getDriverPaidOptionList());
							driverPaidOptionsNonScrollListView
							.setAdapter(driverPaidOptionsAdapter);
							String paid = "$"
									+ orderApprovals.getDriverPaidInvoiceTotal();
							txt_paid.setText(paid);
						} else {
							layout_driver_options.setVisibility(View.GONE);
						}

						// Three cases, compared case-sensitively. "ON" shows the buttons and keeps
						// their links, "OFF" shows a clickable message instead, and any other
						// value hides both.
						if (orderApprovals.getApproveDecline().equals("ON")) {
							layout_approve_decline.setVisibility(View.VISIBLE);
							layout_approve_decline_msg
									.setVisibility(View.GONE);

							// Links arrive with escaped ampersands
							approveHttp = orderApprovals.getApproveHttp()
									.replace("&amp;", "&");
							// Same unescaping as the approve link, so "a=1&amp;b=2" becomes
							// "a=1&b=2".
							declineHttp = orderApprovals.getDeclineHttp()
									.replace("&amp;", "&");
						} else if (orderApprovals.getApproveDecline().equals(
								"OFF")) {
							layout_approve_decline.setVisibility(View.GONE);
							layout_approve_decline_msg
									.setVisibility(View.VISIBLE);
							txt_approve_decline_msg.setText(orderApprovals
									.getApproveDeclineMsg());
						} else {
							layout_approve_decline.setVisibility(View.GONE);
							layout_approve_decline_msg.setVisibility(View.GONE);
						}

					}
				}
			} else {
				Toast.makeText(
						OrderApprovalsDetailActivity.this,
						getResources().getString(
								R.string.error_something_went_wrong),
						Toast.LENGTH_SHORT).show();
			}

		}
	};

	@Override
	public void onClick(View v) {
		// Approve and decline ask for confirmation first, using the link captured when the detail
		// loaded. The message text opens its own link directly, with the same ampersand
		// unescaping.
		switch (v.getId()) {
		case R.id.btn_approve:
			showConfirmationDialog(getResources().getString(R.string.are_you_sure_you_with_to_approve_this_order), approveHttp, APPROVE);
			break;

		case R.id.btn_decline:
			showConfirmationDialog(getResources().getString(R.string.are_you_sure_you_with_to_decline_this_order), declineHttp, DECLINE);
			break;
		case R.id.txt_approve_decline_msg:
			// ACTION_VIEW hands the URL to whichever installed app handles it.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(orderApprovals.getApproveDeclineHttp()
					.replace("&amp;", "&")));
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	/**
	 * Nothing is sent until the user taps Yes, which starts the request with the given link and
	 * flag. No only dismisses the dialog.
	 */
	private void showConfirmationDialog(final String message,
			final String http, final String approveDeclineFlag) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		builder.setPositiveButton(
				getResources().getString(R.string.yes_caps),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						getApproveDeclineData(http, approveDeclineFlag);
					}

				});
		builder.setNegativeButton(getResources().getString(R.string.no_caps),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}

				});
		builder.show();

	}

	/**
	 * Fetches the given link as it is, with no added parameters, and stores the reply and status
	 * in the shared fields. It calls getDataForAlertsTotal on the worker thread, then posts 0 for
	 * approve or 1 for decline. The only flags passed here are the two constants sent from
	 * onClick.
	 */
	private void getApproveDeclineData(final String url,
			final String approveDeclineFlag) {
		if (checkInternetConnection()) {
			showProgress(getResources().getString(
					R.string.loading_three_dots));
			new Thread(new Runnable() {
				@Override
				public void run() {
					response = BelsalioFleetUtil.getResponse(url);
					if (null != response) {
						status = BelsalioFleetUtil
								.getStatusFromResponse(response);
					}
					// Runs before the handler is messaged, so it completes before the result
					// dialog appears.
					getDataForAlertsTotal();
					if (approveDeclineFlag.equalsIgnoreCase(APPROVE)) {
						handlerGetApproveDeclineData.sendEmptyMessage(0);
					} else if (approveDeclineFlag.equalsIgnoreCase(DECLINE)) {
						handlerGetApproveDeclineData.sendEmptyMessage(1);
					}
				}
			}).start();
		} else {
			Toast.makeText(OrderApprovalsDetailActivity.this,
					R.string.toast_error_internet_connection_is_not_available,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * msg.what selects approve or decline wording. Success shows the matching success text, and
	 * any other status shows the shared failure text. A null reply shows a generic error toast. OK
	 * on either dialog dismisses it and calls startMyAlertsMainActivity.
	 */
	private final Handler handlerGetApproveDeclineData = new Handler(
			Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			dismissProgress();
			AlertDialog.Builder builder = new AlertDialog.Builder(
					OrderApprovalsDetailActivity.this);
			if (msg.what == 0) {
				if (null != response) {
					if (status.equalsIgnoreCase("Success")) {
						builder.setMessage(getResources().getString(
								R.string.approve_success));
						builder.setPositiveButton(
								getResources().getString(android.R.string.ok),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {

										dialog.dismiss();
										startMyAlertsMainActivity();
									}
								});
						builder.create().show();
					} else {
						builder.setMessage(getResources().getString(
								R.string.approve_decline_failure));
						builder.setPositiveButton(
								getResources().getString(android.R.string.ok),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.dismiss();
										startMyAlertsMainActivity();
									}
								});
						builder.create().show();
					}
				} else {
					Toast.makeText(
							OrderApprovalsDetailActivity.this,
							getResources().getString(
									R.string.error_something_went_wrong),
							Toast.LENGTH_SHORT).show();
				}
			} else if (msg.what == 1) {
				if (null != response) {
					if (status.equalsIgnoreCase("Success")) {
						builder.setMessage(getResources().getString(
								R.string.decline_success));
						builder.setPositiveButton(
								getResources().getString(android.R.string.ok),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.dismiss();
										startMyAlertsMainActivity();
									}
								});
						builder.create().show();
					} else {
						builder.setMessage(getResources().getString(
								R.string.approve_decline_failure));
						builder.setPositiveButton(
								getResources().getString(android.R.string.ok),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.dismiss();
										startMyAlertsMainActivity();
									}
								});
						builder.create().show();
					}
				} else {
					Toast.makeText(
							OrderApprovalsDetailActivity.this,
							getResources().getString(
									R.string.error_something_went_wrong),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		// Passing 0 for both animations turns off the transition animation when this screen is
		// left.
		overridePendingTransition(0, 0);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onSaveInstanceState(Bundle bundle) {
		// Saves the order number so onCreate can reload the detail after recreation without the
		// intent extra.
		bundle.putString("ORDER_NUMBER", orderNumber);
		super.onSaveInstanceState(bundle);
	}
}
