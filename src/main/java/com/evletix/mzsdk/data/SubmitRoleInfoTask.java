/*
 * AsyncTask posting one role, turned into a string by MZSDKData.makeRoleInfoEx, as form field data
 * to the role stats endpoint; the reply is only logged.
 */
package com.evletix.mzsdk.data;

import android.os.AsyncTask;
import android.util.Log;

import com.evletix.mzsdk.UserExtraData;
import com.evletix.mzsdk.utils.MZHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class SubmitRoleInfoTask extends AsyncTask<UserExtraData, Void, Void> {
	@Override
	protected Void doInBackground(UserExtraData... data) {
		Map<String, String> params = new HashMap<>();
		params.put("data", MZSDKData.makeRoleInfoEx(data[0]));
		Log.d("mzsdk", "SubmitRoleInfo:" + MZHttpUtils.httpPost("http://stat.example/stat/roleinfo", params));
		return null;
	}
}
