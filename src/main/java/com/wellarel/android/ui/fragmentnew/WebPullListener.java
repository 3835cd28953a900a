/*
 * Pull-to-refresh handler for WebFragment's web view that calls the fragment's reload, the same
 * call WebReloadReceiver makes on a broadcast.
 */
package com.wellarel.android.ui.fragmentnew;

import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 *  OnRefreshListener for web reloading
 */
class WebPullListener implements PullToRefreshBase.OnRefreshListener<WebView> {
    final WebFragment fragment;

    WebPullListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<WebView> webViewPullToRefreshBase) {
        fragment.reload();
    }
}
