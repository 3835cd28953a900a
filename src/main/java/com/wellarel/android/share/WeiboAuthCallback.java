/*
 * Receives the result of the Weibo SSO authorization that WeiboShareHelper.share starts and, on
 * success, completes the share that was waiting for a token.
 */
package com.wellarel.android.share;

import android.os.Bundle;
import android.text.TextUtils;

import com.wellarel.android.utils.ToastUtils;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

final class WeiboAuthCallback implements WeiboAuthListener {

	private final WeiboShareHelper helper;

	WeiboAuthCallback(WeiboShareHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onComplete(Bundle values) {
		// A valid token is saved through SinaTokenKeeper so later share calls skip authorization.
		// The share API is then rebuilt and registered before sendMessage posts the text that
		// share stored.
		helper.accessToken = Oauth2AccessToken.parseAccessToken(values);
		if (helper.accessToken.isSessionValid()) {
			SinaTokenKeeper.writeAccessToken(helper.activity, helper.accessToken);
			ToastUtils.showToast("授权成功");
			WeiboShareHelper.shareApi = WeiboShareSDK.createWeiboAPI(helper.activity,
					"YOUR_WEIBO_APP_KEY");
			WeiboShareHelper.shareApi.registerApp();
			helper.sendMessage();

		} else {
			// If the session is invalid, the returned code, when present, is added to the failure
			// toast.
			String code = values.getString("code");
			String message = "auth_failed";
			if (!TextUtils.isEmpty(code)) {
				message = message + "\nObtained the code: " + code;
			}
			ToastUtils.showToast("授权出错：" + message);

		}
	}

	@Override
	public void onCancel() {
		ToastUtils.showToast("授权取消");
	}

	@Override
	public void onWeiboException(WeiboException e) {
		ToastUtils.showToast("授权失败");
	}

}
