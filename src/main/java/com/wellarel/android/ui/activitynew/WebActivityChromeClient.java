/*
 * Hides WebActivity's loading bar once page progress reaches 80 percent, before the load fully
 * ends, then defers to the default handling.
 */
package com.wellarel.android.ui.activitynew;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebActivityChromeClient extends WebChromeClient {
	final WebActivity activity;

	public WebActivityChromeClient(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress >= 80) {
			activity.closeLoadingProgressBar();
		}
		super.onProgressChanged(view, newProgress);
	}
}
