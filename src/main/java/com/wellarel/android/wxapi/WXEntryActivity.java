/*
 * Acts as the WeChat callback activity built on ShareSDK's WechatHandlerActivity. A request from
 * WeChat opens this app's launcher activity. A show request carrying an app-extend object displays
 * its extInfo as a short toast.
 */
package com.wellarel.android.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {

	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		// 从微信分享中打开
		Intent launchIntent = this.getPackageManager().getLaunchIntentForPackage(this.getPackageName());
		// Uses the package's own launch intent, so the app opens at its normal start screen.
		startActivity(launchIntent);
	}

	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		// 微信分享的显示消息
		if (msg != null && msg.mediaObject != null && (msg.mediaObject instanceof WXAppExtendObject)) {
			WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
			Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
		}
	}

}
