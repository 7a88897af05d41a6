/*
 * Runs MZSDK.onAppCreate at process start, before any activity is created.
 */
package com.evletix.mzsdk;

import android.app.Application;

public class MZApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		MZSDK.getInstance().onAppCreate(this);
	}
}
