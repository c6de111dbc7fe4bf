/*
 * Feeds a two-level navigation menu where group titles come from groupItem and each group's child
 * titles come from the list at the same position in children. Group and child rows are inflated
 * from fixed drawer layouts and tagged with their title text. The four alert totals given to the
 * constructor become counters: myAlertsTotal sits beside the my-alerts group, and the other three
 * sit beside their matching child items. Titles are matched against MenuItems constants without
 * regard to case, and a counter is hidden when its total is empty or exactly "0". getGroup and
 * getChild return null and the id methods return 0, so a row's identity is carried only by its
 * position and view tag.
 */
package com.belsalio.fleet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.belsalio.fleet.R;
import com.belsalio.fleet.model.MenuItems;

import java.util.ArrayList;

public class NavMenuExpandableListAdapter extends BaseExpandableListAdapter {

	private final Context mContext;
	/**
	 * Group titles; index i here pairs with the child list at index i in children.
	 */
	private final ArrayList<String> groupItem; // string array of
												// list view items
	private final ArrayList<Object> children; // 2d arraylist to hold
												// items for the expanding
												// list view

	// alert counts for each item
	private final String myAlertsTotal, criticalAlertsTotal,
			orderApprovalsTotal, maintenanceApprovalsTotal;

	/**
	 * The totals are stored as given and later have isEmpty and equalsIgnoreCase called on them,
	 * so none of them may be null.
	 */
	public NavMenuExpandableListAdapter(
			Context mContext,
			ArrayList<String> groupItem,
			ArrayList<Object> children,
			String myAlertsTotal, String criticalAlertsTotal,
			String orderApprovalsTotal, String maintenanceApprovalsTotal) {

		this.mContext = mContext;
		this.groupItem = groupItem;
		this.children = children;

		// alert counts for each item assigned to the ones passed in by the
		// instantiator up above
		this.myAlertsTotal = myAlertsTotal;
		this.criticalAlertsTotal = criticalAlertsTotal;
		this.orderApprovalsTotal = orderApprovalsTotal;
		this.maintenanceApprovalsTotal = maintenanceApprovalsTotal;
	}


	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View v, ViewGroup parent) {
		// Unchecked cast: each element of children must be an ArrayList<String>, or this line
		// throws ClassCastException.
		ArrayList<String> childArrList = (ArrayList<String>) children
				.get(groupPosition);

		if (v == null) {
			LayoutInflater infalInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The parent is passed with attachToRoot false, so layout params are resolved against
			// the list while adding the row is left to the list itself.
			v = infalInflater.inflate(R.layout.drawer_submenu_item, parent, false);
		}

		// The tag is the child's title string, the same text shown in the label.
		v.setTag(childArrList.get(childPosition));

		TextView label = (TextView) v.findViewById(R.id.submenuNameTextView);
		TextView subMenuAlertCount = (TextView) v
				.findViewById(R.id.submenuAlertCountTextView);

		String currTagName = childArrList.get(childPosition);

		// Only these three child titles can show a counter; any other child falls through to the
		// final else and is hidden.
		if (currTagName
				.equalsIgnoreCase(MenuItems.MENU_MY_ALERTS_CHILD_ITEM_CRITICAL_ALERTS)) {

			// Example: "" hides the counter, "0" hides it, and "3" shows "3". Only the exact text
			// "0" counts as zero, so "00" would still be shown.
			if (!criticalAlertsTotal.isEmpty()) {
				if (!criticalAlertsTotal.equalsIgnoreCase("0")) {
					// Visibility is set on every path because a recycled view may still show a
					// counter from the item it held before.
					subMenuAlertCount.setVisibility(View.VISIBLE);
					subMenuAlertCount.setText(criticalAlertsTotal);
				} else {
					subMenuAlertCount.setVisibility(View.GONE);
				}
			} else {
				subMenuAlertCount.setVisibility(View.GONE);
			}

		} else if (currTagName
				.equalsIgnoreCase(MenuItems.MENU_MY_ALERTS_CHILD_ITEM_ORDER_APPROVALS)) {

			if (!orderApprovalsTotal.isEmpty()) {
				if (!orderApprovalsTotal.equalsIgnoreCase("0")) {
					subMenuAlertCount.setVisibility(View.VISIBLE);
					subMenuAlertCount.setText(orderApprovalsTotal);
				} else {
					subMenuAlertCount.setVisibility(View.GONE);
				}
			} else {
				subMenuAlertCount.setVisibility(View.GONE);
			}

		} else if (currTagName
				.equalsIgnoreCase(MenuItems.MENU_MY_ALERTS_CHILD_ITEM_MAINTENANCE_APPROVALS)) {

			if (!maintenanceApprovalsTotal.isEmpty()) {
				if (!maintenanceApprovalsTotal.equalsIgnoreCase("0")) {
					subMenuAlertCount.setVisibility(View.VISIBLE);
					subMenuAlertCount.setText(maintenanceApprovalsTotal);
				} else {
					subMenuAlertCount.setVisibility(View.GONE);
				}
			} else {
				subMenuAlertCount.setVisibility(View.GONE);
			}

		} else {
			// The old text is left in place here, but the view is gone, so it is not seen.
			subMenuAlertCount.setVisibility(View.GONE);
		}

		label.setText(childArrList.get(childPosition));

		return v;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		ArrayList<String> childArrList = (ArrayList<String>) children
				.get(groupPosition);
		// Follows the same cast rule as getChildView; the result is the number of titles in that
		// group's list.
		return childArrList.size();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets clicks on child rows be reported to the list's child click listener.
		return true;
	}

	@Override
	public int getGroupCount() {
		return groupItem.size();
	}

	@Override
	public void onGroupCollapsed(int groupPosition) {
		super.onGroupCollapsed(groupPosition);
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		super.onGroupExpanded(groupPosition);
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View v,
			ViewGroup parent) {
		if (v == null) {
			LayoutInflater infalInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Group rows are inflated the same way as child rows, with the parent and attachToRoot
			// false.
			v = infalInflater.inflate(R.layout.drawer_group_item, parent, false);
		}

		v.setTag(groupItem.get(groupPosition));

		TextView label = (TextView) v.findViewById(R.id.menuNameTextView);
		TextView alertCount = (TextView) v
				.findViewById(R.id.menuAlertCountTextView);

		label.setText(groupItem.get(groupPosition));

		if (groupItem.get(groupPosition).equalsIgnoreCase(
				MenuItems.MENU_GROUP_ITEM_MY_ALERTS)) {

			// Applies the same rule as for child counters in the opposite order of checks: both ""
			// and "0" hide the counter.
			if (!myAlertsTotal.equalsIgnoreCase("0") && !myAlertsTotal.isEmpty()) {
				alertCount.setVisibility(View.VISIBLE);
				alertCount.setText(myAlertsTotal);
			} else {
				alertCount.setVisibility(View.GONE);
				// The text is cleared as well as hidden, so a recycled group view keeps no old
				// count.
				alertCount.setText("");
			}

		} else {
			// Groups other than my-alerts never show a counter.
			alertCount.setVisibility(View.GONE);
			alertCount.setText("");
		}

		return v;
	}


	@Override
	public boolean hasStableIds() {
		// Returning false fits the id methods above, which give 0 for every group and child.
		return false;
	}

}
