/*
 * Pull-to-refresh handler for the health fragment's web view. A pull either reloads the whole
 * fragment or only ends the refresh indicator one second later, through
 * HealthRefreshCompleteRunnable.
 */
package com.wellarel.android.ui.fragmentnew;

import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HealthRefreshListener implements PullToRefreshBase.OnRefreshListener<WebView> {
	final HealthFragment owner;

	HealthRefreshListener(HealthFragment fragment) {
		this.owner = fragment;
	}

	/*
	 * webView 无法后退时重新加载整个页面，否则延时一秒后结束刷新状态
	 */
	public void onRefresh(PullToRefreshBase<WebView> refreshView) {
		if (!this.owner.webView.canGoBack()) {// 如果用户没有跳转的新页面，那么这个上拉刷新会刷新整个页面。
			this.owner.reload();
		} else {// 下拉刷新结束
			this.owner.pullWebView.postDelayed(
					new HealthRefreshCompleteRunnable(this), 1000);
		}
	}
}
