/*
 * Device facts for the stats reports: telephony ids, OS release, model, screen pixels and a random
 * per-install id kept in SharedPreferences.
 */
package com.evletix.mzsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.UUID;
import java.util.concurrent.Callable;

public class PhoneUtils {
	private Context context;
	private TelephonyManager tm;

	public PhoneUtils(Context context) {
		this.context = context;
		tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * Maps null and any exception, such as SecurityException without phone permission, to "".
	 */
	private static String read(Callable<String> reader) {
		try {
			String value = reader.call();
			return value == null ? "" : value;
		} catch (Exception e) {
			return "";
		}
	}

	public String getImsi() {
		return read(tm::getSubscriberId);
	}

	public String getImei() {
		return read(tm::getDeviceId);
	}

	public String getSystemVer() {
		return Build.VERSION.RELEASE;
	}

	public String getPhoneModel() {
		return Build.MODEL;
	}

	public int getScreenWidth() {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public int getScreenHeight() {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * Synchronized so two first calls can't store different ids. The id is a UUID without dashes,
	 * 32 hex characters, kept until app data is cleared.
	 */
	public synchronized String makeZmUid() {
		SharedPreferences sp = context.getSharedPreferences("mzsdk", Context.MODE_PRIVATE);
		String zmuid = sp.getString("zmuid", null);
		if (zmuid == null) {
			zmuid = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString("zmuid", zmuid).apply();
		}
		return zmuid;
	}
}
