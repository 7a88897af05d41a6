/*
 * Adapts QuickSDK to MZSDK's user interface by forwarding login, logout, role data and exit to the
 * QUICKSDK singleton. Building it runs initSDK with MZSDK's params, so it must exist before any
 * call is forwarded.
 */
package com.evletix.mzsdk.quicksdk;

import android.app.Activity;

import com.evletix.mzsdk.MZSDK;
import com.evletix.mzsdk.MZUserAdapter;
import com.evletix.mzsdk.UserExtraData;
import com.evletix.mzsdk.utils.Arrays;

public class QUICKUser extends MZUserAdapter {

	private Activity context;
	/**
	 * isSupportMethod answers true only for these four names.
	 */
	private String[] supportedMethods = new String[]{"login","logout","submitExtraData","exit"};
	
	public QUICKUser(Activity context) {
		this.context = context;
		QUICKSDK.getInstance().initSDK(context,MZSDK.getInstance().getSDKParams());
	}


	@Override
	public boolean isSupportMethod(String method) {
		return Arrays.contain(supportedMethods, method);
	}
	
	@Override
	public void login() {
		QUICKSDK.getInstance().login();
	}
	@Override
	public void logout() {
		QUICKSDK.getInstance().logout();
	}

	@Override
	public void submitExtraData(UserExtraData data) {
		QUICKSDK.getInstance().submitExtraData(data);
	}
	@Override
	public void exit() {
		QUICKSDK.getInstance().exit();
		
	}


}
