// Stand-in: the channel SDK's entry point; the lifecycle calls do nothing.
package com.rexuelongweixiaomi;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.rexuelongweixiaomi.notifier.InitNotifier;

public class Sdk {
	private static final Sdk INSTANCE = new Sdk();

	public static Sdk getInstance() {
		return INSTANCE;
	}

	public void init(Activity activity, String productCode, String productKey) {
		InitNotifier notifier = Platform.getInstance().initNotifier;
		if (notifier == null) {
			return;
		}
		if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
			notifier.onFailed("product code or key missing", "productCode=" + productCode);
		} else {
			notifier.onSuccess();
		}
	}

	public void exit(Activity activity) {
		if (Platform.getInstance().exitNotifier != null) {
			Platform.getInstance().exitNotifier.onSuccess();
		}
	}

	public void onCreate(Activity activity) {}
	public void onStart(Activity activity) {}
	public void onRestart(Activity activity) {}
	public void onPause(Activity activity) {}
	public void onResume(Activity activity) {}
	public void onStop(Activity activity) {}
	public void onDestroy(Activity activity) {}
	public void onNewIntent(Intent intent) {}
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}
}
