/*
 * Shows the driver, vehicle number and description for one vehicle and loads that vehicle's order
 * status detail rows from the fleet web service. The three values come from intent extras on first
 * launch and from the saved state bundle after recreation, and onSaveInstanceState writes them
 * back under the same keys. When a vehicle number is present, getData sends it on a worker thread,
 * stores the reply in response and status, and posts a message whose main-thread handler parses
 * the rows into the list.
 */
package com.belsalio.fleet;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.belsalio.fleet.adapter.NewVehicleOrderStatusDetailAdapter;
import com.belsalio.fleet.utils.ConstantCodes;
import com.belsalio.fleet.utils.BelsalioFleetUtil;
import com.belsalio.fleet.utils.NonScrollListView;
import com.belsalio.fleet.vehiclestatus.model.VehicleStatusDetailBean;
import com.belsalio.fleet.vehiclestatus.parser.Parser;
import com.library.AndroidLog;

import java.util.ArrayList;

public class NewVehicleOrderStatusDetailActivity extends BaseActivity {
	
	private String vehicleNumber, vehicleDescription, driverName, response = "", status = "";
	/**
	 * Callers put the three values under these keys when starting the activity; the saved-state
	 * keys are different and are used only inside this class.
	 */
	public static final String EXTRA_KEY_DRIVER_NAME = "NewVehicleOrderStatusDetail driver name";
	public static final String EXTRA_KEY_VEHICLE_NUMBER = "NewVehicleOrderStatusDetail vehicle number";
	public static final String EXTRA_KEY_VEHICLE_DESCRIPTION = "NewVehicleOrderStatusDetail vehicle description";
	
	private NonScrollListView vehicleOrderStatusDetailNonScrollListView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_vehicle_order_status_detail_activity_layout);
		
		super.onCreateDrawer();
		
		TextView driverNameTextView = (TextView) findViewById(R.id.new_vehicle_order_status_detail_driver_name_text_view);
		TextView vehicleNumberTextView = (TextView) findViewById(R.id.new_vehicle_order_status_detail_vehicle_number_text_view);
		TextView vehicleDescriptionTextView = (TextView) findViewById(R.id.new_vehicle_order_status_detail_vehicle_description_text_view);
		vehicleOrderStatusDetailNonScrollListView = (NonScrollListView) findViewById(R.id.new_vehicle_order_status_detail_non_scroll_list);
		
		// After recreation the bundle holds what onSaveInstanceState stored, so the intent extras
		// are not read again.
		if(savedInstanceState != null) {
			driverName = savedInstanceState.getString("DRIVER_NAME");
			vehicleNumber = savedInstanceState.getString("VEHICLE_NUMBER");
			vehicleDescription = savedInstanceState.getString("VEHICLE_DESCRIPTION");
		} else {
			Intent intent = getIntent();
			// Needs the launching intent to carry extras; a missing key yields null for that
			// value.
			driverName = intent.getExtras().getString(EXTRA_KEY_DRIVER_NAME);
			vehicleNumber = intent.getExtras().getString(EXTRA_KEY_VEHICLE_NUMBER);
			vehicleDescription = intent.getExtras().getString(EXTRA_KEY_VEHICLE_DESCRIPTION);
		}
		driverNameTextView.setText(driverName);
		vehicleNumberTextView.setText(vehicleNumber);
		vehicleDescriptionTextView.setText(vehicleDescription);
		
		// Without a vehicle number no request is made and the list stays empty, while the header
		// text views still show whatever was passed.
		if(vehicleNumber != null) {
			getData();
		}
	}
	
	private void getData() {
		if(checkInternetConnection()){
			showProgress(getResources().getString(R.string.loading_three_dots));//show progress
			new Thread(new Runnable(){//starting a new thread
				@Override
				public void run(){
					String urlStr = "https://www.fleetportal.example/web/services?command=" + ConstantCodes.COMMAND_VEHICLE_ORDER_STATUS_DETAIL;
					String urlParamVal = "&devid=" + BelsalioApplication.getAppContext().getMyDeviceId() + "&devtyp=" + ConstantCodes.DEVICE_TYPE_VALUE +
											"&vehicle=" + Uri.encode(vehicleNumber);
					urlStr += urlParamVal;
					response = BelsalioFleetUtil.getResponse(urlStr);//calling to service
					if(response != null){
						status = BelsalioFleetUtil.getStatusFromResponse(response);
					}
					// Sent after response and status are set, so the handler sees this call's
					// result; unlike the list screen, no alerts-total call is made here.
					handlerGetAlertData.sendEmptyMessage(0);//calling handler
				}
			}).start();//starts the thread
		}else{
			Toast.makeText(NewVehicleOrderStatusDetailActivity.this, R.string.toast_error_internet_connection_is_not_available, Toast.LENGTH_SHORT).show();
		}
	}
	
	private final Handler handlerGetAlertData = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg){
			dismissProgress();//dismiss progress
			// A null response means the request failed and is reported with a generic error toast.
			if(response != null){
				if(status.equalsIgnoreCase("Failure")){//if Failed
					Toast.makeText(NewVehicleOrderStatusDetailActivity.this, "Response: " + status, Toast.LENGTH_SHORT).show();//showing failure message
				}else if(status.equalsIgnoreCase("Success")){//if Success
					Parser parser = new Parser();
					ArrayList<VehicleStatusDetailBean> arrayList = parser.getVehicleOrderStatusDetail(response);
					if(arrayList != null){
						AndroidLog.e("NOT NULL", "arrayList Not Null");
						
						// Every parsed row goes to the adapter with the placeholder layout; there
						// is no empty-state panel, so an empty list simply shows nothing.
						NewVehicleOrderStatusDetailAdapter newVehicleStatusDetailAdapter = new NewVehicleOrderStatusDetailAdapter(NewVehicleOrderStatusDetailActivity.this,R.layout.new_vehicle_order_status_detail_placeholder, arrayList);
						vehicleOrderStatusDetailNonScrollListView.setAdapter(newVehicleStatusDetailAdapter);
						
					}else{
						AndroidLog.e(" NULL", "arrayList Null");
					}
				}
			}else{
				Toast.makeText(NewVehicleOrderStatusDetailActivity.this, getResources().getString(R.string.error_something_went_wrong), Toast.LENGTH_SHORT).show();//showing error
			}
		}
	};
	
	@Override
	protected void onPause() {
		super.onPause();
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
	protected void onSaveInstanceState(Bundle outState) {
		// Keys must match those read in onCreate; they are written before super so the values
		// travel in the same bundle.
		outState.putString("DRIVER_NAME", driverName);
		outState.putString("VEHICLE_NUMBER", vehicleNumber);
		outState.putString("VEHICLE_DESCRIPTION", vehicleDescription);
		super.onSaveInstanceState(outState);
	}
}
