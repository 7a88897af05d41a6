/*
 * Singleton facade between the game and a user plugin chosen at run time. onAppCreate must run
 * before init: it loads the developer properties and manifest meta-data, creates PhoneUtils and
 * starts the area and user-info reporting. init stores the game's listener and builds the plugin
 * class named by userPlugin. After that, game calls reach the plugin only where it declares
 * support. Result relays pass to that listener, and lifecycle calls go to an activity callback
 * that a plugin may replace.
 */
package com.evletix.mzsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.evletix.mzsdk.data.MZSDKData;
import com.evletix.mzsdk.utils.PhoneUtils;

import java.util.Properties;

public class MZSDK {
	private static final String TAG = "MZSDK";
	private static MZSDK instance;
	private SDKParams sdkParams;
	private Bundle metaData;
	private PhoneUtils phoneUtils;
	private IMZSDKListener listener;
	private MZUserAdapter user;
	private ActivityCallbackAdapter activityCallback = new ActivityCallbackAdapter();

	public static MZSDK getInstance() {
		if (instance == null) {
			instance = new MZSDK();
		}
		return instance;
	}

	public void onAppCreate(Application app) {
		Properties props = new Properties();
		// Starts empty so meta-data reads work even when loading fails or the app declares none.
		metaData = new Bundle();
		try {
			// A missing asset throws before meta-data is read, and either failure is only logged.
			props.load(app.getAssets().open("mz_developer_config.properties"));
			Bundle meta = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
			if (meta != null) {
				metaData = meta;
			}
		} catch (Exception e) {
			Log.e(TAG, "load SDK params failed", e);
		}
		// After a failed load props is empty, so getString gives null and getInt gives 0.
		sdkParams = new SDKParams(props);
		phoneUtils = new PhoneUtils(app);
		MZSDKData.initAreaInfo();
		MZSDKData.SubmitUserInfo();
	}

	/**
	 * listener is set before the plugin is built, so results reported during construction reach
	 * the game. A missing userPlugin, a class without a public (Activity) constructor, or one not
	 * extending MZUserAdapter is logged and leaves user null, which makes every later plugin call
	 * a no-op.
	 */
	public void init(Activity activity, IMZSDKListener listener) {
		this.listener = listener;
		try {
			user = (MZUserAdapter) Class.forName(sdkParams.getString("userPlugin")).getConstructor(Activity.class).newInstance(activity);
		} catch (Exception e) {
			Log.e(TAG, "create user plugin failed", e);
		}
	}

	private boolean isSupport(String method) {
		return user != null && user.isSupportMethod(method);
	}

	public void login() {
		if (isSupport("login")) {
			user.login();
		}
	}

	public void logout() {
		if (isSupport("logout")) {
			user.logout();
		}
	}

	public void submitExtraData(UserExtraData data) {
		if (isSupport("submitExtraData")) {
			user.submitExtraData(data);
		}
		// Sent to the role report even when the plugin is missing or does not support it.
		MZSDKData.SubmitRoleInfo(data);
	}

	public void exit() {
		if (isSupport("exit")) {
			user.exit();
		}
	}

	public SDKParams getSDKParams() { return sdkParams; }
	public Bundle getMetaData() { return metaData; }
	public PhoneUtils getPhoneUtils() { return phoneUtils; }
	/**
	 * A missing key gives 0, and a non-numeric one throws NumberFormatException.
	 */
	public int getAppID() { return sdkParams.getInt("appID"); }
	public String getAppKey() { return sdkParams.getString("appKey"); }
	public int getSDKChannel() { return sdkParams.getInt("sdkChannel"); }
	public String getSDKVersionCode() { return sdkParams.getString("sdkVersionCode"); }

	public String getZmSubChannelFromMeta() {
		Object subChannel = metaData.get("ZMSUBCHANNEL");
		return subChannel == null ? "" : subChannel.toString();
	}

	public void setActivityCallback(ActivityCallbackAdapter callback) { activityCallback = callback; }
	/**
	 * Relays called before init throw NullPointerException, because listener is still null.
	 */
	public void onInitSuccess(InitResult result) { listener.onInitResult(result); }
	public void onInitFail(int code, String msg) { listener.onResult(code, msg); }
	public void onLoginSuccess(String result) { listener.onLoginResult(result); }
	public void onLoginFail(int code, String msg) { listener.onResult(code, msg); }
	public void onLogout() { listener.onLogout(); }
	public void onSwitchAccount() { listener.onSwitchAccount(); }
	public void onSwitchAccount(String result) { listener.onSwitchAccount(result); }
	public void onPaySuccess(PayResult result) { listener.onPayResult(result); }
	public void onPayFail(int code, String msg) { listener.onResult(code, msg); }
	public void onStart() { activityCallback.onStart(); }
	public void onRestart() { activityCallback.onRestart(); }
	public void onPause() { activityCallback.onPause(); }
	public void onResume() { activityCallback.onResume(); }
	public void onStop() { activityCallback.onStop(); }
	public void onDestroy() { activityCallback.onDestroy(); }
	public void onNewIntent(Intent intent) { activityCallback.onNewIntent(intent); }
	public void onActivityResult(int requestCode, int resultCode, Intent data) { activityCallback.onActivityResult(requestCode, resultCode, data); }
}
