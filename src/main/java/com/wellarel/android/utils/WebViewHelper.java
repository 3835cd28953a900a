/*
 * Applies one fixed set of WebSettings to a WebView and turns on remote debugging in logging
 * builds.
 */
package com.wellarel.android.utils;

import android.app.Activity;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.wellarel.android.log.LogUtil;

/**
 * Common settings of the app's web screens: JavaScript and DOM storage on, pages fitted to the
 * screen width.
 */
public class WebViewHelper {

	public static void init(Activity activity, WebView webView) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setDefaultTextEncodingName("utf-8");
		settings.setUseWideViewPort(true);
		// Together with the wide viewport, this zooms out so a page laid out for a wider viewport
		// first fits the screen width.
		settings.setLoadWithOverviewMode(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// setWebContentsDebuggingEnabled is static and exists from KITKAT on, so it affects every
		// WebView in the process, and only in builds with logging on.
		if (LogUtil.enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			WebView.setWebContentsDebuggingEnabled(true);
		}
	}
}
