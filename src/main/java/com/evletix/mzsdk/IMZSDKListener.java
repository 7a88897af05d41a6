package com.evletix.mzsdk;

/** Implemented by the game; onResult carries failures. */
public interface IMZSDKListener {
	void onResult(int code, String msg);
	void onInitResult(InitResult result);
	void onLoginResult(String result);
	void onSwitchAccount();
	void onSwitchAccount(String result);
	void onLogout();
	void onPayResult(PayResult result);
}
