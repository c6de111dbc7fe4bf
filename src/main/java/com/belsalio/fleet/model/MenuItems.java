/*
 * Holds localized menu labels, resolved from string resources through the application context.
 * Because each is a static final field, all are read once, when this class is first initialized.
 * The application context must therefore be available before any field here is first touched, or
 * initialization fails. A later change of configuration language does not refresh these values.
 */
package com.belsalio.fleet.model;

import com.belsalio.fleet.BelsalioApplication;
import com.belsalio.fleet.R;

public class MenuItems {
	/**
	 * These four are the top-level menu group labels.
	 */
	public static final String MENU_GROUP_ITEM_MY_ALERTS = BelsalioApplication.getAppContext().getString(R.string.my_alerts);
	public static final String MENU_GROUP_ITEM_VEHICLE_DASHBOARD = BelsalioApplication.getAppContext().getString(R.string.vehicle_dashboard);
	public static final String MENU_GROUP_ITEM_VEHICLE_ORDER_STATUS = BelsalioApplication.getAppContext().getString(R.string.vehicle_order_status);
	public static final String MENU_GROUP_ITEM_HELP = BelsalioApplication.getAppContext().getString(R.string.help);
	/**
	 * These are the child labels shown under the alerts group.
	 */
	public static final String MENU_MY_ALERTS_CHILD_ITEM_HOME = BelsalioApplication.getAppContext().getString(R.string.home);
	public static final String MENU_MY_ALERTS_CHILD_ITEM_ORDER_APPROVALS = BelsalioApplication.getAppContext().getString(R.string.order_approvals);
	public static final String MENU_MY_ALERTS_CHILD_ITEM_MAINTENANCE_APPROVALS = BelsalioApplication.getAppContext().getString(R.string.maintenance_approvals);
	public static final String MENU_MY_ALERTS_CHILD_ITEM_CRITICAL_ALERTS = BelsalioApplication.getAppContext().getString(R.string.critical_alerts);
	/**
	 * These are the child labels shown under the help group.
	 */
	public static final String MENU_HELP_CHILD_ITEM_BELSALIO_WEBSITE = BelsalioApplication.getAppContext().getString(R.string.belsalio_website);
	public static final String MENU_HELP_CHILD_ITEM_FAQ = BelsalioApplication.getAppContext().getString(R.string.faq);
	public static final String MENU_HELP_CHILD_ITEM_DRIVER_TIPS = BelsalioApplication.getAppContext().getString(R.string.driver_tips);
	public static final String MENU_HELP_CHILD_ITEM_ABOUT_BELSALIO = BelsalioApplication.getAppContext().getString(R.string.about_belsalio);
	public static final String MENU_HELP_CHILD_ITEM_CONTACT_BELSALIO = BelsalioApplication.getAppContext().getString(R.string.contact_belsalio);
	public static final String MENU_HELP_CHILD_ITEM_SETTINGS = BelsalioApplication.getAppContext().getString(R.string.settings);
}
