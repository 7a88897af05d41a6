/*
 * Base user plugin that supports nothing by default; subclasses override isSupportMethod and the
 * actions.
 */
package com.evletix.mzsdk;

public abstract class MZUserAdapter {
	public boolean isSupportMethod(String method) { return false; }
	public void login() {}
	public void logout() {}
	public void submitExtraData(UserExtraData data) {}
	public void exit() {}
}
