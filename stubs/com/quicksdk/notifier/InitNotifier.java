package com.quicksdk.notifier;

/** Stand-in: the platform SDK's notifier. */
public interface InitNotifier {
	void onSuccess();
	void onFailed(String msg, String code);
}
