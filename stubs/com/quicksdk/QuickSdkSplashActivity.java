package com.quicksdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/** Stand-in for the platform's splash: shows the given colour and stops after a second. */
public abstract class QuickSdkSplashActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View splash = new View(this);
		splash.setBackgroundColor(getBackgroundColor());
		setContentView(splash);
		splash.postDelayed(this::onSplashStop, 1000);
	}

	public abstract void onSplashStop();

	public abstract int getBackgroundColor();
}
