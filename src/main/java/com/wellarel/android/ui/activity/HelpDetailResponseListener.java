/*
 * Handles the reply to a help-detail request. The loading indicator is closed on every path; on
 * success the URL-encoded HTML in the returned Help's content is decoded and shown in the
 * activity's web view, and otherwise the server message is toasted.
 */
package com.wellarel.android.ui.activity;

import com.wellarel.android.eneity.Help;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class HelpDetailResponseListener implements ResponseListener {

	final HelpDetailActivity activity;
	
	HelpDetailResponseListener(HelpDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(ResponseData data) {
		// Errors only close the indicator; no message is shown for them.
		activity.closeLoadingProgressBar();
	}

	@Override
	public void onSuccess(ResponseData data) {
		activity.closeLoadingProgressBar();
		if (data.isSuccess()) {
			Help help = (Help)data.result;
			try {
				// The content arrives URL-encoded, so it is decoded as UTF-8 before loading, and
				// the fixed base URL is what relative links in the HTML resolve against. If
				// decoding throws, the trace is printed and the web view keeps what it had.
				activity.contentWebView.loadDataWithBaseURL("https://www.p2p-platform.example/service/v2", URLDecoder.decode(help.content, "utf-8"), "text/html", "utf-8", null);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			ToastUtils.showToast(data.message);
		}
	}

}
