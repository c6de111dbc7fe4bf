/*
 * Parses the DRIVER_TIP array of a response into a static map of tips, each holding label and
 * content text with their colors. It returns true only when every element parses.
 */
package com.belsalio.fleet.model;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class DriverTips {

	/**
	 * Static map shared by every instance, keyed by array index 0..n-1. Each parse empties it
	 * first, so after five tips and then three it holds only the three.
	 */
	public static HashMap<Integer, DriverTipsData> contentDriverTipsHash = new HashMap<>();

	public boolean getDriverTips(String reponse) {
		// This is a substring match on the raw response, so "Success" appearing anywhere passes
		// this gate.
		if (reponse.contains("Success")) {
			try {
				JSONObject obj = new JSONObject(reponse);
				JSONObject response_obj = obj.getJSONObject("RESPONSE");
				JSONObject tips_obj = response_obj.getJSONObject("TIPS");
				JSONArray driver_tips_array = tips_obj.getJSONArray("DRIVER_TIP");

				// The map is cleared before the loop, so a failure partway through leaves only the
				// tips parsed before it, and the method returns false.
				contentDriverTipsHash.clear();
				for (int i = 0; i < driver_tips_array.length(); i++) {

					// Each element needs both a CONTENT and a LABEL object, and each of those
					// needs TEXT_DISPLAY and TEXT_DISPLAY_COLOR; a missing key throws and ends the
					// parse.
					JSONObject content_obj = driver_tips_array.getJSONObject(i).getJSONObject("CONTENT");
					JSONObject label_obj = driver_tips_array.getJSONObject(i).getJSONObject("LABEL");

					DriverTipsData driverTipsData = new DriverTipsData();

					driverTipsData.CONTENT = content_obj.getString("TEXT_DISPLAY");
					driverTipsData.CONTENT_COLOR = content_obj.getString("TEXT_DISPLAY_COLOR");
					driverTipsData.LABEL = label_obj.getString("TEXT_DISPLAY");
					driverTipsData.LABEL_COLOR = label_obj.getString("TEXT_DISPLAY_COLOR");

					contentDriverTipsHash.put(i, driverTipsData);
				}
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		} else {
			return false;
		}
	}

	public static class DriverTipsData {
		public String CONTENT = "";
		public String CONTENT_COLOR = "";
		public String LABEL = "";
		public String LABEL_COLOR = "";
	}
}
