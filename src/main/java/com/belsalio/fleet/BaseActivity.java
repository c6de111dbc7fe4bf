/*
 * Builds the shared navigation-drawer screen that other activities extend, and asks Firebase for a
 * messaging token on creation when the app has not yet registered one. onCreate fills two parallel
 * menu lists, builds the expandable-list adapter from them and stored alert totals, and then wires
 * the drawer and toolbar toggle. Taps on drawer groups and children open other activities. For the
 * help items, cached content in BelsalioFleetUtil is used when present; otherwise a RunThread
 * fetches it off the main thread and posts a message to the main-looper handler, which closes the
 * progress dialog and opens the screen.
 */
package com.belsalio.fleet;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.belsalio.fleet.adapter.NavMenuExpandableListAdapter;
import com.belsalio.fleet.model.AboutBelsalio;
import com.belsalio.fleet.model.ContactBelsalio;
import com.belsalio.fleet.model.DriverTips;
import com.belsalio.fleet.model.FAQ;
import com.belsalio.fleet.model.MenuItems;
import com.belsalio.fleet.myalerts.model.MyAlertsSummryModel;
import com.belsalio.fleet.myalerts.parser.Parser;
import com.belsalio.fleet.utils.ConstantCodes;
import com.belsalio.fleet.utils.BelsalioFleetUtil;
import com.belsalio.fleet.utils.Prefs;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.library.AndroidLog;

import java.util.ArrayList;
import java.util.Locale;

public class BaseActivity extends AppCompatActivity implements
		ExpandableListView.OnChildClickListener,
		ExpandableListView.OnGroupClickListener,
		ExpandableListView.OnGroupExpandListener{

	/**
	 * Assigned in initDrawer; onGroupClick and onChildClick close it after a tap.
	 */
	private DrawerLayout drawer;
	/**
	 * The expandable menu list; listeners on it route back to this activity's callbacks.
	 */
	private ExpandableListView drawerList;
	NavMenuExpandableListAdapter mAdapter;
	/**
	 * Created lazily by showProgress and set back to null by dismissProgress, so one dialog at
	 * most is held at a time.
	 */
	ProgressDialog progressDialog;
	String resourceID;

	/**
	 * Group titles in display order; index i here pairs with the child list at index i in
	 * childItem.
	 */
	ArrayList<String> groupItem = new ArrayList<String>();
	/**
	 * Holds one ArrayList<String> per group, added in the same order as groupItem.
	 */
	ArrayList<Object> childItem = new ArrayList<Object>();

	/**
	 * Bound to the main looper, so messages sent from a RunThread are handled on the UI thread,
	 * where dialogs and activity starts are allowed. msg.what is the hashCode of the menu item
	 * string that RunThread was given.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg) {
			// The four My Alerts cases only close the progress dialog; RunThread fetches nothing
			// for them.
			if (msg.what == MenuItems.MENU_MY_ALERTS_CHILD_ITEM_HOME.hashCode()){
				dismissProgress();
			}else if (msg.what == MenuItems.MENU_MY_ALERTS_CHILD_ITEM_ORDER_APPROVALS.hashCode()){
				dismissProgress();
			}else if (msg.what == MenuItems.MENU_MY_ALERTS_CHILD_ITEM_MAINTENANCE_APPROVALS.hashCode()){
				dismissProgress();
			}else if (msg.what == MenuItems.MENU_MY_ALERTS_CHILD_ITEM_CRITICAL_ALERTS.hashCode()){
				dismissProgress();
			}else if (msg.what == MenuItems.MENU_HELP_CHILD_ITEM_FAQ.hashCode()){
				dismissProgress();
				startFAQActivity();
			}else if (msg.what == MenuItems.MENU_HELP_CHILD_ITEM_DRIVER_TIPS.hashCode()){
				dismissProgress();
				startDriverTipsActivity();
			}else if (msg.what == MenuItems.MENU_HELP_CHILD_ITEM_ABOUT_BELSALIO.hashCode()){
				dismissProgress();
				// A Prefs flag is stored before the About screen is opened, and the Contact branch
				// below does the same with its own flag.
				Prefs.setBaseToAboutBelsalio(BaseActivity.this, true);
				startAboutBelsalioActivity();
			}else if (msg.what == MenuItems.MENU_HELP_CHILD_ITEM_CONTACT_BELSALIO.hashCode()){
				dismissProgress();
				Prefs.setBaseToContactBelsalio(BaseActivity.this, true);
				startContactBelsalioActivity();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_activity_layout);

		// The token request runs only when the app has not registered yet; once registered, the
		// else branch just logs.
		if (!BelsalioApplication.getAppContext().isFCMRegistered()){
			//Getting Firebase Token
			FirebaseMessaging
					.getInstance()
					.getToken()
					.addOnCompleteListener(new OnCompleteListener<String>() {
						@Override
						public void onComplete(Task<String> task) {
							// A failed task is logged and ends the callback, so no registration
							// call is made on that launch.
							if (!task.isSuccessful()) {
								AndroidLog.e("BaseActivity", "FCM getInstance failed " + task.getException());
								return;
							}
							// Get FCM Token
							String firebaseToken = task.getResult();
							//Calling for Device ID Registration call from here
							new Thread(new Runnable() {
								public void run() {
									BelsalioApplication.getAppContext().callForDeviceIDRegistration(firebaseToken);
								}
							}).start();
							AndroidLog.e("BaseActivity", "isFCMRegistered " + BelsalioApplication.getAppContext().isFCMRegistered());
							AndroidLog.e("BaseActivity", "Firebase Token received");
							AndroidLog.e("BaseActivity", "Device ID " + BelsalioApplication.getAppContext().getMyDeviceId());
							AndroidLog.e("BaseActivity", "FCM Already registered calling webservice again");
						}
					});
		}else{
			AndroidLog.e("BaseActivity", "FCM Already registered");
		}

		//Set groups items and it's data
		setGroupData();

		//Set child group items and its data
		setChildGroupData();

		//create navigation drawer for application
		onCreateDrawer();
	}

	/**
	 * Gives the menu accordion behaviour: expanding one group collapses every other group, so at
	 * most one stays open.
	 */
	@Override
	public void onGroupExpand(int groupPosition) {
		int groupCount = mAdapter.getGroupCount();
		for (int i=0; i<groupCount; i++){
			if (i!=groupPosition){
				drawerList.collapseGroup(i);
			}
		}
	}

	/**
	 * Depends on onCreate having already filled groupItem and childItem, because the adapter is
	 * built from those lists here. The adapter must exist before initDrawer attaches it, and
	 * initDrawer must run before the toggle because it assigns drawer.
	 */
	protected void onCreateDrawer() {
		//create tool bar for application
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		// The empty title keeps the toolbar from showing the activity label.
		toolbar.setTitle("");
		setSupportActionBar(toolbar);

		//Set data into adapter class
		mAdapter = new NavMenuExpandableListAdapter(this, groupItem, childItem,
				Prefs.getMyAlertsTotal(this),
				Prefs.getCriticalAlertsTotal(this),
				Prefs.getOrderApprovalsTotal(this),
				Prefs.getMaintenanceApprovalsTotal(this));

		//Initialize Drawer
		initDrawer();

		//add drawer listener with toolbar
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
				this, drawer, toolbar, R.string.navigation_drawer_open,
				R.string.navigation_drawer_close
		);
		drawer.addDrawerListener(toggle);
		// Syncs the toggle icon with the drawer's current open or closed state.
		toggle.syncState();
	}

	private void initDrawer() {
		drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ExpandableListView) findViewById(R.id.navigation_drawer);

		View viewFooter = View.inflate(this, R.layout.nav_footer_image, null);
		// The footer is added before setAdapter, the order in which ExpandableListView expects
		// footer views.
		drawerList.addFooterView(viewFooter);

		drawerList.setAdapter(mAdapter);
		drawerList.setOnGroupClickListener(this);
		drawerList.setOnChildClickListener(this);
		drawerList.setOnGroupExpandListener(this);
	}

	/**
	 * Appends to the list and does not clear it, so each call adds four more titles.
	 */
	public void setGroupData(){
		//Group Items
		groupItem.add(MenuItems.MENU_GROUP_ITEM_MY_ALERTS);
		groupItem.add(MenuItems.MENU_GROUP_ITEM_VEHICLE_DASHBOARD);
		groupItem.add(MenuItems.MENU_GROUP_ITEM_VEHICLE_ORDER_STATUS);
		groupItem.add(MenuItems.MENU_GROUP_ITEM_HELP);
	}

	/**
	 * Builds one child list per group in the same order as setGroupData: My Alerts, Vehicle
	 * Dashboard, Vehicle Order Status, Help. The two vehicle groups get a single empty-string
	 * entry each; tapping those groups is handled in onGroupClick rather than through children.
	 */
	public void setChildGroupData(){
		//Child group 0
		ArrayList<String> childGroup0 = new ArrayList<String>();
		childGroup0.add(MenuItems.MENU_MY_ALERTS_CHILD_ITEM_HOME);
		childGroup0.add(MenuItems.MENU_MY_ALERTS_CHILD_ITEM_ORDER_APPROVALS);
		childGroup0.add(MenuItems.MENU_MY_ALERTS_CHILD_ITEM_MAINTENANCE_APPROVALS);
		childGroup0.add(MenuItems.MENU_MY_ALERTS_CHILD_ITEM_CRITICAL_ALERTS);
		childItem.add(childGroup0);

		//Child group 1
		ArrayList<String> childGroup1 = new ArrayList<String>();
		childGroup1.add("");
		childItem.add(childGroup1);

		//Child group 2
		ArrayList<String> childGroup2 = new ArrayList<String>();
		childGroup2.add("");
		childItem.add(childGroup2);

		//Child group 3
		ArrayList<String> childGroup3 = new ArrayList<String>();
		childGroup3.add(MenuItems.MENU_HELP_CHILD_ITEM_DRIVER_TIPS);
		childGroup3.add(MenuItems.MENU_HELP_CHILD_ITEM_FAQ);
		childGroup3.add(MenuItems.MENU_HELP_CHILD_ITEM_ABOUT_BELSALIO);
		childGroup3.add(MenuItems.MENU_HELP_CHILD_ITEM_CONTACT_BELSALIO);
		childGroup3.add(MenuItems.MENU_HELP_CHILD_ITEM_SETTINGS);
		childItem.add(childGroup3);
	}

	/**
	 * Opens My Alerts as the screen to go back to from a child activity, with the transition
	 * animation turned off.
	 */
	void onBackPressedChildActivity() {
		startActivity(new Intent(this, MyAlertsMainActivity.class));
		// Passing 0 for both animations turns off the enter and exit transition, as in every start
		// method below.
		overridePendingTransition(0,0);
	}

	void startAboutBelsalioActivity() {
		Intent intent = new Intent(this, AboutBelsalioActivity.class);
		startActivity(intent);
		overridePendingTransition(0,0);
	}

	void startContactBelsalioActivity() {
		Intent intent = new Intent(this, ContactBelsalioActivity.class);
		startActivity(intent);
		overridePendingTransition(0,0);
	}

	void startFAQActivity() {
		Intent intent = new Intent(this, FAQActivity.class);
		startActivity(intent);
		overridePendingTransition(0,0);
	}

	void startDriverTipsActivity() {
		Intent intent = new Intent(this, DriverTipsActivity.class);
		startActivity(intent);
		overridePendingTransition(0,0);
	}

	void startNewVehicleOrderStatusActivity(){
		Intent intent = new Intent(this, NewVehicleOrderStatusActivity.class);
		startActivity(intent);
		overridePendingTransition(0,0);
	}

	void startVehicleDashboardActivity(){
		Intent intent = new Intent(this, VehicleDashboardActivity.class);
		// Both lookup extras are sent as empty strings.
		intent.putExtra("lookup method", "");
		intent.putExtra("lookup value", "");
		startActivity(intent);
		overridePendingTransition(0,0);
	}

	void startMyAlertsMainActivity(){
		Intent intent = new Intent(this, MyAlertsMainActivity.class);
		startActivity(intent);
		overridePendingTransition(0,0);
	}

	void startOrderApprovalsActivity(){
		Intent intent = new Intent(this, OrderApprovalsActivity.class);
		startActivity(intent);
		overridePendingTransition(0,0);
	}

	void startMaintenanceApprovalsActivity(){
		Intent intent = new Intent(this, MaintenanceApprovalsActivity.class);
		startActivity(intent);
		overridePendingTransition(0,0);
	}

	void startCriticalAlertActivity(){
		Intent intent = new Intent(this, CriticalAlertsActivity.class);
		startActivity(intent);
		overridePendingTransition(0,0);
	}

	void startSettingsActivity(){
		Intent intent = new Intent(this, SettingsActivity.class);
		startActivity(intent);
		overridePendingTransition(0,0);
	}

	/**
	 * The clicked view's tag is converted with toString and compared to the group titles. For the
	 * two vehicle groups, the matching screen opens, the drawer closes and every group collapses.
	 * Returning true consumes the click, so those groups never expand. Returning false lets the
	 * list expand or collapse My Alerts and Help as usual.
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
								int groupPosition, long id) {
		String groupName = v.getTag().toString();
		if (groupName.equals(MenuItems.MENU_GROUP_ITEM_VEHICLE_DASHBOARD)){
			startVehicleDashboardActivity();
			drawer.closeDrawer(GravityCompat.START);
			int groupCount = mAdapter.getGroupCount();
			for (int i=0; i<groupCount; i++){
				drawerList.collapseGroup(i);
			}
			return true;
		}else if (groupName.equals(MenuItems.MENU_GROUP_ITEM_VEHICLE_ORDER_STATUS)){
			startNewVehicleOrderStatusActivity();

			drawer.closeDrawer(GravityCompat.START);
			int groupCount = mAdapter.getGroupCount();
			for (int i=0; i<groupCount; i++){
				drawerList.collapseGroup(i);
			}
			return true;
		}
		return false;
	}


	/**
	 * Dispatches on the child view's tag text, but only when checkInternetConnection reports a
	 * connection. My Alerts children open at once. FAQ, Driver Tips, About and Contact open
	 * straight away when BelsalioFleetUtil already holds their content; otherwise a progress
	 * dialog is shown and a RunThread fetches the content. In every case the drawer then closes,
	 * the tapped group collapses, and true is returned so the list does nothing more with the
	 * click.
	 */
	@Override
	public boolean onChildClick(
			ExpandableListView parent,
			View v,
			int groupPosition,
			int childPosition,
			long id) {
		String childName = v.getTag().toString();
		if (checkInternetConnection()){
			if (childName.equals(MenuItems.MENU_MY_ALERTS_CHILD_ITEM_HOME)){
				// The dialog is shown and dismissed within this same call, right after the
				// activity start is requested.
				showProgress(getResources().getString(R.string.loading_three_dots));
				startMyAlertsMainActivity();
				dismissProgress();
			}else if (childName.equals(MenuItems.MENU_MY_ALERTS_CHILD_ITEM_ORDER_APPROVALS)){
				showProgress(getResources().getString(R.string.order_approvals_three_dots));
				startOrderApprovalsActivity();
				dismissProgress();
			}else if (childName.equals(MenuItems.MENU_MY_ALERTS_CHILD_ITEM_MAINTENANCE_APPROVALS)){
				showProgress(getResources().getString(R.string.maintenance_approvals_three_dots));
				startMaintenanceApprovalsActivity();
				dismissProgress();
			}else if (childName.equals(MenuItems.MENU_MY_ALERTS_CHILD_ITEM_CRITICAL_ALERTS)){
				showProgress(getResources().getString(R.string.critical_alerts_three_dots));
				startCriticalAlertActivity();
				dismissProgress();
			}else if (childName.equals(MenuItems.MENU_HELP_CHILD_ITEM_BELSALIO_WEBSITE)){
				// website item has no action
			}else if (childName.equals(MenuItems.MENU_HELP_CHILD_ITEM_FAQ)){
				if (BelsalioFleetUtil.faq!=null){
					startFAQActivity();
				}else{
					showProgress(getResources().getString(R.string.faq_three_dots));
					// The activity is opened later by the handler, after the fetch thread posts
					// its message.
					RunThread rThread = new RunThread(MenuItems.MENU_HELP_CHILD_ITEM_FAQ);
					Thread thread = new Thread(rThread);
					thread.start();
				}
			}else if (childName.equals(MenuItems.MENU_HELP_CHILD_ITEM_DRIVER_TIPS)){
				if (BelsalioFleetUtil.driverTips!=null){
					startDriverTipsActivity();
				}else{
					showProgress(getResources().getString(R.string.driver_tips_three_dots));
					RunThread rThread = new RunThread(MenuItems.MENU_HELP_CHILD_ITEM_DRIVER_TIPS);
					Thread thread = new Thread(rThread);
					thread.start();
				}
			}else if (childName.equals(MenuItems.MENU_HELP_CHILD_ITEM_ABOUT_BELSALIO)){
				if (BelsalioFleetUtil.aboutBelsalio!=null){
					startAboutBelsalioActivity();
				}else{
					showProgress(getResources().getString(R.string.about_belsalio_three_dots));
					RunThread rThread = new RunThread(MenuItems.MENU_HELP_CHILD_ITEM_ABOUT_BELSALIO);
					Thread thread = new Thread(rThread);
					thread.start();
				}
			}else if (childName.equals(MenuItems.MENU_HELP_CHILD_ITEM_CONTACT_BELSALIO)){
				if (BelsalioFleetUtil.contactBelsalio!=null){
					startContactBelsalioActivity();
				}else{
					showProgress(getResources().getString(R.string.contact_belsalio_three_dots));
					RunThread rThread = new RunThread(MenuItems.MENU_HELP_CHILD_ITEM_CONTACT_BELSALIO);
					Thread thread = new Thread(rThread);
					thread.start();
				}
			}else if (childName.equals(MenuItems.MENU_HELP_CHILD_ITEM_SETTINGS)){
				startSettingsActivity();
			}else {
				// An unknown tag falls through to here, and the toast appends the tag text to the
				// error message.
				Toast.makeText(this, getResources().getString(
						R.string.toast_error_problem_was_encounter_processing_your_request)+v.getTag(),
						Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(this, R.string.toast_error_internet_connection_is_not_available,
					Toast.LENGTH_SHORT).show();
			// Closes any dialog still showing while the device is offline.
			dismissProgress();
		}


		//code to close the navigation view by clicking child item and expand group
		drawer.closeDrawer(GravityCompat.START);
		drawerList.collapseGroup(groupPosition);
		return true;
	}


	/**
	 * Background task for one menu item. It fetches content for the help items on its own thread
	 * and reports to the main-looper handler using the item string's hashCode as the message code.
	 */
	class RunThread implements Runnable {

		private final String resourceID;

		public RunThread(String resourceID) {
			// Each runnable keeps its own item, so two quick taps fetch and open each one once.
			this.resourceID = resourceID;
		}

		@Override
		public void run() {
			// Prepares a looper for this worker thread; the handler it posts to is still bound to
			// the main looper.
			Looper.prepare();
			// Connectivity is checked again here. If the device is offline now, no message is
			// sent, and the dialog from onChildClick stays up until the user cancels it (it is
			// cancelable).
			if (checkInternetConnection()){
				if (resourceID.equals(MenuItems.MENU_MY_ALERTS_CHILD_ITEM_HOME)){
					handler.sendEmptyMessage(resourceID.hashCode());
				}else if (resourceID.equals(MenuItems.MENU_MY_ALERTS_CHILD_ITEM_ORDER_APPROVALS)){
					handler.sendEmptyMessage(resourceID.hashCode());
				}else if (resourceID.equals(MenuItems.MENU_MY_ALERTS_CHILD_ITEM_MAINTENANCE_APPROVALS)){
					handler.sendEmptyMessage(resourceID.hashCode());
				}else if (resourceID.equals(MenuItems.MENU_MY_ALERTS_CHILD_ITEM_CRITICAL_ALERTS)){
					handler.sendEmptyMessage(resourceID.hashCode());
				}else if (resourceID.equals(MenuItems.MENU_HELP_CHILD_ITEM_FAQ)){
					// The message is sent after the fetch whether or not content was stored, so
					// the handler opens the screen in both cases.
					getDataForFAQActivity();
					handler.sendEmptyMessage(resourceID.hashCode());
				}else if (resourceID.equals(MenuItems.MENU_HELP_CHILD_ITEM_DRIVER_TIPS)){
					getDataForDriverTipsActivity();
					handler.sendEmptyMessage(resourceID.hashCode());
				}else if (resourceID.equals(MenuItems.MENU_HELP_CHILD_ITEM_ABOUT_BELSALIO)){
					getDataForAboutBelsalioActivity();
					handler.sendEmptyMessage(resourceID.hashCode());
				}else if (resourceID.equals(MenuItems.MENU_HELP_CHILD_ITEM_CONTACT_BELSALIO)){
					getDataForContactBelsalioActivity();
					handler.sendEmptyMessage(resourceID.hashCode());
				}
			}
		}
	}

	/**
	 * Requests the alert summary for this device and stores the three totals, plus their sum, in
	 * Prefs. These are the values onCreateDrawer passes to the adapter. Integer.parseInt throws
	 * NumberFormatException when a total is not a whole number, which ends the method before the
	 * sum or the cached model is stored. Nothing is stored when the response or the parsed model
	 * is null.
	 */
	void getDataForAlertsTotal(){

		StringBuilder urlBuilder = new StringBuilder("https://www.fleetservices.example/web/services?command=");
		urlBuilder.append(ConstantCodes.COMMAND_MY_ALERTS);
		urlBuilder.append("&devid=").append(BelsalioApplication.getAppContext().getMyDeviceId())
				.append("&devtyp=").append(ConstantCodes.DEVICE_TYPE_VALUE);

		String response = BelsalioFleetUtil.getResponse(urlBuilder.toString());
		if (response != null){
			MyAlertsSummryModel model = Parser.getResponse(response, this);
			if (model != null){
				Prefs.setOrderApprovalsTotal(this, model.getOrderTotal());
				Prefs.setMaintenanceApprovalsTotal(this, model.getMaintenanceTotal());
				Prefs.setCriticalAlertsTotal(this, model.getCriticalTotal());

				// The My Alerts total is the sum of the other three, stored as text; order "2",
				// critical "1" and maintenance "3" give "6".
				Prefs.setMyAlertsTotal(this, String.valueOf(
						Integer.parseInt(model.getOrderTotal()) +
								Integer.parseInt(model.getCriticalTotal()) +
								Integer.parseInt(model.getMaintenanceTotal())));

				// The parsed model is also cached statically for use by other screens.
				BelsalioFleetUtil.myAlertsSummryModel = model;
			}
		}
	}

	/**
	 * Fetches About content with the device id and type. The result is cached in BelsalioFleetUtil
	 * only when the response is not null and getAboutBelsalio returns true; after that,
	 * onChildClick opens the screen without fetching again.
	 */
	void getDataForAboutBelsalioActivity(){

		StringBuilder urlBuilder = new StringBuilder("https://www.fleetservices.example/web/services?command=");
		urlBuilder.append(ConstantCodes.COMMAND_ABOUT_BELSALIO);
		urlBuilder.append("&devid=").append(BelsalioApplication.getAppContext().getMyDeviceId())
				.append("&devtyp=").append(ConstantCodes.DEVICE_TYPE_VALUE);

		String response = BelsalioFleetUtil.getResponse(urlBuilder.toString());
		if (response!=null){
			AboutBelsalio aboutBelsalio = new AboutBelsalio();
			if (aboutBelsalio.getAboutBelsalio(response)){
				BelsalioFleetUtil.aboutBelsalio = aboutBelsalio;
			}
		}
	}

	/**
	 * Same pattern as the About fetch, using the contact command and ContactBelsalio.
	 */
	void getDataForContactBelsalioActivity(){

		StringBuilder urlBuilder = new StringBuilder("https://www.fleetservices.example/web/services?command=");
		urlBuilder.append(ConstantCodes.COMMAND_CONTACT);
		urlBuilder.append("&devid=").append(BelsalioApplication.getAppContext().getMyDeviceId())
				.append("&devtyp=").append(ConstantCodes.DEVICE_TYPE_VALUE);

		String response = BelsalioFleetUtil.getResponse(urlBuilder.toString());
		if (response != null){
			ContactBelsalio contactBelsalio = new ContactBelsalio();
			if (contactBelsalio.getContactBelsalio(response)){
				BelsalioFleetUtil.contactBelsalio = contactBelsalio;
			}
		}
	}

	/**
	 * Adds the device language to the query, for example "en" for an English locale. The result is
	 * cached only when getFAQ parses the response and returns true.
	 */
	void getDataForFAQActivity(){

		StringBuilder urlBuilder = new StringBuilder("https://www.fleetservices.example/web/services?command=");
		urlBuilder.append(ConstantCodes.COMMAND_FAQ);
		urlBuilder.append("&devid=").append(BelsalioApplication.getAppContext().getMyDeviceId())
				.append("&devtyp=").append(ConstantCodes.DEVICE_TYPE_VALUE)
				.append("&Locale=").append(Locale.getDefault().getLanguage());

		String response = BelsalioFleetUtil.getResponse(urlBuilder.toString());
		if (response!=null){
			FAQ faq = new FAQ();
			if (faq.getFAQ(response)){
				BelsalioFleetUtil.faq = faq;
			}
		}
	}

	/**
	 * Same pattern as the FAQ fetch, including the language parameter, and the result is stored in
	 * BelsalioFleetUtil.driverTips.
	 */
	void getDataForDriverTipsActivity(){

		StringBuilder urlBuilder = new StringBuilder("https://www.fleetservices.example/web/services?command=");
		urlBuilder.append(ConstantCodes.COMMAN_DRIVER_TIPS);
		urlBuilder.append("&devid=").append(BelsalioApplication.getAppContext().getMyDeviceId())
				.append("&devtyp=").append(ConstantCodes.DEVICE_TYPE_VALUE)
				.append("&Locale=").append(Locale.getDefault().getLanguage());

		String response = BelsalioFleetUtil.getResponse(urlBuilder.toString());
		if (response!=null){
			DriverTips driverTips = new DriverTips();
			if (driverTips.getDriverTips(response)){
				BelsalioFleetUtil.driverTips = driverTips;
			}
		}
	}

	/**
	 * Reuses the existing dialog if there is one and only changes its message. A new one is
	 * indeterminate and can be cancelled with the back key.
	 */
	void showProgress(String msg){
		if (progressDialog == null){
			progressDialog = new ProgressDialog(this);
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(true);
		}
		progressDialog.setMessage(msg);
		progressDialog.show();
	}

	/**
	 * The reference is cleared only when the dialog is showing; a dialog that was cancelled stays
	 * in the field and is reused by the next showProgress.
	 */
	void dismissProgress(){
		if (progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Returns true only when there is an active network that reports itself both available and
	 * connected; a null active network returns false.
	 */
	boolean checkInternetConnection() {
		ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return !(conMgr.getActiveNetworkInfo() == null
				|| !conMgr.getActiveNetworkInfo().isAvailable()
				|| !conMgr.getActiveNetworkInfo().isConnected());
	}
}
