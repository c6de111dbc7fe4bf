/*
 * Parses a team-contact response into four team strings and a static list of members, each with a
 * title and name. It returns false unless the status description equals "Success" exactly and
 * every required key is present.
 */
package com.belsalio.fleet.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactBelsalio {
	public String TEAM_NAME = "";
	public String TEAM_TYPE = "";
	public String TEAM_EMAIL = "";
	public String TEAM_PHONE = "";
	/**
	 * The list is static, so every instance shares it; each successful parse replaces its
	 * contents.
	 */
	public static ArrayList<TeamMemberData> contentTeamMembersArrayList = new ArrayList<>();

	public boolean getContactBelsalio(String reponse) {
		try {
			JSONObject jsonObj = new JSONObject(reponse);
			JSONObject response_obj = jsonObj.getJSONObject("RESPONSE");
			JSONObject process_status_obj = response_obj.getJSONObject("PROCESS_STATUS");
			// This is an exact comparison, unlike a substring test, so a status such as "Success
			// with warnings" fails.
			String status = process_status_obj.getString("STATUS_DESCRIPTION");
			if (!status.equals("Success")) {
				return false;
			}

			JSONObject team_info_object = response_obj.getJSONObject("TEAM_INFO");

			//Common Company Info
			TEAM_NAME = team_info_object.getJSONObject("TEAM_NAME").getString("TEXT_DISPLAY");
			TEAM_TYPE = team_info_object.getJSONObject("TEAM_TYPE").getString("TEXT_DISPLAY");
			// Only the email and phone values are trimmed; the name and type are kept as given.
			TEAM_EMAIL = team_info_object.getJSONObject("TEAM_EMAIL").getString("TEXT_DISPLAY").trim();
			TEAM_PHONE = team_info_object.getJSONObject("TEAM_PHONE").getString("TEXT_DISPLAY").trim();

			JSONObject team_members_obj = team_info_object.getJSONObject("TEAM_MEMBERS");
			JSONArray team_members_array = team_members_obj.getJSONArray("MEMBER");

			// The list is emptied only after all four team strings have parsed, so a failure
			// before this point leaves the previous members in place.
			if (!contentTeamMembersArrayList.isEmpty()) {
				contentTeamMembersArrayList.clear();
			}

			// Members are added in array order. If an element lacks MEMBER_TITLE or MEMBER_NAME,
			// the list is left with only the members added before it, and the method returns
			// false.
			for (int i = 0; i < team_members_array.length(); i++) {
				TeamMemberData current = new TeamMemberData();
				JSONObject current_obj = team_members_array.getJSONObject(i);

				JSONObject member_title_obj = current_obj.getJSONObject("MEMBER_TITLE");
				JSONObject member_name_obj = current_obj.getJSONObject("MEMBER_NAME");

				current.TEAM_MEMBER_TITLE = member_title_obj.getString("TEXT_DISPLAY");
				current.TEAM_MEMBER_NAME = member_name_obj.getString("TEXT_DISPLAY");

				contentTeamMembersArrayList.add(current);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public static class TeamMemberData {
		public String TEAM_MEMBER_TITLE = "";
		public String TEAM_MEMBER_NAME = "";
	}
}
