/*
 * No-op lifecycle hooks that MZSDK forwards activity events to; subclasses override only the
 * events they need.
 */
package com.evletix.mzsdk;

import android.content.Intent;

public class ActivityCallbackAdapter {
	public void onStart() {}
	public void onRestart() {}
	public void onPause() {}
	public void onResume() {}
	public void onStop() {}
	public void onDestroy() {}
	public void onNewIntent(Intent intent) {}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
