package com.oblelio.fusionsdk.entity;

import java.util.Map;

/** The account a channel login hands to the game: its uid and the channel's parameters. */
public class ApiLoginAccount {
	private final String uid;
	private final Map<String, String> params;

	public ApiLoginAccount(String uid, Map<String, String> params) {
		this.uid = uid;
		this.params = params;
	}

	public String getUid() {
		return uid;
	}

	public Map<String, String> getParams() {
		return params;
	}
}
