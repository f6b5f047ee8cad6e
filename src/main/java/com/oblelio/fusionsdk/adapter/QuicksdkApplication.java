/*
 * Application entry point that adds nothing beyond calling GameApplication's onCreate.
 */
package com.oblelio.fusionsdk.adapter;

import com.rexuelongweixiaomi.GameApplication;

public class QuicksdkApplication extends GameApplication {
	@Override
	public void onCreate() {
		//初始化操作需要在这里写
		super.onCreate();
	}
}
