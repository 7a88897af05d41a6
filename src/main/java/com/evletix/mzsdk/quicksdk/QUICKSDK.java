/*
 * Connects the QuickSDK channel library to MZSDK. initSDK stores the activity and reads
 * productCode and productKey. It forwards the host activity's lifecycle to Sdk and registers
 * notifiers that turn each QuickSDK result into an MZSDK callback. Sdk.init runs last, so every
 * notifier is in place before any result can arrive. The shared context field is the activity used
 * by login, logout, exit and the toasts. submitExtraData caches the GameRoleInfo that pay hands to
 * Payment, and pay keeps its PayParams so the success notifier can echo product fields.
 */
package com.evletix.mzsdk.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.evletix.mzsdk.ActivityCallbackAdapter;
import com.evletix.mzsdk.InitResult;
import com.evletix.mzsdk.MZSDK;
import com.evletix.mzsdk.PayParams;
import com.evletix.mzsdk.PayResult;
import com.evletix.mzsdk.SDKParams;
import com.evletix.mzsdk.UserExtraData;
import com.evletix.mzsdk.utils.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class QUICKSDK {
	private static final String TAG = QUICKSDK.class.getSimpleName();
	/**
	 * Single shared instance, created by the first getInstance call.
	 */
	private static QUICKSDK instance;
	private boolean isLogined;
	private Activity context ;
	/**
	 * Stays null until submitExtraData runs; pay passes whatever is cached at that moment.
	 */
	private GameRoleInfo roleInfo;
	/**
	 * Last order given to pay; the pay-success notifier reads it to fill the PayResult.
	 */
	private PayParams payParams;
	private String productCode;
	private String productKey;

	public static QUICKSDK getInstance() {
		if (instance == null) {
			instance = new QUICKSDK();
		}
		return instance;
	}
	
	private void parseSDKParams(SDKParams sdkParams) {
		// Both values are used only by Sdk.init at the end of initSDK.
		productCode = sdkParams.getString("productCode");
		productKey = sdkParams.getString("productKey");
		Log.d(TAG, "parseSDKParams: productCode="+productCode);
	}

	public void initSDK(final Activity context, SDKParams sdkParams) {
		this.context = context;
		parseSDKParams(sdkParams);
		
		Log.d(TAG, "initSDK...");
		Sdk.getInstance().onCreate(context);
		// Each override calls super first, then forwards to Sdk with the activity passed to
		// initSDK; the final parameter shadows the field, so a later pay call does not change
		// which activity these callbacks use.
		MZSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
			@Override
			public void onStart() {
				Log.d(TAG, "onStart...");
				super.onStart();
				Sdk.getInstance().onStart(context);
			}
			
			@Override
			public void onRestart() {
				Log.d(TAG, "onRestart...");
				super.onRestart();
				Sdk.getInstance().onRestart(context);
			}
			
			@Override
			public void onPause() {
				Log.d(TAG, "onPause...");
				super.onPause();
				Sdk.getInstance().onPause(context);
			}
			@Override
			public void onResume() {
				Log.d(TAG, "onResume...");
				super.onResume();
				Sdk.getInstance().onResume(context);
			}
			@Override
			public void onStop() {
				Log.d(TAG, "onStop...");
				super.onStop();
				Sdk.getInstance().onStop(context);
			}
			
			@Override
			public void onDestroy() {
				Log.d(TAG, "onDestroy...");
				super.onDestroy();
				Sdk.getInstance().onDestroy(context);
			}
			
			@Override
			public void onNewIntent(Intent intent) {
				Log.d(TAG, "onNewIntent...");
				super.onNewIntent(intent);
				Sdk.getInstance().onNewIntent(intent);
			}
			
			@Override
			public void onActivityResult(int requestCode, int resultCode,
					Intent data) {
				Log.d(TAG, "onActivityResult...");
				super.onActivityResult(requestCode, resultCode, data);
				Sdk.getInstance().onActivityResult(context, requestCode, resultCode, data);
			}
		});
		
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			
			@Override
			public void onSuccess() {
				Log.d(TAG, "初始化成功");
				MZSDK.getInstance().onInitSuccess(new InitResult(false));
			}
			
			@Override
			public void onFailed(String msg, String code) {
				Log.d(TAG, "初始化失败");
				// Only the QuickSDK code is passed on; msg is dropped.
				MZSDK.getInstance().onInitFail(2, code);
			}
		});
		
		QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
			
			@Override
			public void onSuccess(UserInfo userInfo) {
				Log.d(TAG, "登录成功");
				// The UserInfo is packed by encodeLoginResult into a Base64 JSON string before it
				// reaches MZSDK.
				MZSDK.getInstance().onLoginSuccess(encodeLoginResult(userInfo));
			}
			
			@Override
			public void onCancel() {
				Log.d(TAG, "登录取消,再拉起登录");
				// A cancel reopens login at once, so the login screen comes back until the user
				// logs in or login fails.
				login();
			}
			
			@Override
			public void onFailed(String msg, String code) {
				// 登录失败.
				Log.d(TAG, "登录失败");
				// When the "ZMSCREORIEN" meta key is present, a failure also reopens login instead
				// of reporting onLoginFail.
				if (MZSDK.getInstance().getMetaData().containsKey("ZMSCREORIEN")) {
					login();
				} else {
					MZSDK.getInstance().onLoginFail(5, code);
				}
			}
		});
		
		QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
			
			@Override
			public void onSuccess() {
				Log.d(TAG, "注销成功, 游戏应回到登录界面");
				//只横屏是切换账号，否则是注销
				if (MZSDK.getInstance().getMetaData().containsKey("ZMSCREORIEN")) {
					MZSDK.getInstance().onSwitchAccount("succ");
				} else {
					MZSDK.getInstance().onLogout();
				}
			}
			
			@Override
			public void onFailed(String msg, String code) {
				Log.d(TAG, "注销失败");
				// A failed logout only shows a toast; MZSDK receives no callback.
				Toast.makeText(context, "操作失败", Toast.LENGTH_LONG).show();
			}
		});
		
		QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
			
			@Override
			public void onSuccess(UserInfo userInfo) {
				Log.d(TAG, "切换账号成功");
				// The same meta key picks between onSwitchAccount("succ") and the no-argument
				// form; the new UserInfo is not forwarded.
				if (MZSDK.getInstance().getMetaData().containsKey("ZMSCREORIEN")) {
					MZSDK.getInstance().onSwitchAccount("succ");
				} else {
					MZSDK.getInstance().onSwitchAccount();
				}
				
			}
			
			@Override
			public void onFailed(String msg, String code) {
				Log.d(TAG, "切换账号失败");
				Toast.makeText(context, "操作失败", Toast.LENGTH_LONG).show();
			}
			
			@Override
			public void onCancel() {
				Log.d(TAG, "切换账号取消");
			}
		});
		
		
		QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
			
			@Override
			public void onSuccess(String sdkOrderId, String cpOrderId,
					String extrasParams) {
				Log.d(TAG, "支付成功");
				// Product fields come from the most recent pay call; with no earlier pay, an empty
				// PayResult is sent. The SDK and CP order ids are ignored.
				PayResult payResult = new PayResult();
				if (payParams != null) {
					payResult.setProductID(payParams.getProductId());
					payResult.setProductName(payParams.getProductName());
					payResult.setExtension(payParams.getExtension());
				}
				MZSDK.getInstance().onPaySuccess(payResult);
			}
			
			@Override
			public void onCancel(String msg) {
				Log.d(TAG, "支付取消");
				// A cancel only shows a toast; MZSDK is not told.
				Toast.makeText(context, "支付取消", Toast.LENGTH_LONG).show();
			}
			
			@Override
			public void onFailed(String msg, String code, String extras) {
				Log.d(TAG, "支付失败");
				// The extras string is passed on as the failure detail; msg and code are dropped.
				MZSDK.getInstance().onPayFail(11, extras);
			}
		});
		
		QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
			
			@Override
			public void onSuccess() {
				Log.d(TAG, "退出成功");
				// Finishing the activity and then calling System.exit(0) ends the whole process.
				context.finish();
				System.exit(0);
			}
			
			@Override
			public void onFailed(String msg, String code) {
				Log.d(TAG, "退出失败");
				Toast.makeText(context, "退出失败", Toast.LENGTH_LONG).show();
			}
		});
		// Called after every notifier is set, so the init result reaches the InitNotifier above.
		Sdk.getInstance().init(context, productCode, productKey);
	}
	
	/**
	 * 支付
	 * @param context 上下文
	 * @param data 支付信息
	 */
	public void pay(Activity context, PayParams data) {
		// Replaces the shared context, so later login, logout and exit calls use this activity.
		this.context = context;
		payParams  = data;
		Log.d(TAG, "pay start...");
		OrderInfo order = new OrderInfo();
		order.setCpOrderID(data.getOrderID());
		order.setGoodsName(data.getProductName());
		order.setCount(1);
		// Price is divided by 100 as a double: 650 becomes 6.5.
		order.setAmount(data.getPrice()*1.0/100);
		order.setGoodsID(data.getProductId());
		// The CP order id is also sent as the extras parameters.
		order.setExtrasParams(data.getOrderID());
		
		// roleInfo is null here if submitExtraData has not yet run.
		Payment.getInstance().pay(context, order,roleInfo);
	}
	
	/**
	 * 登录
	 */
	public void login() {
		Log.d(TAG, "login...");
		// Uses the activity stored by initSDK or by the latest pay call.
		User.getInstance().login(context);
		
	}
	
	public void submitExtraData(UserExtraData data)
	{
		Log.d(TAG, "submitExtraData, data=" + data);
		// A new object on each call replaces the cached role that pay will send.
		roleInfo = new GameRoleInfo();
		roleInfo.setServerID(String.valueOf(data.getServerID()));
		roleInfo.setServerName(data.getServerName());
		roleInfo.setGameRoleName(data.getRoleName());
		roleInfo.setGameRoleID(data.getRoleID());
		roleInfo.setGameBalance(String.valueOf(data.getMoneyNum()));
		roleInfo.setVipLevel(data.getVIP());
		roleInfo.setGameUserLevel(data.getRoleLevel());
		roleInfo.setPartyName(data.getPartyName());
		roleInfo.setRoleCreateTime(String.valueOf(data.getRoleCTime()));
		roleInfo.setPartyId(data.getPartyId());
		// Gender is always sent as the fixed literal "无".
		roleInfo.setGameRoleGender("无");
		roleInfo.setGameRolePower(data.getFightValue());
		roleInfo.setPartyRoleId(data.getPartyRoleId());
		roleInfo.setPartyRoleName(data.getPartyRoleName());
		roleInfo.setProfessionId(data.getProfessionId());
		roleInfo.setProfession(data.getProfession());
		roleInfo.setFriendlist(data.getFriendlist());
		// Only types 2, 3 and 4 are reported to User, with the boolean true only for type 2; any
		// other type just refreshes the cached roleInfo.
		if (data.getDataType() == 2)
		{
			// 注册角色成功
		   	User.getInstance().setGameRoleInfo(context, roleInfo, true);
		}
		else if (data.getDataType() == 3)
		{
			// 进入游戏成功
			User.getInstance().setGameRoleInfo(context, roleInfo, false);
		}
		else if (data.getDataType() == 4)
		{
			// 角色升级成功
			User.getInstance().setGameRoleInfo(context, roleInfo, false);
		}
	}
	/**
	 * Builds {"app":{appid,appkey,sdkid,zmuid},"sdk":{channlesdkver,uid,username,token}}; if a put
	 * throws, result stays "" and the Base64 of empty bytes is returned.
	 */
	private String encodeLoginResult(UserInfo userInfo) {
		int sdkid = MZSDK.getInstance().getSDKChannel();
		int gameid = MZSDK.getInstance().getAppID();
		String appkey = MZSDK.getInstance().getAppKey();
		String zmuid = MZSDK.getInstance().getPhoneUtils().makeZmUid();
		String result = "";
		try {
			JSONObject obj = new JSONObject();
			JSONObject appObj = new JSONObject();
			appObj.put("appid", gameid);
			appObj.put("appkey", appkey);
			appObj.put("sdkid", sdkid);
			appObj.put("zmuid", zmuid);
			
			obj.put("app", appObj);
			JSONObject sdkObj = new JSONObject();
			sdkObj.put("channlesdkver", MZSDK.getInstance().getSDKVersionCode());
			sdkObj.put("uid",  userInfo.getUID());
			sdkObj.put("username",  userInfo.getUserName());
			sdkObj.put("token", userInfo.getToken());
			
			obj.put("sdk", sdkObj);
			result = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// String.getBytes uses the platform default charset, which on Android is UTF-8.
		return Base64.encode(result.getBytes());
	}
	public void logout() {
		Log.d(TAG, "logout...before");
		User.getInstance().logout(context);
		// The flag is cleared as soon as logout is requested, before the LogoutNotifier reports.
		isLogined = false;
		Log.d(TAG, "logout...after");
	}
	public void exit() {
		Log.d(TAG, "exit...");
		// Both branches ask Sdk to exit; without a channel exit dialog the activity is finished
		// and the process ends here, otherwise the ExitNotifier does that on success.
		if (QuickSDK.getInstance().isShowExitDialog()) {
			Sdk.getInstance().exit(context);
		} else {
			Sdk.getInstance().exit(context);
			context.finish();
			System.exit(0);
		}
	}

	
}
