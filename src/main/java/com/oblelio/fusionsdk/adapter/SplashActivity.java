/*
 * Splash screen with a black background that launches the game activity named in manifest
 * meta-data when the splash ends, then closes itself.
 */
package com.oblelio.fusionsdk.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;

import com.oblelio.fusionsdk.util.JyLog;
import com.rexuelongweixiaomi.GameSplashActivity;

public class SplashActivity extends GameSplashActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public int getBackgroundColor() {
		return Color.BLACK;
	}

	@Override
	public void onSplashStop() {
		// Used when the application meta-data has no FS_GAME_ACTIVITY_NAME entry or there is no
		// meta-data at all.
		String LAUNCHER_ACTIVITY_NAME = "org.cocos2dx.lua.AppActivity";
		try {
			ApplicationInfo applicationInfo = getPackageManager()
					.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			String activityName = applicationInfo.metaData != null ? applicationInfo.metaData.getString("FS_GAME_ACTIVITY_NAME") : null;
			LAUNCHER_ACTIVITY_NAME = (activityName != null ? activityName : LAUNCHER_ACTIVITY_NAME);
			Intent in = new Intent();
			in.setClassName(getApplicationContext(), LAUNCHER_ACTIVITY_NAME);
			// NEW_TASK is set because the start goes through the application context, not through
			// this activity.
			in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getApplicationContext().startActivity(in);
		} catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
			JyLog.e("未找到对应游戏Activity类:" + LAUNCHER_ACTIVITY_NAME, e);
		} finally {
			// finish runs in finally, so the splash closes even when the target activity is not
			// found.
			finish();
		}
	}
}
