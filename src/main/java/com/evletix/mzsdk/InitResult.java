/*
 * Init outcome handed to the game, carrying only the sdkExit flag.
 */
package com.evletix.mzsdk;

public class InitResult {
	private boolean sdkExit;

	public InitResult(boolean sdkExit) {
		this.sdkExit = sdkExit;
	}

	public boolean isSDKExit() {
		return sdkExit;
	}
}
