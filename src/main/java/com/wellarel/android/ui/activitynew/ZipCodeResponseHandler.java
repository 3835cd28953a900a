/*
 * Reads a JSON object keyed by app version from a text HTTP reply. The version name with every "v"
 * removed selects the entry; for example, "v1.2" looks up key "1.2". That entry's zip number, or 0
 * when it is absent, becomes currentIndex before checkZipUpdate runs. Empty replies, unknown
 * versions and request failures change nothing, and parse errors are only logged.
 */
package com.wellarel.android.ui.activitynew;

import com.tencent.sdkutil.JsonUtil;

import com.wellarel.android.utils.AppInfoUtils;

import org.json.JSONObject;

class ZipCodeResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {

	final MainActivity activity;

	ZipCodeResponseHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, org.apache.http.Header[] headers, String response) {
		if(response == null || response.equals("")) {
			return;
		}
		try {
			String ver = AppInfoUtils.getVersionName(activity).replace("v", "");
			JSONObject jo = JsonUtil.parseJson(response);
			if(jo.has(ver)) {
				JSONObject zipinfo = jo.getJSONObject(ver);
				activity.currentIndex = zipinfo.optInt("zip", 0);
				activity.checkZipUpdate(ver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	@Override
	public void onFailure(int statusCode, org.apache.http.Header[] headers, String response, Throwable error) {
	}

}
