/*
 * Reads keys from the developer properties loaded at app start.
 */
package com.evletix.mzsdk;

import java.util.Properties;

public class SDKParams {
	private Properties props;

	public SDKParams(Properties props) {
		this.props = props;
	}

	public String getString(String key) {
		return props.getProperty(key);
	}

	public int getInt(String key) {
		// Missing keys read as 0, and spaces are trimmed before parsing.
		return Integer.parseInt(props.getProperty(key, "0").trim());
	}
}
