/*
 * Parses a JSON response into six display strings for address, city, state, zip, phone and
 * content. Each string is read as the TEXT_DISPLAY of a field object nested inside RESPONSE and
 * one section object.
 */
package com.belsalio.fleet.model;

import org.json.JSONObject;

public class AboutBelsalio {
	public String ADDRESS_TEXT_DISPLAY = "";
	public String CITY_TEXT_DISPLAY = "";
	public String STATE_TEXT_DISPLAY = "";
	public String ZIP_TEXT_DISPLAY = "";
	public String PHONE_TEXT_DISPLAY = "";
	public String CONTENT_TEXT_DISPLAY = "";

	public boolean getAboutBelsalio(String reponse) {
		// This is a substring test anywhere in the raw text, not a check of a status field.
		if (reponse.contains("Success")) {
			try {
				JSONObject obj = new JSONObject(reponse);
				JSONObject response_obj = obj.getJSONObject("RESPONSE");
				JSONObject about_belsalio_obj = response_obj.getJSONObject("ABOUT_BELSALIO");
				JSONObject address_obj = about_belsalio_obj.getJSONObject("ADDRESS");
				JSONObject city_obj = about_belsalio_obj.getJSONObject("CITY");
				JSONObject state_obj = about_belsalio_obj.getJSONObject("STATE");
				JSONObject zip_obj = about_belsalio_obj.getJSONObject("ZIP");
				JSONObject phone_obj = about_belsalio_obj.getJSONObject("PHONE");
				JSONObject content_obj = about_belsalio_obj.getJSONObject("CONTENT");

				// The fields are assigned one by one, so if a later lookup throws, the earlier
				// fields keep their new values while the method returns false.
				ADDRESS_TEXT_DISPLAY = address_obj.getString("TEXT_DISPLAY");
				CITY_TEXT_DISPLAY = city_obj.getString("TEXT_DISPLAY");
				STATE_TEXT_DISPLAY = state_obj.getString("TEXT_DISPLAY");
				ZIP_TEXT_DISPLAY = zip_obj.getString("TEXT_DISPLAY");
				PHONE_TEXT_DISPLAY = phone_obj.getString("TEXT_DISPLAY");
				CONTENT_TEXT_DISPLAY = content_obj.getString("TEXT_DISPLAY");

				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		} else {
			return false;
		}
	}
}
