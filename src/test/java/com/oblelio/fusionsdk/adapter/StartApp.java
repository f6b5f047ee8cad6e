/*
 * Runs the launch path in Robolectric with no assertions, so it fails only when a step throws: the
 * launcher intent from the manifest, the splash's delayed hand-off, the activity it started, then
 * every requested permission granted.
 */
package com.oblelio.fusionsdk.adapter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The start: the launcher, the game, and Allow at the permission prompt. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// Three seconds is longer than the 1500 ms delay GameSplashActivity posts before
		// onSplashStop.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Activity game = launch(shadowOf(splash).getNextStartedActivity());
		ShadowActivity.PermissionsRequest prompt = shadowOf(game).getLastRequestedPermission();
		shadowOf(app).grantPermissions(prompt.requestedPermissions);
		// A fresh int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
		// entry reads as allowed.
		game.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, new int[prompt.requestedPermissions.length]);
	}

	private static Activity launch(Intent intent) throws ClassNotFoundException {
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}
}
