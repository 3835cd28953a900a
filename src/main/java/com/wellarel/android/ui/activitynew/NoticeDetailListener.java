/*
 * Shows a notice in NoticeDetailActivity's WebView. On a successful reply, the Help content is
 * URL-decoded as UTF-8 and loaded as HTML with the service base URL. A failed reply only shows a
 * toast, and a network error only hides the loading bar. A decoding exception is only logged.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.eneity.Help;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class NoticeDetailListener implements ResponseListener {

	final NoticeDetailActivity activity;

	NoticeDetailListener(NoticeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ResponseData data) {
		activity.closeLoadingProgressBar();
	}

	@Override
	public void onSuccess(ResponseData data) {
		activity.closeLoadingProgressBar();
		if (!data.isSuccess()) {
			ToastUtils.showToast(data.message);
		} else {
			Help help = (Help) data.result;
			try {
				activity.webView.loadDataWithBaseURL("https://www.platform.example/service/v2", URLDecoder.decode(help.content, "utf-8"), "text/html", "utf-8", null);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
}
