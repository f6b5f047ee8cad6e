/*
 * Lets one channel SDK plug into the game: a subclass implements the abstract operations and
 * overrides only the lifecycle and permission hooks it needs, since all of them are empty here.
 * Results flow back through the protected after* methods, which call the stored listener with no
 * null check, so setListener must run before any operation can report. getSdkParam and isLandScape
 * read through _activity, which nothing in this class assigns, so a subclass must set it first.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.util.JyLog;

import org.json.JSONObject;

/** The fusion layer's side of an adapter: each after* result reaches the game's Listener, 0 for success. */
public abstract class BaseAdapter {
	/**
	 * Implemented by the game; onLogin gets a null account whenever the login failed.
	 */
	public interface Listener {
		void onInit(int code, String msg);
		void onLogin(int code, String msg, ApiLoginAccount account);
		void onLogout(int code, String msg);
		void onPay(int code, String msg);
		void onExit(int code, String msg);
	}

	protected Activity _activity;
	/**
	 * Holds a single listener; a later setListener replaces the earlier one.
	 */
	private Listener mListener;

	public void setListener(Listener listener) {
		mListener = listener;
	}

	public abstract void initSDK(Activity activity);
	public abstract void login(Activity activity, String platformName);
	public abstract void logout(Activity activity);
	public abstract void pay(Activity activity, FsOrderInfo orderInfo, GameRoleInfo roleInfo, JSONObject jsPayArgs);
	public abstract void exit(Activity activity);
	public abstract void switchLogin(Activity activity, String platformName);
	public abstract void showFloatView(Activity activity, boolean isShow);
	public abstract boolean isShowExitDialog();

	public void onCreate(Activity activity) {}
	public void onStart(Activity activity) {}
	public void onRestart(Activity activity) {}
	public void onPause(Activity activity) {}
	public void onResume(Activity activity) {}
	public void onStop(Activity activity) {}
	public void onDestroy(Activity activity) {}
	public void onNewIntent(Intent intent) {}
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

	public void submitGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo) {}

	/** The application meta-data value; a number there comes back as a number, hence get. */
	protected String getSdkParam(String key) {
		try {
			// Android stores a numeric meta-data value such as 60818 as an Integer, so toString
			// turns it back into "60818"; an absent key gives null.
			Object value = _activity.getPackageManager()
					.getApplicationInfo(_activity.getPackageName(), PackageManager.GET_META_DATA).metaData.get(key);
			return value != null ? value.toString() : null;
		} catch (PackageManager.NameNotFoundException e) {
			JyLog.e("getSdkParam " + key, e);
			return null;
		}
	}

	protected boolean isLandScape() {
		return _activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	protected void setIsAdapterLoginDialog(boolean isAdapterLoginDialog) {}

	/**
	 * Failures pass the channel's own code and message through unchanged; only the success
	 * variants fix them to 0 and "success".
	 */
	protected void afterInitSDK() {
		mListener.onInit(0, "success");
	}

	protected void afterInitSDKFailed(int code, String msg) {
		mListener.onInit(code, msg);
	}

	protected void afterLoginSDK(ApiLoginAccount account) {
		mListener.onLogin(0, "success", account);
	}

	protected void afterLoginSDKFailed(int code, String msg) {
		mListener.onLogin(code, msg, null);
	}

	protected void afterLogoutSDK() {
		mListener.onLogout(0, "success");
	}

	protected void afterLogoutSDKFailed(int code, String msg) {
		mListener.onLogout(code, msg);
	}

	protected void afterPaySDK() {
		mListener.onPay(0, "success");
	}

	protected void afterPaySDKFailed(int code, String msg) {
		mListener.onPay(code, msg);
	}

	/**
	 * Exit can only be reported as a success from this class.
	 */
	protected void afterExitSDK() {
		mListener.onExit(0, "success");
	}
}
