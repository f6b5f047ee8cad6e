/*
 * Thin wrapper over android.util.Log that puts every message under the one tag FusionSDK.
 */
package com.oblelio.fusionsdk.util;

import android.util.Log;

public class JyLog {
	private static final String TAG = "FusionSDK";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void e(String msg, Throwable throwable) {
		Log.e(TAG, msg, throwable);
	}
}
