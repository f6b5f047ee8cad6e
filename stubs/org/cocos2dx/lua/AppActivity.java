// Stand-in: the game. Drives the adapter, logs each result, logs in once init succeeds.
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.oblelio.fusionsdk.adapter.BaseAdapter;
import com.oblelio.fusionsdk.adapter.SDKquicksdkAdapter;
import com.oblelio.fusionsdk.entity.ApiLoginAccount;

public class AppActivity extends Activity implements BaseAdapter.Listener {
	private static final String TAG = "AppActivity";
	private final SDKquicksdkAdapter mAdapter = new SDKquicksdkAdapter();

	public SDKquicksdkAdapter getAdapter() { return mAdapter; }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "game activity opened");
		mAdapter.setListener(this);
		mAdapter.onCreate(this);
		mAdapter.initSDK(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		mAdapter.onStart(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		mAdapter.onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mAdapter.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mAdapter.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		mAdapter.onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mAdapter.onDestroy(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		mAdapter.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mAdapter.onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		mAdapter.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onInit(int code, String msg) {
		Log.i(TAG, "init " + code + " " + msg);
		if (code == 0) {
			mAdapter.login(this, "channel");
		}
	}

	@Override
	public void onLogin(int code, String msg, ApiLoginAccount account) {
		Log.i(TAG, "login " + code + " " + msg + (account != null ? " uid=" + account.getUid() + " " + account.getParams() : ""));
	}

	@Override
	public void onLogout(int code, String msg) { Log.i(TAG, "logout " + code + " " + msg); }

	@Override
	public void onPay(int code, String msg) { Log.i(TAG, "pay " + code + " " + msg); }

	@Override
	public void onExit(int code, String msg) { Log.i(TAG, "exit " + code + " " + msg); }
}
