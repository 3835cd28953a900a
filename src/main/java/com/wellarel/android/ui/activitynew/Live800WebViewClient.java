/*
 * Shows the activity's loader from each page start to each page finish, redirects included.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Page events of the online service chat: loader while a page loads, dial links to the dialer,
 * every other link inside the chat view.
 */
class Live800WebViewClient extends WebViewClient {
	final live800WebView activity;

	Live800WebViewClient(live800WebView activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.showLoadingProgressBar();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.closeLoadingProgressBar();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("tel:")) {
			activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
		} else {
			view.loadUrl(url);
		}
		// Returning true means the WebView never opens a URL by itself: tel: links go to the
		// dialer without loading anything, and every other link is loaded again explicitly in this
		// view.
		return true;
	}
}
