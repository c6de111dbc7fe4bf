/*
 * Shows the questions and answers for one FAQ topic. The topic name arrives as an intent extra;
 * onCreate maps it to a title string and one of FAQ's static maps, then hashMapLoader copies that
 * map's entries into faqData, and the list is bound to a QAAdapter. An unrecognised topic shows a
 * toast and leaves the list empty, and a missing topic calls onBackPressedChildActivity.
 */
package com.belsalio.fleet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belsalio.fleet.adapter.QAAdapter;
import com.belsalio.fleet.model.FAQ;
import com.belsalio.fleet.utils.NonScrollListView;

import java.util.ArrayList;
import java.util.HashMap;

public class FAQDetailActivity extends BaseActivity {
	/**
	 * Extra key that callers and this screen must both use to pass the topic name.
	 */
	public static String EXTRA_KEY_FAQ_TITLE;

	private ArrayList<FAQ.FAQData> faqData;
	/**
	 * Raw map, set by the switch to one FAQ topic map and read by hashMapLoader with integer keys.
	 */
	private HashMap hashMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.faq_detail_activity_layout);

		super.onCreateDrawer();

		Intent intent = getIntent();
		NonScrollListView nsListView = (NonScrollListView) findViewById(R.id.faq_detail_activity_non_scroll_list);

		TextView faqTitleTextView = (TextView) findViewById(R.id.faq_title_detail_activity_text_view);

		faqData = new ArrayList<>();

		String faqTitle = intent.getExtras().getString(EXTRA_KEY_FAQ_TITLE);

		if (faqTitle != null) {
			// String switch compares with equals, so the extra must match one of these literals
			// exactly, case included.
			switch (faqTitle) {

			case "FLEET_EXCHANGE":
				faqTitleTextView.setText(R.string.faq_list_title_fleet_exchange);
				hashMap = FAQ.faqHashFE;
				hashMapLoader();

				break;

			case "QUICK_TAG":
				faqTitleTextView.setText(R.string.faq_list_title_quick_tag);
				hashMap = FAQ.faqHashQT;
				hashMapLoader();

				break;

			case "GO_GREEN_FLEET":
				faqTitleTextView.setText(R.string.faq_list_title_go_green_fleet);
				hashMap = FAQ.faqHashGGF;
				hashMapLoader();

				break;

			case "VIOLATION_MANAGMENT":
				faqTitleTextView.setText(R.string.faq_list_title_violation_management);
				hashMap = FAQ.faqHashVM;
				hashMapLoader();

				break;

			case "PERSONAL_MILEAGE":
				faqTitleTextView.setText(R.string.faq_list_title_personal_mileage);
				hashMap = FAQ.faqHashPM;
				hashMapLoader();

				break;

			case "MAINTENANCE_CONTROL":
				faqTitleTextView.setText(R.string.faq_list_title_maintenance_control);
				hashMap = FAQ.faqHashMC;
				hashMapLoader();

				break;

			case "CUSTOM_MANUAL":
				faqTitleTextView.setText(R.string.faq_list_title_custom_manual);
				hashMap = FAQ.faqHashCM;
				hashMapLoader();

				break;

			case "TELEMATICS":
				faqTitleTextView.setText(R.string.faq_list_title_telematics);
				hashMap = FAQ.faqHashT;
				hashMapLoader();

				break;

			case "ACCIDENT_MANAGEMENT":
				faqTitleTextView.setText(R.string.faq_list_title_accident_management);
				hashMap = FAQ.faqHashAM;
				hashMapLoader();

				break;

			case "VEHICLE_REMARKETING":
				faqTitleTextView.setText(R.string.faq_list_title_vehicle_remarketing);
				hashMap = FAQ.faqHashVR;
				hashMapLoader();

				break;

			case "SAFETY_NET":
				faqTitleTextView.setText(R.string.faq_list_title_safety_net);
				hashMap = FAQ.faqHashSN;
				hashMapLoader();

				break;

			case "VEHICLE_TURN_IN":
				faqTitleTextView.setText(R.string.faq_list_title_vehicle_turn_in);
				hashMap = FAQ.faqHashVTI;
				hashMapLoader();

				break;

			case "ROADSIDE_SUPPORT":
				faqTitleTextView.setText(R.string.faq_list_title_roadside_support);
				hashMap = FAQ.faqHashRS;
				hashMapLoader();

				break;

			case "SAFETY_PLUS":
				faqTitleTextView.setText(R.string.faq_list_title_safety_plus);
				hashMap = FAQ.faqHashSP;
				hashMapLoader();

				break;

			case "FUEL_MANAGEMENT":
				faqTitleTextView.setText(R.string.faq_list_title_fuel_management);
				hashMap = FAQ.faqHashFM;
				hashMapLoader();

				break;

			case "DRIVER_SERVICES":
				faqTitleTextView.setText(R.string.faq_list_title_driver_services);
				hashMap = FAQ.faqHashDS;
				hashMapLoader();

				break;

			case "PRODUCT_PERFORMANCE":
				faqTitleTextView.setText(R.string.faq_list_title_product_performance);
				hashMap = FAQ.faqHashPP;
				hashMapLoader();

				break;

			// Unknown topic: hashMap stays unset and the list below is bound with no rows.
			default:
				Toast.makeText(this, getResources().getString(R.string.error_something_went_wrong), Toast.LENGTH_SHORT).show();
				break;
			}
		} else
			onBackPressedChildActivity();

		// The adapter is set on every path, including the default and missing-title paths, where
		// faqData is empty.
		nsListView.setAdapter(new QAAdapter(this, this, R.layout.faq_que_ans_placeholder, faqData));
	}

	/**
	 * Reads keys 0 to size-1 in order; with keys 0, 1 and 2 it adds three entries in that order. A
	 * key outside that range is never read, and an absent index adds null. It is called once per
	 * onCreate, so faqData gets no duplicates.
	 */
	void hashMapLoader() {
		if (hashMap.size() > 0) {
			for (int i = 0; i < hashMap.size(); i++) {
				// The int index is autoboxed to Integer, so only Integer keys can match.
				FAQ.FAQData faqQueAns = (FAQ.FAQData) hashMap.get(i);
				faqData.add(faqQueAns);
			}
		}
	}

	public void onFinishFAQDetailActivity(View view) {
		finish();
	}
	
	protected void onPause() {
		super.onPause();
		overridePendingTransition(0, 0);
	}
}
