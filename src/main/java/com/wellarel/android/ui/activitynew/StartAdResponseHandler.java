/*
 * Syncs the launch ad with the server response by reading data.startAd. When there is none, it
 * deletes the stored local image and clears all three ad preference keys. Otherwise it stores the
 * image and link addresses, then starts a download when no local image is recorded or the image
 * address has changed.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.utils.PreferenceUtil;
import com.tencent.sdkutil.JsonUtil;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONObject;

class StartAdResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {

	final MainActivity activity;

	StartAdResponseHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseBody, Throwable error) {

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String responseBody) {
		if (responseBody == null || responseBody.equals("")) {
			return;
		}
		try {
			// path is the image address saved last time. It is read before being overwritten below
			// so that a change can be detected.
			String path = PreferenceUtil.getString(
					this.activity,
					"advert_path", "");
			JSONObject json = JsonUtil.parseJson(responseBody);
			JSONObject data = json.getJSONObject("data");
			JSONObject startAd = data.optJSONObject("startAd");
			String msg = PreferenceUtil.getString(
					this.activity, "advert", ""); // 获取本地广告信息
			// "advert" holds the local file path written after a download, so the file is removed
			// before the key is cleared.
			if (startAd == null) {
				if (!msg.equals("")) {
					File file = new File(msg);
					if (file.exists()) {
						file.delete();
					}
				}
				PreferenceUtil.setString(
						this.activity,
						"advert_path",
						"");
				PreferenceUtil
						.setString(
								this.activity,
								"advert_url",
								"");
				PreferenceUtil.setString(this.activity, "advert",
						"");
				return;
			}
			String img = startAd.optString("img", "");
			PreferenceUtil.setString(
					this.activity,
					"advert_path", img);
			String url = startAd.optString("url", "");
			PreferenceUtil.setString(
					this.activity,
					"advert_url", url);
			if (msg.equals("") && !img.equals("")) { // 本地没有广告且有图片时，下载图片
				// The file extension comes from the last dot-separated part. For example, an
				// address ending in banner.jpg gives the local name advert.jpg.
				String[] arr = img.split("\\.");
				this.activity.uploadImage(img, "advert."
						+ arr[arr.length - 1]);
			} else if (!img.equals("") && !img.equals(path)) { // 图片地址有变化时，重新下载图片
				String[] arr = img.split("\\.");
				this.activity.uploadImage(img, "advert."
						+ arr[arr.length - 1]);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
