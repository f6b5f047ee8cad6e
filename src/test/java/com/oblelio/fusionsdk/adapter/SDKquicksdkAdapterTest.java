/*
 * Tests SDKquicksdkAdapter through the AppActivity host and the channel classes on Robolectric,
 * reading outcomes from the lines AppActivity logs for each Listener call and from
 * Operatee.REPORTS. setUp puts the shared channel state back to channel type 0, no supported
 * functions, unpaid and no reports. Most tests go through startGame, which grants the permissions
 * before the activity is built, so init, the product dialog and the first automatic login have
 * already happened when it returns.
 */
package com.oblelio.fusionsdk.adapter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import com.ledi.util.Operatee;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.util.FusionPermissionManagement2;
import com.rexuelongweixiaomi.Extend;
import com.rexuelongweixiaomi.Payment;
import com.rexuelongweixiaomi.Platform;
import com.rexuelongweixiaomi.User;

import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SDKquicksdkAdapterTest {
	/**
	 * The permissions the adapter asks for at startup; initGoesOnOnlyWhenWhatItRequestedIsGranted
	 * expects exactly this array in this order.
	 */
	private static final String[] PERMISSIONS = {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};
	private static final int[] GRANTED = {0, 0};
	private AppActivity game;
	private SDKquicksdkAdapter adapter;

	@Before
	public void setUp() {
		// The channel's singletons outlive a test.
		Platform.getInstance().setInitNotifier(null);
		Extend.getInstance().setChannelType(0);
		Extend.getInstance().setFunctionsSupported();
		Payment.getInstance().setPaid(false);
		Operatee.REPORTS.clear();
	}

	private void startGame() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
		// setup() takes the activity through create, start and resume, and AppActivity calls
		// initSDK in onCreate and login once init succeeds.
		game = Robolectric.buildActivity(AppActivity.class).setup().get();
		adapter = game.getAdapter();
	}

	private static ApplicationInfo appInfo() {
		return shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo;
	}

	/**
	 * Matching is by substring, which is why callers end a uid with a space: "uid=1001 " cannot
	 * match a line holding uid=10011.
	 */
	private static long logged(String text) {
		return ShadowLog.getLogsForTag("AppActivity").stream().filter(l -> l.msg.contains(text)).count();
	}

	private static GameRoleInfo role(String json) throws Exception {
		return new GameRoleInfo(new JSONObject(json));
	}

	private String pay(String order) throws Exception {
		// The order the adapter built is read back from Payment, which keeps the last one it was
		// given; the role is empty JSON and jsPayArgs null.
		adapter.pay(game, new FsOrderInfo(new JSONObject(order)), role("{}"), null);
		return Payment.getInstance().getOrderInfo().toString();
	}

	@Test
	public void appStartCreatesTheManifestsApplication() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof QuicksdkApplication);
	}

	@Test
	public void splashOpensTheGameActivityAndFinishes() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Two seconds is longer than the 1500 ms GameSplashActivity waits before onSplashStop.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
		assertTrue(splash.isFinishing());
		// With the meta-data gone and onSplashStop called directly on an activity that was never
		// set up, the splash must still open the same component.
		appInfo().metaData = null;
		splash = Robolectric.buildActivity(SplashActivity.class).get();
		splash.onSplashStop();
		assertEquals(next.getComponent(), shadowOf(splash).getNextStartedActivity().getComponent());
	}

	@Test
	public void initWithPermissionsSucceedsShowsTheDialogAndLogsIn() {
		startGame();
		assertEquals(1, logged("init 0 success"));
		// The product dialog shows the product_code meta-data, 60818 here; the 0_ uid prefix below
		// comes from channel type 0.
		assertEquals("product 60818", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(1, logged("login 0 success uid=0_" + User.getInstance().getUserInfo().getUID()));
	}

	@Test
	public void initWithoutProductCodeFails() {
		appInfo().metaData.remove("product_code");
		startGame();
		assertEquals(1, logged("init -1 product code or key missing"));
	}

	@Test
	public void initGoesOnOnlyWhenWhatItRequestedIsGranted() {
		// Nothing is granted first, so the adapter has to ask for PERMISSIONS under its own
		// request code and hold back init.
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
		assertEquals(SDKquicksdkAdapter.REQUEST_READ_PHONE_STATE, request.requestCode);
		assertArrayEquals(PERMISSIONS, request.requestedPermissions);
		// Neither a denial in the results ({0, -1}) nor a full grant under
		// FusionPermissionManagement2's request code may start init; only the adapter's code with
		// the permissions really granted does.
		controller.get().onRequestPermissionsResult(request.requestCode, PERMISSIONS, new int[] {0, -1});
		controller.get().onRequestPermissionsResult(FusionPermissionManagement2.REQUEST_PERMISSIONS, PERMISSIONS, GRANTED);
		assertEquals(0, logged("init"));
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
		controller.get().onRequestPermissionsResult(request.requestCode, PERMISSIONS, GRANTED);
		assertEquals(1, logged("init 0 success"));
		controller.newIntent(new Intent()).pause().stop().restart().resume().pause().stop().destroy();
	}

	@Test
	public void loginKeepsThePlainUidOnlyForListedChannelsAndReportsCancelAndFailure() {
		// Channel type 9 keeps the plain uid while type 5 gets the prefix 5_, and the log and the
		// dologin report must show the same form.
		Extend.getInstance().setChannelType(9);
		startGame();
		String uid = User.getInstance().getUserInfo().getUID();
		assertEquals(1, logged("uid=" + uid + " "));
		assertTrue(Operatee.REPORTS.contains("dologin [" + uid + ", guest_" + uid + "]"));
		Extend.getInstance().setChannelType(5);
		adapter.login(game, "channel");
		uid = User.getInstance().getUserInfo().getUID();
		assertEquals(1, logged("uid=5_" + uid + " "));
		assertTrue(Operatee.REPORTS.contains("dologin [5_" + uid + ", guest_" + uid + "]"));
		// Cancel must reach the game as -1 cancel and failure as -2 with msg and info joined by a
		// colon.
		Platform.getInstance().getLoginNotifier().onCancel();
		Platform.getInstance().getLoginNotifier().onFailed("msg", "info");
		assertEquals(1, logged("login -1 cancel"));
		assertEquals(1, logged("login -2 msg:info"));
	}

	@Test
	public void submitGameRoleInfoMapsTheRole() throws Exception {
		startGame();
		// dataType 1 sets the create-role flag, an empty familyName becomes 无, and each friend id
		// becomes an object with intimacy "0" and nexus 6, 好友.
		adapter.submitGameRoleInfo(game, role("{dataType:1,familyName:'',friendList:[7,8]}"));
		assertTrue(User.getInstance().isCreateRole());
		String role = User.getInstance().getGameRoleInfo().toString();
		assertTrue(role.contains("partyName=无"));
		assertTrue(role.contains("friendlist=[{\"roleid\":7,\"intimacy\":\"0\",\"nexusid\":\"6\",\"nexusname\":\"好友\"},{\"roleid\":8,"));
		// dataType 2 clears the flag, a missing friendList also becomes 无, and the roleInfo1
		// report keeps the given family name F.
		adapter.submitGameRoleInfo(game, role("{dataType:2,familyName:'F'}"));
		assertFalse(User.getInstance().isCreateRole());
		assertTrue(User.getInstance().getGameRoleInfo().toString().endsWith("friendlist=无}"));
		assertTrue(Operatee.REPORTS.contains("roleInfo1 [0, , , , 0, 0, , 0, F, 0, , , , , , , , 无]"));
	}

	@Test
	public void logoutInGameReachesTheGameElseLoginStartsAgain() throws Exception {
		startGame();
		// Before a role has entered the game, logout does not reach the game; a new login runs
		// instead, making two "login 0" lines.
		adapter.logout(game);
		assertEquals(0, logged("logout"));
		assertEquals(2, logged("login 0"));
		adapter.submitGameRoleInfo(game, role("{dataType:3}"));
		adapter.logout(game);
		assertEquals(1, logged("logout 0 success"));
	}

	@Test
	public void payMapsTheOrderAndReportsOnlyWithARole() throws Exception {
		startGame();
		String order = "{fsBillNo:'b1',goodsName:'60元宝',goodsId:'g1',payMoney:6,exchangeGoldRate:10,goodsCount:3}";
		// From 60元宝 the adapter takes goodsName 元宝 and count 60; amount is payMoney 6, and price
		// 2.0 matches 6 over the goodsCount of 3.
		assertTrue(pay(order).contains("goodsName=元宝, quantifier=, goodsDesc=, count=60, price=2.0, amount=6.0,"));
		assertEquals(1, logged("pay -1 unpaid"));
		Payment.getInstance().setPaid(true);
		pay(order);
		assertEquals(1, logged("pay 0 success"));
		assertFalse(Operatee.REPORTS.toString().contains("Payment"));
		adapter.submitGameRoleInfo(game, role("{roleName:'r'}"));
		pay(order);
		assertTrue(Operatee.REPORTS.contains("Payment [0, , r, , 0, 0, , , b1, 60元宝, 60, 6, g1, b1]"));
		assertTrue(pay("{goodsName:'18元',payMoney:18.5,exchangeGoldRate:10,goodsCount:1}").contains("至尊成长礼包, quantifier=, goodsDesc=, count=1,"));
	}

	@Test
	public void switchLoginUsesFunction107OnlyWhenSupported() {
		startGame();
		// Without function 107, switchLogin logs in again, so "login 0" goes from 1 to 2; once 107
		// is supported the switch goes through Extend and the game sees a logout instead of
		// another login.
		adapter.switchLogin(game, "channel");
		assertEquals(2, logged("login 0"));
		Extend.getInstance().setFunctionsSupported(107);
		adapter.switchLogin(game, "channel");
		assertEquals(2, logged("login 0"));
		assertEquals(1, logged("logout 0 success"));
	}

	@Test
	public void exitReachesTheGame() {
		startGame();
		adapter.exit(game);
		assertEquals(1, logged("exit 0 success"));
		assertFalse(adapter.isShowExitDialog());
	}

	@Test
	public void showFloatViewCallsOnlySupportedFunctions() {
		startGame();
		// Until 103 and 104 are supported, showing the float view must leave it hidden; once they
		// are, true shows it and false hides it.
		adapter.showFloatView(game, true);
		assertFalse(Extend.getInstance().isFloatShown());
		Extend.getInstance().setFunctionsSupported(103, 104);
		adapter.showFloatView(game, true);
		assertTrue(Extend.getInstance().isFloatShown());
		adapter.showFloatView(game, false);
		assertFalse(Extend.getInstance().isFloatShown());
	}
}
