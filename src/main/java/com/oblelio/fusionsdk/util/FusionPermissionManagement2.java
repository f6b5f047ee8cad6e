/*
 * Asks Android only for the runtime permissions the app does not hold yet and, when none are
 * missing, runs the caller's callback at once.
 */
package com.oblelio.fusionsdk.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class FusionPermissionManagement2 {
	/**
	 * Request code the user's answer carries back into the Activity's onRequestPermissionsResult.
	 */
	public static final int REQUEST_PERMISSIONS = 2;

	/** Requests those not granted (null: the manifest's), else runs onGranted when given. */
	public static void checkPermissions(Activity activity, String[] permissions, Runnable onGranted) {
		if (permissions == null) {
			try {
				permissions = activity.getPackageManager()
						.getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
			} catch (PackageManager.NameNotFoundException e) {
				JyLog.e("checkPermissions", e);
				// Without the package's permission list nothing is requested and onGranted never
				// runs.
				return;
			}
		}
		List<String> missing = new ArrayList<>();
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		if (!missing.isEmpty()) {
			// onGranted is skipped on this path; the user's answer arrives later, through
			// onRequestPermissionsResult.
			ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
		} else if (onGranted != null) {
			onGranted.run();
		}
	}
}
