/*
 * WebViewClient for WebActivity that handles every link itself and always returns true. tel: links
 * open the dialer, the bare file root redirects to the portal site, and when shouldValidate is
 * false any URL loads unchanged. Otherwise a logged-in user loads the URL, with the session token
 * appended for portal hosts, while a logged-out user gets a toast and the login screen.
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

import java.util.Locale;

/**
 * 嵌套web监听器
 *
 */
class WebActivityViewClient extends WebViewClient {
	final WebActivity activity;

	WebActivityViewClient(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.closeLoadingProgressBar();
		// After each page finishes, a deviceready event is triggered through jQuery inside the
		// page.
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

		else if (url.equals("file:///")) {
			view.loadUrl("https://m.finance-portal.example");
		}

		else if (activity.shouldValidate == false) {
			view.loadUrl(url);
		}

		else if (SessionStore.isLoggedIn()) {
			if (isPortalHost(url)) {
				// With token T, a URL ending in path?x=1 becomes path?x=1&session_token=T, and one
				// ending in path becomes path?session_token=T.
				String u = url + (url.contains("?") ? "&" : "?") + "session_token=" + SessionStore.getSessionToken();
				view.loadUrl(u);
			} else {
				view.loadUrl(url);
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
	 * Matches the portal domain or any of its subdomains, ignoring case; a URL with no host
	 * returns false.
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
