/*
 * Connects the gift WebView to its activity. Each page start adds one to the activity's history
 * count and shows the loader; each finish hides the loader and fires the page's deviceready
 * handler through JavaScript.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wellarel.android.ui.activity.LoginActivity;
import com.wellarel.android.utils.SessionStore;
import com.wellarel.android.utils.ToastUtils;

/**
 * Page events of the gift screen: loader while a page loads, deviceready after it, dial links to
 * the dialer, and the login check while the screen validates.
 */
class GiftWebViewClient extends WebViewClient {
	final GiftActivity activity;

	GiftWebViewClient(GiftActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.closeLoadingProgressBar();
		// Sent after every finished page, so the page's jQuery deviceready handlers run once for
		// each load.
		view.loadUrl("javascript:$(document).triggerHandler('deviceready')");
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// Counts every started load, redirects included.
		activity.historyDepth++;
		activity.showLoadingProgressBar();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("tel:")) {
			activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
		} else if (!activity.validateEnabled) {
			view.loadUrl(url);
		} else if (SessionStore.isLoggedIn()) {
			view.loadUrl(url);
		} else {
			ToastUtils.showToast("请先登录");
			activity.startActivity(new Intent(activity, LoginActivity.class));
			activity.finish();
		}
		// Returning true keeps every URL from the WebView's default handling, so pages load only
		// through the loadUrl calls above. When validation is on and no one is logged in, the URL
		// is dropped and the screen closes to open login.
		return true;
	}
}
