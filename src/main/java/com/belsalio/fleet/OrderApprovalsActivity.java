/*
 * Loads the pending order approvals from the fleet web service and lists them. getData runs the
 * request on a worker thread, keeps the reply and its status in shared fields, and then signals a
 * main-thread handler that parses the reply and sets the list adapter.
 */
package com.belsalio.fleet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.belsalio.fleet.adapter.OrderApprovalsAdapter;
import com.belsalio.fleet.myalerts.model.OrderApprovalsListModel;
import com.belsalio.fleet.myalerts.parser.Parser;
import com.belsalio.fleet.utils.ConstantCodes;
import com.belsalio.fleet.utils.BelsalioFleetUtil;
import com.belsalio.fleet.utils.NonScrollListView;
import com.library.AndroidLog;

import java.util.ArrayList;

public class OrderApprovalsActivity extends BaseActivity {
	/**
	 * Filled by the worker thread and read by the handler after its message arrives.
	 */
	private String response = "", status = "";
	private NonScrollListView orderApprovalsNonScrollListView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_approvals_activity_layout);
		
		super.onCreateDrawer();

		orderApprovalsNonScrollListView = (NonScrollListView) findViewById(R.id.order_approvals_non_scroll_list);
		
		getData();
	}
	
	private void getData() {
		if(checkInternetConnection()){
			showProgress(getResources().getString(R.string.loading_three_dots));//show progress
			new Thread(new Runnable(){//starting a new thread
				@Override
				public void run(){
					String urlStr = "https://www.fleetportal.example/web/services?command=" + ConstantCodes.COMMAND_ORDER_APPROVAL;
					String urlParamVal = "&devid=" + BelsalioApplication.getAppContext().getMyDeviceId() + "&devtyp=" + ConstantCodes.DEVICE_TYPE_VALUE;
					urlStr += urlParamVal;
					response = BelsalioFleetUtil.getResponse(urlStr);//calling to service
					if(response != null){
						status = BelsalioFleetUtil.getStatusFromResponse(response);
					}
					// Called on the worker before the handler is signalled, so the list appears
					// only after this returns.
					getDataForAlertsTotal();
					handlerGetAlertData.sendEmptyMessage(0);//calling handler
				}
			}).start();//starts the thread
		}else{
			Toast.makeText(OrderApprovalsActivity.this, R.string.toast_error_internet_connection_is_not_available, Toast.LENGTH_SHORT).show();
		}
	}
	
	private final Handler handlerGetAlertData = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg){
			dismissProgress();//dismiss progress
			if(response != null){
				// A failure status is only logged here, so the user sees the progress dialog close
				// with no message.
				if(status.equalsIgnoreCase("Failure")){//if Failed
					AndroidLog.e("OrderApprovals","Response: " + status);//logging failure message
				}else if(status.equalsIgnoreCase("Success")){//if Success
					// The parser is called statically and is given this activity as its context.
					ArrayList<OrderApprovalsListModel> arrayList = Parser.getResponseForOrderApprovals(response,OrderApprovalsActivity.this);
					
					if(arrayList != null){
						AndroidLog.e("OrderApprovals", "arrayList Not Null");
						OrderApprovalsAdapter myAlertsAdapter = new OrderApprovalsAdapter(OrderApprovalsActivity.this,R.layout.order_approvals_row_layout, arrayList);
						orderApprovalsNonScrollListView.setAdapter(myAlertsAdapter);
					}else{
						AndroidLog.e("OrderApprovals", "arrayList Null");
					}
				}
			}else{
				// Reached only when no response came back at all.
				Toast.makeText(OrderApprovalsActivity.this, getResources().getString(R.string.error_something_went_wrong), Toast.LENGTH_SHORT).show();//showing error
			}
		}
	};
	
	@Override
	protected void onPause() {
		super.onPause();
		// Zero for both animation resources disables the transition when this screen is left.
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
}
