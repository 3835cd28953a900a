/*
 * Shares plain text to Weibo. share checks that the Weibo app is installed and stores the text. It
 * then posts at once if a saved token is valid, or starts SSO authorization, and WeiboAuthCallback
 * posts after success. The static shareApi is shared with that callback and is replaced by each
 * new helper.
 */
package com.wellarel.android.share;

import android.app.Activity;

import com.wellarel.android.utils.ToastUtils;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

public class WeiboShareHelper {

	static IWeiboShareAPI shareApi;

	Activity activity;

	public SsoHandler ssoHandler;
	public Oauth2AccessToken accessToken;
	private WeiboAuth weiboAuth;

	private String title;

	private String textBody;

	private String textHead;

	public WeiboShareHelper(Activity activity) {
		this.activity = activity;
		shareApi = WeiboShareSDK.createWeiboAPI(activity, "YOUR_WEIBO_APP_KEY");
		shareApi.registerApp();
	}

	/**
	 * The post text is textHead followed by textBody, and the current time in milliseconds is the
	 * transaction id. The activity's intent then goes to handleWeiboResponse with
	 * ShareResponseHandler, which reports the outcome.
	 */
	void sendMessage() {
		WeiboMessage message = new WeiboMessage();
		TextObject obj = new TextObject();
		obj.text = textHead + textBody;
		message.mediaObject = obj;
		SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.message = message;
		shareApi.sendRequest(request);
		shareApi.handleWeiboResponse(activity.getIntent(),
				new ShareResponseHandler(this));
	}

	public void share(String title, String textHead, String textBody) {
		if (!shareApi.isWeiboAppInstalled()) {
			ToastUtils.showToast("未安装微博客户端");
		} else {
			this.title = title;
			this.textHead = textHead;
			this.textBody = textBody;
			accessToken = SinaTokenKeeper.readAccessToken(activity);
			if (!accessToken.isSessionValid()) {
				weiboAuth = new WeiboAuth(activity, "YOUR_WEIBO_APP_KEY",
						"https://api.weibo.com/oauth2/default.html", "");
				ssoHandler = new SsoHandler(activity, weiboAuth);
				ssoHandler.authorize(new WeiboAuthCallback(this));
			} else {
				sendMessage();
			}
		}
	}

}
