/*
 * Bridges the fusion layer's BaseAdapter calls to the Sdk, Platform, User, Payment and Extend
 * singletons, and turns their notifier callbacks back into the base class's after... reports.
 * Startup runs initSDK first. It then calls doInit at once if both phone-state and storage
 * permissions are held, or from onRequestPermissionsResult once they are granted; doInit registers
 * every notifier before calling Sdk init. Calls share state: mGameRoleInfo from submitGameRoleInfo
 * and mOrderInfo from pay feed the payment-success report. mIsInTheGame is set by role data type 3
 * and cleared by login, and it decides whether a logout success ends the session or starts a new
 * login. Activity lifecycle events go to the base class first and then to Sdk.
 */
package com.oblelio.fusionsdk.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.util.FusionPermissionManagement2;
import com.oblelio.fusionsdk.util.JyLog;
import com.ledi.activity_393.QuickDialog;
import com.ledi.util.Operatee;
import com.rexuelongweixiaomi.Extend;
import com.rexuelongweixiaomi.Payment;
import com.rexuelongweixiaomi.Platform;
import com.rexuelongweixiaomi.Sdk;
import com.rexuelongweixiaomi.User;
import com.rexuelongweixiaomi.entity.OrderInfo;
import com.rexuelongweixiaomi.entity.UserInfo;
import com.rexuelongweixiaomi.notifier.ExitNotifier;
import com.rexuelongweixiaomi.notifier.InitNotifier;
import com.rexuelongweixiaomi.notifier.LoginNotifier;
import com.rexuelongweixiaomi.notifier.LogoutNotifier;
import com.rexuelongweixiaomi.notifier.PayNotifier;
import com.rexuelongweixiaomi.notifier.SwitchAccountNotifier;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKquicksdkAdapter extends BaseAdapter {
	/**
	 * Request code shared by both permission requests; onRequestPermissionsResult continues
	 * initialization only for this code.
	 */
	public static final int REQUEST_READ_PHONE_STATE = 1;
	/**
	 * Platform name from the last login call, reused when a logout success triggers a new login.
	 */
	private String mPlatformName;
	/**
	 * True after a role is submitted with data type 3, and false again after initSDK or login; it
	 * picks the branch taken in the logout notifier.
	 */
	protected boolean mIsInTheGame;
	/**
	 * Last role passed to submitGameRoleInfo; while it is null, the Operatee payment report is
	 * skipped.
	 */
	private GameRoleInfo mGameRoleInfo = null;
	/**
	 * Order from the most recent pay call, overwritten by each new one and read when a payment
	 * succeeds.
	 */
	private FsOrderInfo mOrderInfo = null;

	/**
	 * Calls doInit right away only when READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE are both
	 * already granted; otherwise it asks for both under REQUEST_READ_PHONE_STATE and leaves init
	 * to onRequestPermissionsResult.
	 */
	public void permission(final Activity activity){
		try {
			if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
				doInit(activity);
			}else{
				ActivityCompat.requestPermissions(activity, new String[]{
						Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_READ_PHONE_STATE);
			}
		}catch(Exception e){
			// If the check throws, the same request is made, so init still waits on the permission
			// result.
			ActivityCompat.requestPermissions(activity, new String[]{
					Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_READ_PHONE_STATE);
		}
	}

	@Override
	public void initSDK(final Activity activity) {
		// Stored for onRequestPermissionsResult, which has no activity parameter and passes this
		// one to doInit.
		_activity = activity;
		mIsInTheGame = false;
		// Channel info is fetched on a separate thread that is never joined, so doInit may run
		// before it completes.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Operatee.getChannelInfo(activity.getApplicationContext());
			}
		}).start();
		// Sdk receives onCreate and onStart here directly, before permissions are checked.
		Sdk.getInstance().onCreate(_activity);
		Sdk.getInstance().onStart(_activity);

		permission(activity);
	}
	//初始化
	void doInit(final Activity activity){

		setIsAdapterLoginDialog(true);
		//判断权限
		FusionPermissionManagement2.checkPermissions(activity,  null,null);
		JyLog.i( "doInit()");

		//设置是否横屏
		Platform.getInstance().setIsLandScape( isLandScape());

		//初始化的回调
		Platform.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {
				// 初始化成功
				afterInitSDK();
				// The dialog is shown only after a successful init and uses the same product_code
				// and product_key that init received, plus the static gid and qid.
				QuickDialog.quick(activity, getSdkParam("product_code"), getSdkParam("product_key"),gid,qid);
			}

			@Override
			public void onFailed(String msg, String info) {
				// 初始化失败
				afterInitSDKFailed(-1, msg);
			}
		});

		//注销的回调
		Platform.getInstance().setLogoutNotifier(new LogoutNotifier() {
			@Override
			public void onSuccess() {
				//注销成功
				//系统退出中
				if (mIsInTheGame) {
					// Once a role has entered the game (data type 3), a logout success is reported
					// to the base class.
					afterLogoutSDK();
				}
				//切换账号中
				else {
					// A logout success while not in game is handled as an account switch: login
					// runs again with the saved platform name, which also keeps mIsInTheGame
					// false.
					login(activity, mPlatformName);
				}
			}

			@Override
			public void onFailed(String msg, String info) {
				//注销失败
				afterLogoutSDKFailed(-1, msg);
			}
		});

		//切换账号的回调
		Platform.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				// A successful switch is reported as a logout; the new userInfo is not read.
				afterLogoutSDK();
			}

			@Override
			public void onCancel() {
				//取消切换
			}

			@Override
			public void onFailed(String msg, String info) {
				//切换失败
			}

		});

		//支付的回调
		Platform.getInstance().setPayNotifier(new PayNotifier() {
			@Override
			public void onSuccess(String sdkOrderID, String cpOrderID, String extInfo) {
				//支付成功
				afterPaySDK();
				// Both fields must be set, the role from submitGameRoleInfo and the order from
				// pay; otherwise only afterPaySDK runs.
				if (mGameRoleInfo != null && mOrderInfo != null) {
					// Same count formula as pay() without its 18 case: payMoney 6 at rate 10 gives
					// 60, and the cast truncates, so 0.99 at rate 10 gives 9.
					int count = (int)(mOrderInfo.getPayMoney() * mOrderInfo.getExchangeGoldRate());
					Operatee.Payment(
						"" + mGameRoleInfo.getServerID(), mGameRoleInfo.getServerName(), mGameRoleInfo.getRoleName(), mGameRoleInfo.getRoleID(),
						"" + mGameRoleInfo.getRoleLevel(),"" + mGameRoleInfo.getVipLevel(), mGameRoleInfo.getCoinNum(), mGameRoleInfo.getFamilyName(),
						mOrderInfo.getFsBillNo(), mOrderInfo.getGoodsName(), count, mOrderInfo.getPayMoneyLong(), mOrderInfo.getGoodsId(), mOrderInfo.getFsBillNo());
				}
			}

			@Override
			public void onFailed(String cpOrderID, String msg, String info) {
				//支付失败
				afterPaySDKFailed(-1,msg);
			}

			// A cancel is reported through the same failure callback with code -1, carrying the
			// cpOrderID as the message.
			@Override
			public void onCancel(String cpOrderID) {
				//支付取消
				afterPaySDKFailed(-1,cpOrderID);
			}
		});

		//退出的回调
		Platform.getInstance().setExitNotifier(new ExitNotifier() {
			@Override
			public void onSuccess() {
				afterExitSDK();
			}

			@Override
			public void onFailed(String msg, String info) {

			}
		});

		//登录的回调
		Platform.getInstance().setLoginNotifier(new LoginNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				// Login extras passed on with the account: both tokens, the user name and the
				// channel type as a string.
				Map<String, String> map = new HashMap<String, String>();
				map.put("token", userInfo.getToken());
				map.put("channelToken", userInfo.getChannelToken());
				map.put("userName", userInfo.getUserName());

				map.put("quick_channel_id", Extend.getInstance().getChannelType() + "");
				JyLog.i( "platformUserId = " + userInfo.getPlatformUid() + ", quick_channel_id = " + Extend.getInstance().getChannelType());
				final int channel_type = Extend.getInstance().getChannelType();
				//这些渠道的uid不加渠道号前缀
				Integer[] user_id_channel_list={9,12,14,15,24,32,308};
				// contains works here because channel_type is boxed to an Integer and compared
				// with equals.
				List<Integer> idList = Arrays.asList(user_id_channel_list);

				final String quickUid;
				// Channels in the list keep the bare UID and any other channel gets its type as a
				// prefix, so channel 5 with UID abc yields 5_abc while channel 9 yields abc.
				if(idList.contains(channel_type)) {
					quickUid = userInfo.getUID();
				} else {
					quickUid= channel_type+"_"+userInfo.getUID();
				}

				JyLog.i( "quickUid = " + quickUid);
				// The base class receives the id before Operatee is told of the login.
				afterLoginSDK(new ApiLoginAccount(quickUid, map));
				Operatee.dologin(quickUid,userInfo.getPlatformUsername());
			}

			// Failure uses code -2 with msg and info joined by a colon, while cancel below uses
			// -1.
			@Override
			public void onFailed(String msg, String info) {
				//登录失败
				afterLoginSDKFailed(-2,msg+":"+info);
			}

			@Override
			public void onCancel() {
				//登录取消
				afterLoginSDKFailed(-1,"cancel");
			}

		});
		//调用SDK
		Sdk.getInstance().init(activity,
				getSdkParam("product_code"),
				getSdkParam("product_key"));
		JyLog.i( "com.quicksdk.Sdk.getInstance().init" );

		// After init, READ_PHONE_STATE alone is requested again if it is still missing, using the
		// same request code.
		int permissionCheck = ContextCompat.checkSelfPermission(activity,
				Manifest.permission.READ_PHONE_STATE);
		if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
		}
	}

	@Override
	public void logout(final Activity activity) {
		// The outcome arrives through the logout notifier set in doInit.
		User.getInstance().logout(activity);
	}

	@Override
	public void pay(final Activity activity, FsOrderInfo orderInfo,final GameRoleInfo roleInfo, JSONObject jsPayArgs) {
		// Saved for the payment-success report in doInit's pay notifier.
		mOrderInfo = orderInfo;
		// Fully qualified because the SDK's GameRoleInfo has the same simple name as the imported
		// fusion type.
		com.rexuelongweixiaomi.entity.GameRoleInfo qroleInfo = new com.rexuelongweixiaomi.entity.GameRoleInfo();
		qroleInfo.setServerID(String.valueOf(roleInfo.getServerID()));
		qroleInfo.setServerName(roleInfo.getServerName());
		qroleInfo.setGameRoleName(roleInfo.getRoleName());
		qroleInfo.setGameRoleID(roleInfo.getRoleID());
		qroleInfo.setGameUserLevel(String.valueOf(roleInfo.getRoleLevel()));
		qroleInfo.setVipLevel(String.valueOf(roleInfo.getVipLevel()));
		qroleInfo.setGameBalance(roleInfo.getCoinNum());
		// An empty family name is sent as 无; any other value, null included, is passed on as is.
		if("".equals(roleInfo.getFamilyName())){
			qroleInfo.setPartyName("无");
		}else{
			qroleInfo.setPartyName(roleInfo.getFamilyName());
		}
		JyLog.i( "qroleInfo.getPartyName = " + qroleInfo.getPartyName());

		OrderInfo qorderInfo = new OrderInfo();
		qorderInfo.setCpOrderID(orderInfo.getFsBillNo());
		// Every run of digits is removed from the goods name, so "60 Gold" becomes " Gold" with
		// its leading space kept.
		String goods_name = orderInfo.getGoodsName().replaceAll("\\d+", "");
		int count = (int)(orderInfo.getPayMoney() *orderInfo.getExchangeGoldRate());
		// When payMoney truncates to 18 (18.0 up to 18.99), the goods name and count are replaced
		// by a fixed name and a count of 1.
		if ((int)(orderInfo.getPayMoney()) == 18) {
			goods_name = "至尊成长礼包";
			count = 1;
		}
		qorderInfo.setGoodsName(goods_name);
		qorderInfo.setQuantifier("");
		qorderInfo.setGoodsDesc(orderInfo.getGoodsDesc());
		qorderInfo.setCount(count);
		// Unit price is the total divided by the goods count, so 30 for 3 goods gives 10; amount
		// stays the full payMoney.
		qorderInfo.setPrice(orderInfo.getPayMoney() / orderInfo.getGoodsCount());
		qorderInfo.setAmount(orderInfo.getPayMoney());
		qorderInfo.setGoodsID(orderInfo.getGoodsId());
		qorderInfo.setCallbackUrl(orderInfo.getFsNotifyUrl());
		qorderInfo.setExtrasParams(orderInfo.getCpExt());
		JyLog.i( "count = " + orderInfo.getGoodsCount() + ", Price = " + (orderInfo.getPayMoney() / orderInfo.getGoodsCount()) + ", Amount = " + orderInfo.getPayMoney());
		JyLog.i( "qroleInfo.toString() = " + qroleInfo.toString());
		// The result comes back through the pay notifier set in doInit.
		Payment.getInstance().pay(activity, qorderInfo, qroleInfo);
	}

	@Override
	public void exit(Activity activity) {
		// The exit outcome arrives through the exit notifier set in doInit.
		Sdk.getInstance().exit(activity);
	}

	@Override
	public void login(final Activity activity, String platformName) {
		// Clearing mIsInTheGame means a logout success before the next type 3 role submission
		// starts a new login.
		mPlatformName = platformName;
		mIsInTheGame = false;
		User.getInstance().login(activity);
	}

	@Override
	public void submitGameRoleInfo(final Activity activity, GameRoleInfo gameRoleInfo) {
		// Kept for the Operatee payment report and replaced on every submission.
		mGameRoleInfo = gameRoleInfo;

		super.submitGameRoleInfo(activity,gameRoleInfo);

		// Converted into the SDK's role type: numbers become strings, an empty family name becomes
		// 无 and the party id is always "0".
		com.rexuelongweixiaomi.entity.GameRoleInfo roleInfo = new com.rexuelongweixiaomi.entity.GameRoleInfo();
		roleInfo.setServerID(String.valueOf(gameRoleInfo.getServerID()));
		roleInfo.setServerName(gameRoleInfo.getServerName());
		roleInfo.setGameRoleName(gameRoleInfo.getRoleName());
		roleInfo.setGameRoleID(gameRoleInfo.getRoleID());

		roleInfo.setGameBalance(gameRoleInfo.getCoinNum());
		roleInfo.setVipLevel(String.valueOf(gameRoleInfo.getVipLevel()));
		roleInfo.setGameUserLevel(String.valueOf(gameRoleInfo.getRoleLevel()));
		String partyName = "".equals(gameRoleInfo.getFamilyName()) ? "无" : gameRoleInfo.getFamilyName();
		roleInfo.setPartyName(partyName);
		roleInfo.setRoleCreateTime(gameRoleInfo.getCreateRoleTime()+ "");
		roleInfo.setProfession(gameRoleInfo.getRoleCategory());
		roleInfo.setPartyId("0");
		roleInfo.setGameRoleGender(gameRoleInfo.getRoleGender());
		roleInfo.setGameRolePower(gameRoleInfo.getRolePower());
		roleInfo.setPartyRoleId(gameRoleInfo.getFamilyRoleId());
		roleInfo.setPartyRoleName(gameRoleInfo.getFamilyRoleName());
		roleInfo.setProfession(gameRoleInfo.getRoleCategory());
		roleInfo.setProfessionId(gameRoleInfo.getRoleCategoryId());

		// Each friend id becomes an object with fixed intimacy 0, nexusid 6 and name 好友; a null or
		// empty list is sent as 无.
		if(gameRoleInfo.getFriendList() != null && gameRoleInfo.getFriendList().length() > 0){
			JSONArray jsonFriendList = new JSONArray();
			JSONObject ob;
			for(int i=0; i<gameRoleInfo.getFriendList().length(); i++){
				ob = new JSONObject();
				// A JSONException prints its trace and skips only that element, and the loop goes
				// on.
				try {
					ob.put("roleid", gameRoleInfo.getFriendList().get(i));
					ob.put("intimacy", "0");
					ob.put("nexusid", "6");
					ob.put("nexusname", "好友");
					jsonFriendList.put(i, ob);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			roleInfo.setFriendlist(jsonFriendList.toString());
			JyLog.i( "gameRoleInfo.getDataType() = " + gameRoleInfo.getDataType() + ", jsonFriendList = " + jsonFriendList.toString());
		}else{
			JyLog.i( "gameRoleInfo.getFriendList() = null");
			roleInfo.setFriendlist("无");
		}

		// Only data type 1 passes true, and 2 or any other value passes false; type 3 also marks
		// the player as in game, which changes the logout branch.
		switch (gameRoleInfo.getDataType()) {
			case 1:
				User.getInstance().setGameRoleInfo(activity,roleInfo,true);
				break;
			case 2:
				User.getInstance().setGameRoleInfo(activity,roleInfo,false);
				break;
			case 3:
				mIsInTheGame = true;
				User.getInstance().setGameRoleInfo(activity,roleInfo,false);
				break;
			default:
				User.getInstance().setGameRoleInfo(activity,roleInfo,false);
				break;
		}
		// Operatee gets the raw fusion fields rather than the converted copy, so the family name
		// is sent unchanged and the role level appears twice.
		Operatee.roleInfo1(
				"" + gameRoleInfo.getServerID(), gameRoleInfo.getServerName(), gameRoleInfo.getRoleName(), "" + gameRoleInfo.getRoleID(),
				"" + gameRoleInfo.getRoleLevel(),"" + gameRoleInfo.getVipLevel(), "" + gameRoleInfo.getCoinNum(),  "" + gameRoleInfo.getRoleLevel(), gameRoleInfo.getFamilyName(),
				"" + gameRoleInfo.getCreateRoleTime(), "" + gameRoleInfo.getFamilyId(),  gameRoleInfo.getRoleGender(), "" + gameRoleInfo.getRolePower(),  gameRoleInfo.getFamilyRoleId(),
				gameRoleInfo.getFamilyRoleName(), "" + gameRoleInfo.getRoleCategoryId(), gameRoleInfo.getRoleCategory(),
				gameRoleInfo.getFriendList() != null ? gameRoleInfo.getFriendList().toString() : "无");
	}

	@Override
	public void onStart(Activity activity) {
		// Each lifecycle hook runs the base class first and then forwards the same event to Sdk.
		super.onStart(activity);
		Sdk.getInstance().onStart(activity);
	}

	@Override
	public void onRestart(Activity activity) {
		super.onRestart(activity);
		Sdk.getInstance().onRestart(activity);
	}

	@Override
	public void onPause(Activity activity) {
		super.onPause(activity);
		Sdk.getInstance().onPause(activity);
	}

	@Override
	public void onResume(Activity activity) {
		super.onResume(activity);
		Sdk.getInstance().onResume(activity);
	}

	@Override
	public void onStop(Activity activity) {
		super.onStop(activity);
		Sdk.getInstance().onStop(activity);
	}

	@Override
	public void onDestroy(Activity activity) {
		super.onDestroy(activity);
		Sdk.getInstance().onDestroy(activity);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Sdk.getInstance().onNewIntent(intent);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		super.onActivityResult(activity, requestCode, resultCode, data);
		Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void switchLogin(final Activity activity, String platformName){
		//渠道支持扩展功能107时调用它，否则直接重新登录
		if(Extend.getInstance().isFunctionSupported(107)) {
			Extend.getInstance().callFunction(activity, 107);
		}else{
			User.getInstance().login(activity);
		}
	}

	@Override
	public void onCreate(Activity activity) {
		super.onCreate(activity);
		Sdk.getInstance().onCreate(activity);
	}

	@Override
	public void showFloatView(final Activity activity,boolean isShow){
		//显示用扩展功能103，隐藏用104
		if(isShow){
			// If the needed extension function is unsupported, nothing happens for either state.
			if(Extend.getInstance().isFunctionSupported(103)) {
				Extend.getInstance().callFunction(activity, 103);
			}
		}else{
			if(Extend.getInstance().isFunctionSupported(104)) {
				Extend.getInstance().callFunction(activity, 104);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Starts false for an empty result array, and any denied entry turns it false.
		boolean granted = grantResults.length > 0;
		for (int result : grantResults) {
			granted &= result == PackageManager.PERMISSION_GRANTED;
		}
		// What permission() asked for is granted: init goes on.
		if (requestCode == REQUEST_READ_PHONE_STATE && granted) {
			// Uses the activity saved by initSDK.
			doInit(_activity);
		}
	}

	@Override
	public boolean isShowExitDialog(){
		return Platform.getInstance().isShowExitDialog();
	}
	/**
	 * Static, so shared by all instances; passed to QuickDialog.quick on init success.
	 */
	private static String qid = "";
	private static String gid = "";
}
