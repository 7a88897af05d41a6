/*
 * AsyncTask posting MZSDKData.makeUserInfo as form field data to the user stats endpoint off the
 * main thread; the reply, "" on failure, is only logged.
 */
package com.evletix.mzsdk.data;

import android.os.AsyncTask;
import android.util.Log;

import com.evletix.mzsdk.utils.MZHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class SubmitUserInfoTask extends AsyncTask<Void, Void, Void> {
	@Override
	protected Void doInBackground(Void... args) {
		Map<String, String> params = new HashMap<>();
		params.put("data", MZSDKData.makeUserInfo());
		Log.d("mzsdk", "SubmitUserInfo:" + MZHttpUtils.httpPost("http://stat.example/stat/userinfo", params));
		return null;
	}
}
