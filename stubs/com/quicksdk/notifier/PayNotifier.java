package com.quicksdk.notifier;

/** Stand-in: the platform SDK's notifier. */
public interface PayNotifier {
	void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams);
	void onCancel(String msg);
	void onFailed(String msg, String code, String extras);
}
