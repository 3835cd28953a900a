/*
 * Pull-to-refresh handler: when the web view has no back history it syncs cookies and reloads;
 * otherwise it only ends the refresh animation one second later through WebRefreshRunnable.
 */
package com.wellarel.android.ui.activitynew;

import android.webkit.WebView;

/**
 * 下拉刷新：无法后退时重新加载，否则延时结束刷新
 */
class WebRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<WebView> {
	final WebActivityNew activity;

	WebRefreshListener(WebActivityNew activity) {
		this.activity = activity;
	}

	/**
	 * @param refreshView
	 */
	@Override
	public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<WebView> refreshView) {
		// Returning here skips the delayed runnable, so it is never posted on this path.
		if (activity.webView.canGoBack() == false) {
			activity.syncCookiesAndReload();
			return;
		}
		activity.refreshLayout.postDelayed(new WebRefreshRunnable(this), 1000);
	}
}
