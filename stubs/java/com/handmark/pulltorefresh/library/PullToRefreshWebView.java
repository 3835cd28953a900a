// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), written from the app's own calls; only the members the app uses.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

/** Pull-to-refresh around a WebView. */
public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

	public PullToRefreshWebView(Context context) {
		super(context);
	}

	public PullToRefreshWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected WebView createRefreshableView(Context context, AttributeSet attrs) {
		// Unlike the library, nothing here reloads the page on a pull or ends the refresh when
		// loading completes.
		WebView webView = new WebView(context, attrs);
		webView.setId(View.generateViewId());
		return webView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		return getRefreshableView().getScrollY() == 0;
	}

	@Override
	@SuppressWarnings("deprecation")
	protected boolean isReadyForPullEnd() {
		WebView view = getRefreshableView();
		float contentHeight = view.getContentHeight() * view.getScale();
		return view.getScrollY() >= Math.floor(contentHeight) - view.getHeight();
	}
}
