/*
 * Reads each role field from the game's JSON only when its getter is called, using org.json's opt
 * getters, so construction checks nothing and an absent key gives "" for text, 0 for numbers and
 * null for the friend list.
 */
package com.oblelio.fusionsdk.entity;

import org.json.JSONArray;
import org.json.JSONObject;

/** A role as the game submits it, read from the game's JSON. */
public class GameRoleInfo {
	private final JSONObject json;

	public GameRoleInfo(JSONObject json) {
		this.json = json;
	}

	/** 1 when the role is created, 2 on a level-up, 3 when it enters the game. */
	public int getDataType() {
		return json.optInt("dataType");
	}

	public int getServerID() {
		// optInt also accepts a numeric string, so "12" and 12 both give 12, while "abc" gives 0.
		return json.optInt("serverID");
	}

	public String getServerName() {
		return json.optString("serverName");
	}

	public String getRoleID() {
		return json.optString("roleID");
	}

	public String getRoleName() {
		return json.optString("roleName");
	}

	public int getRoleLevel() {
		return json.optInt("roleLevel");
	}

	public int getVipLevel() {
		return json.optInt("vipLevel");
	}

	public String getCoinNum() {
		// Kept as text: a JSON number such as 500 comes back as "500".
		return json.optString("coinNum");
	}

	public long getCreateRoleTime() {
		return json.optLong("createRoleTime");
	}

	public String getRoleGender() {
		return json.optString("roleGender");
	}

	public String getRolePower() {
		return json.optString("rolePower");
	}

	public String getRoleCategoryId() {
		return json.optString("roleCategoryId");
	}

	public String getRoleCategory() {
		return json.optString("roleCategory");
	}

	public String getFamilyId() {
		return json.optString("familyId");
	}

	public String getFamilyName() {
		return json.optString("familyName");
	}

	public String getFamilyRoleId() {
		return json.optString("familyRoleId");
	}

	public String getFamilyRoleName() {
		return json.optString("familyRoleName");
	}

	public JSONArray getFriendList() {
		// Null when friendList is absent or not an array, so a caller must check before iterating.
		return json.optJSONArray("friendList");
	}
}
