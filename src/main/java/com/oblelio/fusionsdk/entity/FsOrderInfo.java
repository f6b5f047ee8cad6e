/*
 * Reads each order field from the game's JSON only when asked, through org.json's opt getters, so
 * a missing key never throws: strings come back "", ints and longs 0, and getPayMoney NaN.
 */
package com.oblelio.fusionsdk.entity;

import org.json.JSONObject;

/** An order as the game passes it, read from the game's JSON. */
public class FsOrderInfo {
	private final JSONObject json;

	public FsOrderInfo(JSONObject json) {
		this.json = json;
	}

	public String getFsBillNo() {
		return json.optString("fsBillNo");
	}

	public String getGoodsId() {
		return json.optString("goodsId");
	}

	public String getGoodsName() {
		return json.optString("goodsName");
	}

	public String getGoodsDesc() {
		return json.optString("goodsDesc");
	}

	public int getGoodsCount() {
		return json.optInt("goodsCount");
	}

	public double getPayMoney() {
		return json.optDouble("payMoney");
	}

	/**
	 * Same payMoney key as getPayMoney, cut to a whole number: 18.5 gives 18.
	 */
	public long getPayMoneyLong() {
		return json.optLong("payMoney");
	}

	public int getExchangeGoldRate() {
		return json.optInt("exchangeGoldRate");
	}

	public String getFsNotifyUrl() {
		return json.optString("fsNotifyUrl");
	}

	public String getCpExt() {
		return json.optString("cpExt");
	}
}
