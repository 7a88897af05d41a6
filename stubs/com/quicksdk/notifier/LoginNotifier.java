package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

/** Stand-in: the platform SDK's notifier. */
public interface LoginNotifier {
	void onSuccess(UserInfo userInfo);
	void onCancel();
	void onFailed(String msg, String code);
}
