/*
 * WebViewClient for WebActivityNew that handles every link itself and always returns true. Checks
 * run in order: tel: links open the dialer, shouldValidate false loads any URL unchanged,
 * partner-app links launch that app if it is installed or else download its package, and then
 * login state decides. Logged-in users load the URL, with a session token appended for portal
 * hosts; logged-out users get a toast and the login screen.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wellarel.android.ui.activity.LoginActivity;
import com.wellarel.android.utils.AppUtils;
import com.wellarel.android.utils.SessionStore;
import com.wellarel.android.utils.ToastUtils;

import java.util.Locale;

/**
 * 嵌套web监听器
 *
 */
class WebNewViewClient extends WebViewClient {
	final WebActivityNew activity;

	WebNewViewClient(WebActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.closeLoadingProgressBar();
		// Fires deviceready through jQuery each time a page finishes.
		view.loadUrl("javascript:$(document).triggerHandler('deviceready')");
	}


	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// backSteps is incremented on every page start.
		activity.backSteps++;
		activity.showLoadingProgressBar();
	}


	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		// 电话处理
		if (url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
			activity.startActivity(intent);
		}

		else if (activity.shouldValidate == false) {
			view.loadUrl(url);
		}
		// 跳转到app,安装app或者进行跳转
		else if (url.contains("http://d.51yund.com?from=rongjinsuoapp")
				|| url.contains("https://sslcircle.51yund.com/share/openApp")
				|| url.startsWith("yuedongapp://")) {
			// This check comes before the login check, so partner links work while logged out, but
			// only when shouldValidate is true.
			if (AppUtils.isAppInstalled(activity, "com.yuedong.sport")) {
				Intent launcher = activity.getPackageManager().getLaunchIntentForPackage("com.yuedong.sport");
				activity.startActivity(launcher);
			} else {
				AppUtils.openUrl(activity, "http://d.51yund.com/sport.apk");
			}
		}

		else if (SessionStore.isLoggedIn()) {
			// Partner URLs always load without the token, even when they sit on a portal host.
			if (url.contains("sslcircle.51yund.com") || url.contains("/v1/yuedong/")) {
				view.loadUrl(url);
			} else {
				// 系统内部地址需要附带session_token
				if (isPortalHost(url)) {
					// With token T, a URL ending in path?x=1 becomes path?x=1&session_token=T, and
					// one ending in path becomes path?session_token=T.
					String u = url + (url.contains("?") ? "&" : "?") + "session_token=" + SessionStore.getSessionToken();
					view.loadUrl(u);
				} else {
					view.loadUrl(url);
				}
			}

		} else {

			ToastUtils.showToast("请先登录");
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}

		return true;
	}

	/**
	 * The host is lowercased before comparing, so case differences still match; a URL with no host
	 * is not a portal host.
	 */
	private static boolean isPortalHost(String url) {
		String host = Uri.parse(url).getHost();
		if (host == null) {
			return false;
		}
		host = host.toLowerCase(Locale.US);
		return host.equals("finance-portal.example") || host.endsWith(".finance-portal.example");
	}
}
