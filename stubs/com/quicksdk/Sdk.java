package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quicksdk.notifier.*;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the platform SDK: answers on the main looper; calls lists the lifecycle calls given. */
public class Sdk {
	private static final Sdk instance = new Sdk();
	public final List<String> calls = new ArrayList<String>();

	public static Sdk getInstance() { return instance; }

	static void later(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	public void init(Activity a, String productCode, String productKey) {
		InitNotifier n = QuickSDK.getInstance().initNotifier;
		later(() -> {
			if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
				n.onFailed("productCode or productKey missing", "-1");
			} else {
				n.onSuccess();
			}
		});
	}

	public void exit(Activity a) {
		if (QuickSDK.getInstance().isShowExitDialog()) {
			ExitNotifier n = QuickSDK.getInstance().exitNotifier;
			new AlertDialog.Builder(a).setMessage("退出游戏?").setPositiveButton("退出", (d, w) -> n.onSuccess())
					.setNegativeButton("取消", (d, w) -> n.onFailed("cancel", "-1")).show();
		}
	}

	public void onCreate(Activity a) { calls.add("onCreate"); }
	public void onStart(Activity a) { calls.add("onStart"); }
	public void onRestart(Activity a) { calls.add("onRestart"); }
	public void onPause(Activity a) { calls.add("onPause"); }
	public void onResume(Activity a) { calls.add("onResume"); }
	public void onStop(Activity a) { calls.add("onStop"); }
	public void onDestroy(Activity a) { calls.add("onDestroy"); }
	public void onNewIntent(Intent i) { calls.add("onNewIntent"); }
	public void onActivityResult(Activity a, int requestCode, int resultCode, Intent data) { calls.add("onActivityResult"); }
}
