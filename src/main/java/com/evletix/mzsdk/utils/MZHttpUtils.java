/*
 * Blocking HTTP helpers: both methods build one URL-encoded query from params and send it after ?
 * for GET or as the POST body, then read the reply as UTF-8. Call them off the main thread.
 */
package com.evletix.mzsdk.utils;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

/** Each call returns the response body, "" on any failure. */
public class MZHttpUtils {
	private static final String TAG = "MZHttpUtils";

	public static String httpGet(String url, Map<String, String> params) {
		return request(url, params, false);
	}

	public static String httpPost(String url, Map<String, String> params) {
		return request(url, params, true);
	}

	private static String request(String url, Map<String, String> params, boolean post) {
		try {
			StringBuilder query = new StringBuilder();
			for (Map.Entry<String, String> e : params.entrySet()) {
				// Only values are encoded, and pairs follow map order: {a=x y} gives a=x+y.
				query.append(query.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(post ? url : url + "?" + query).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (post) {
				conn.setDoOutput(true);
				conn.getOutputStream().write(query.toString().getBytes("UTF-8"));
			}
			// \\A matches only at input start, so next() reads the whole reply, and an empty reply
			// has no token. HTTP error codes make getInputStream throw, so they count as failures.
			Scanner in = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
			String body = in.hasNext() ? in.next() : "";
			in.close();
			return body;
		} catch (Exception e) {
			Log.e(TAG, "request failed: " + url, e);
			return "";
		}
	}
}
