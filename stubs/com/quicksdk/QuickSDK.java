package com.quicksdk;

import com.quicksdk.notifier.*;

/** Stand-in for the platform SDK's notifier registry; tests drive the public notifiers. */
public class QuickSDK {
	private static final QuickSDK instance = new QuickSDK();
	public InitNotifier initNotifier;
	public LoginNotifier loginNotifier;
	public LogoutNotifier logoutNotifier;
	public SwitchAccountNotifier switchAccountNotifier;
	public PayNotifier payNotifier;
	public ExitNotifier exitNotifier;
	public boolean showExitDialog = true;

	public static QuickSDK getInstance() { return instance; }
	public void setInitNotifier(InitNotifier n) { initNotifier = n; }
	public void setLoginNotifier(LoginNotifier n) { loginNotifier = n; }
	public void setLogoutNotifier(LogoutNotifier n) { logoutNotifier = n; }
	public void setSwitchAccountNotifier(SwitchAccountNotifier n) { switchAccountNotifier = n; }
	public void setPayNotifier(PayNotifier n) { payNotifier = n; }
	public void setExitNotifier(ExitNotifier n) { exitNotifier = n; }
	public boolean isShowExitDialog() { return showExitDialog; }
}
