package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/** Stand-in for the platform's sign-in: guests only; keeps the last role data. */
public class User {
	private static final User instance = new User();
	public GameRoleInfo roleInfo;
	public boolean created;

	public static User getInstance() { return instance; }

	/**
	 * Always succeeds as a random guest, while real sign-in can be cancelled or fail.
	 */
	public void login(Activity a) {
		String token = UUID.randomUUID().toString();
		Sdk.later(() -> QuickSDK.getInstance().loginNotifier.onSuccess(new UserInfo("guest_" + token.substring(0, 8), "guest", token)));
	}

	public void logout(Activity a) {
		Sdk.later(() -> QuickSDK.getInstance().logoutNotifier.onSuccess());
	}

	public void setGameRoleInfo(Activity a, GameRoleInfo info, boolean created) {
		roleInfo = info;
		this.created = created;
	}
}
