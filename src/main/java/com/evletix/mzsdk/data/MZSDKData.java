/*
 * Builds the JSON payloads that describe this device, the app install and a game role, and fetches
 * the device's network area into shared static fields. makeDeviceInfo reads identifiers and screen
 * size from the PhoneUtils held by MZSDK. makeRoleInfoEx and makeUserInfo nest that device object
 * under "device", and makeRoleInfoEx extends the string from makeRoleInfo by parsing it back.
 * SubmitUserInfo and SubmitRoleInfo hand the work to task objects and return without waiting.
 * initAreaInfo writes the area fields from a background thread, so readers see empty strings until
 * the response has been handled.
 */
package com.evletix.mzsdk.data;

import android.text.TextUtils;
import android.util.Log;

import com.evletix.mzsdk.MZSDK;
import com.evletix.mzsdk.UserExtraData;
import com.evletix.mzsdk.utils.MZHttpUtils;
import com.evletix.mzsdk.utils.PhoneUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MZSDKData {
	/**
	 * The area fields start as "" and are written only by the initAreaInfo thread; a key missing
	 * from the response leaves the earlier value in place.
	 */
	public static String ip = "";
	public static String country = "";
	public static String province = "";
	public static String city = "";
	
	/**
	 * 提交用户信息
	 */
	public static void  SubmitUserInfo() {
		new SubmitUserInfoTask().execute();
	}
	
	/**
	 * Starts the task and returns false straight away, so the result says nothing about whether
	 * the submit worked.
	 */
	public static boolean SubmitRoleInfo(UserExtraData data) {
		new SubmitRoleInfoTask().execute(data);
		return false;
	}
	
	public static void initAreaInfo() {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("fm", "json");
				// The query is fm=json; a response that does not parse as JSON is caught below and
				// leaves every field unchanged.
				String response = MZHttpUtils.httpGet("http://ipserver.example/ipserver/get", params);
				try {
					JSONObject obj = new JSONObject(response);
					if (obj.has("ip")) {
						MZSDKData.ip  = obj.optString("ip", "");
					}
					if (obj.has("country")) {
						MZSDKData.country  = obj.optString("country", "");
					}
					if (obj.has("city")) {
						MZSDKData.city  = obj.optString("city", "");
					}
					if (obj.has("province")) {
						MZSDKData.province  = obj.optString("province", "");
					}
					Log.d("AREA", ip);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	
	/**
	 * 创建设备信息
	 */
	public static JSONObject makeDeviceInfo() {
		// Returns null while MZSDK has no PhoneUtils; both callers skip the "device" key in that
		// case.
		PhoneUtils phoneUtils = MZSDK.getInstance().getPhoneUtils();
		if (phoneUtils == null ) {
			return null;
		}
		String imsi = phoneUtils.getImsi();
		String imei = phoneUtils.getImei();
		// No separator is added, so a system version of "9" gives "Android9".
		String osver = "Android" + phoneUtils.getSystemVer();
		String model = phoneUtils.getPhoneModel();
		// A 1080-wide, 1920-high screen gives "1080x1920".
		String screensize = phoneUtils.getScreenWidth()+"x"+phoneUtils.getScreenHeight(); 
		JSONObject deviceInfo = new JSONObject();
		try {
			deviceInfo.put("imsi", imsi);
			deviceInfo.put("imei", imei);
			deviceInfo.put("osver", osver);
			deviceInfo.put("model", model);
			deviceInfo.put("screensize", screensize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("mzsdk","makeDeviceInfo:" + deviceInfo.toString());
		return deviceInfo;
	}
	
	/**
	 * 构建角色信息JSON字符串
	 * @param data
	 */
	public static String makeRoleInfo(UserExtraData data) {
		// The empty string is the failure signal that makeRoleInfoEx checks for.
		if (data == null) {
			return "";
		}
		JSONObject roleInfo = new JSONObject();
		try {
			// Numeric fields are stored as strings, so role level 12 is sent as "12", not 12.
			roleInfo.put("datatype", String.valueOf(data.getDataType()));
			roleInfo.put("serverid", String.valueOf(data.getServerID()));
			roleInfo.put("servername", data.getServerName());
			roleInfo.put("roleid", data.getRoleID());
			roleInfo.put("rolename", data.getRoleName());
			roleInfo.put("rolelevel", String.valueOf(data.getRoleLevel()));
			roleInfo.put("moneynum", String.valueOf(data.getMoneyNum()));
			roleInfo.put("partyname", data.getPartyName());
			roleInfo.put("rolecreatetime", String.valueOf(data.getRoleCTime()));
			roleInfo.put("rolelevelmtime", String.valueOf(data.getRoleLevelMTime()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("mzsdk","makeRoleInfo:" + roleInfo.toString());
		return roleInfo.toString();
	}
	
	/**
	 * 构建扩展角色信息
	 * @param data
	 */
	public static String makeRoleInfoEx(UserExtraData data) {
		if (data == null) {
			return "";
		}
		PhoneUtils phoneUtils = MZSDK.getInstance().getPhoneUtils();
		if (phoneUtils == null ) {
			return "";
		}
		// A non-null role always yields at least "{}", so this check only catches the null-data
		// case already handled above.
		String roleInfo = makeRoleInfo(data);
		if (TextUtils.isEmpty(roleInfo)) {
			return "";
		}
		String appid = String.valueOf(MZSDK.getInstance().getAppID());
		String zmuid = phoneUtils.makeZmUid();
		JSONObject deviceInfo = makeDeviceInfo();
		JSONObject roleInfoEx = null;
		try {
			// The role JSON is parsed back into an object so that app and device keys can be added
			// at its top level.
			roleInfoEx = new JSONObject(roleInfo);
			roleInfoEx.put("appid", appid);
			roleInfoEx.put("zmuid", zmuid);
			if (deviceInfo != null) {
				roleInfoEx.put("device", deviceInfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("mzsdk","makeRoleInfoEx:" + roleInfoEx.toString());
		return roleInfoEx.toString();
	}
	/**
	 * 构建注册设备信息JSON字符串
	 */
	public static String makeUserInfo() {
		PhoneUtils phoneUtils = MZSDK.getInstance().getPhoneUtils();
		if (phoneUtils == null ) {
			return "";
		}
		String appid = String.valueOf(MZSDK.getInstance().getAppID());
		String zmuid = phoneUtils.makeZmUid();
		String sdkindx = String.valueOf(MZSDK.getInstance().getSDKChannel());
		JSONObject deviceInfo = makeDeviceInfo();
		JSONObject userInfo = new JSONObject();
		try {
			userInfo.put("appid", appid);
			// "prover" is always sent as "1".
			userInfo.put("prover", "1");
			userInfo.put("zmuid", zmuid);
			userInfo.put("sdkindx", sdkindx);
			userInfo.put("subchannel", MZSDK.getInstance().getZmSubChannelFromMeta());
			if (deviceInfo != null) {
				userInfo.put("device", deviceInfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("mzsdk","makeUserInfo:" + userInfo.toString());
		return userInfo.toString();
	}
	

	
}
