/*
 * QuickSDK splash screen on a white background that, when the splash ends, starts the activity
 * named by the "mainActivity" SDK param in this app's package and then finishes itself.
 */
package com.evletix.mzsdk.quicksdk;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;
import com.evletix.mzsdk.MZSDK;

public class SplashActivity extends QuickSdkSplashActivity {

	@Override
	public void onSplashStop() {
		String activityName = MZSDK.getInstance().getSDKParams().getString("mainActivity");
		// The param has to hold the full class name, since ComponentName takes a class name.
		ComponentName cn = new ComponentName(getApplicationContext().getPackageName(),activityName);
		Intent intent = new Intent();
		intent.setComponent(cn);//mainactivity是你的第一个启动Activity
		startActivity(intent);
		finish();

	}

	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}

}
