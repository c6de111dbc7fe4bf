/*
 * Fetches the vehicle order status list from the fleet web service and shows it either as a list
 * or as an empty-state panel. onCreate binds the views and calls getData, which runs the request
 * on a worker thread and stores the raw reply and its parsed status in the response and status
 * fields. The worker then posts an empty message to handlerGetAlertData, which runs on the main
 * thread, reads those two fields and updates the views.
 */
package com.belsalio.fleet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belsalio.fleet.adapter.NewVehicleOrderStatusAdapter;
import com.belsalio.fleet.utils.ConstantCodes;
import com.belsalio.fleet.utils.BelsalioFleetUtil;
import com.belsalio.fleet.utils.NonScrollListView;
import com.belsalio.fleet.vehiclestatus.model.VehicleBean;
import com.belsalio.fleet.vehiclestatus.parser.Parser;
import com.library.AndroidLog;

import java.util.ArrayList;

public class NewVehicleOrderStatusActivity extends BaseActivity {
	private LinearLayout vehicleOrderStatusLinearLayout, noVehicleOnOrderLinearLayout;
	/**
	 * Written by the worker thread and read by the handler only after its message is posted;
	 * status stays "" when no response comes back.
	 */
	private String response = "", status = "";
	
	private NonScrollListView vehicleOrderStatusNonScrollListView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_vehicle_order_status_activity_layout);
		
		super.onCreateDrawer();
		
		vehicleOrderStatusLinearLayout = (LinearLayout) findViewById(R.id.new_vehicle_order_status_linear_layout);
		noVehicleOnOrderLinearLayout = (LinearLayout) findViewById(R.id.new_vehicle_order_status_no_vehicle_on_order_linear_layout);
		vehicleOrderStatusNonScrollListView = (NonScrollListView) findViewById(R.id.new_vehicle_order_status_non_scroll_list);
		
		getData();
	}

	private void getData() {
		if(checkInternetConnection()){
			showProgress(getResources().getString(R.string.loading_three_dots));//show progress
			// The request runs off the main thread; views are touched only later, in the handler.
			new Thread(new Runnable(){//starting a new thread
				@Override
				public void run(){
					String urlStr = "https://www.fleetportal.example/web/services?command=" + ConstantCodes.COMMAND_VEHICLE_ORDER_STATUS;
					String urlParamVal = "&devid=" + BelsalioApplication.getAppContext().getMyDeviceId() + "&devtyp=" + ConstantCodes.DEVICE_TYPE_VALUE;
					urlStr += urlParamVal;
					// A null response means the call failed, and status then keeps its previous
					// value.
					response = BelsalioFleetUtil.getResponse(urlStr);//calling to service
					if(response != null){
						status = BelsalioFleetUtil.getStatusFromResponse(response);
					}
					// Runs on the worker before the message is sent, so the handler fires only
					// after this inherited call returns.
					getDataForAlertsTotal();
					handlerGetAlertData.sendEmptyMessage(0);//calling handler
				}
			}).start();//starts the thread
		}else{
			Toast.makeText(NewVehicleOrderStatusActivity.this, R.string.toast_error_internet_connection_is_not_available, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Bound to the main looper so handleMessage can change views; the message itself carries
	 * nothing, and only the shared fields are used.
	 */
	private final Handler handlerGetAlertData = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg){
			dismissProgress();//dismiss progress
			if(response != null){
				// A status other than Failure or Success falls through, and the only visible
				// effect is the dismissed progress dialog.
				if(status.equalsIgnoreCase("Failure")){//if Failed
					Toast.makeText(NewVehicleOrderStatusActivity.this, "Response: " + status, Toast.LENGTH_SHORT).show();//showing failure message
				}else if(status.equalsIgnoreCase("Success")){//if Success
					Parser parser = new Parser();
					ArrayList<VehicleBean> arrayList = parser.getVehicleOrderStatus(response);
					if(arrayList != null){
						AndroidLog.e("NOT NULL", "arrayList Not Null");
						AndroidLog.e("Total Count veh. status", arrayList.get(0).getTotalCount());
						// The total count is read from the first bean as a string: "0" shows the
						// no-vehicle panel, while a value such as "3" shows the list built from
						// all the beans.
						if(arrayList.get(0).getTotalCount().equals("0")){
							vehicleOrderStatusLinearLayout.setVisibility(View.GONE);
							noVehicleOnOrderLinearLayout.setVisibility(View.VISIBLE);
						}else{
							vehicleOrderStatusLinearLayout.setVisibility(View.VISIBLE);
							noVehicleOnOrderLinearLayout.setVisibility(View.GONE);
							NewVehicleOrderStatusAdapter newVehicleStatusAdapter = new NewVehicleOrderStatusAdapter(NewVehicleOrderStatusActivity.this,R.layout.new_vehicle_order_status_row, arrayList);
							vehicleOrderStatusNonScrollListView.setAdapter(newVehicleStatusAdapter);
						}
					}else{
						AndroidLog.e(" NULL", "arrayList Null");
					}
				}
			}else{
				Toast.makeText(NewVehicleOrderStatusActivity.this, getResources().getString(R.string.error_something_went_wrong), Toast.LENGTH_SHORT).show();//showing error
			}
		}
	};
	
	@Override
	protected void onPause() {
		super.onPause();
		// Passing 0 for both animations turns off the transition when this screen is left.
		overridePendingTransition(0, 0);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after the superclass has handled Back.
		onBackPressedChildActivity();
	}
}
