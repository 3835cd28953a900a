/*
 * Shows a toast for the Weibo share result code: 0 for success, 1 for cancelled, and 2 for failure
 * with the SDK's error message. Any other code shows nothing.
 */
package com.wellarel.android.share;

import com.wellarel.android.utils.ToastUtils;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler.Response;

final class ShareResponseHandler implements Response {

	private final WeiboShareHelper helper;

	ShareResponseHandler(WeiboShareHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		switch (baseResp.errCode) {
		case 0:
			ToastUtils.showToast("分享成功");
			break;
		case 1:
			ToastUtils.showToast("分享被取消");
			break;
		case 2:
			ToastUtils.showToast("分享失败" + "Error Message: " + baseResp.errMsg);
			break;
		}
	}

}
