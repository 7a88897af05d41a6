package com.quicksdk.notifier;

/** Stand-in: the platform SDK's notifier. */
public interface ExitNotifier {
	void onSuccess();
	void onFailed(String msg, String code);
}
