/*
 * Page-load client for WebFragment. Page start counts loads and shows the loading bar, and page
 * finish ends the pull refresh and closes the bar. Load errors swap in a bundled error page. Link
 * clicks open the dialer for tel: links and, for a logged-in user, open every other link in
 * WebActivity.
 */
package com.wellarel.android.ui.fragmentnew;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wellarel.android.ui.activitynew.WebActivity;
import com.wellarel.android.utils.SessionStore;

/**
 * WebViewClient of WebFragment
 */
class WebFragmentViewClient extends
        WebViewClient {
    final WebFragment fragment;

    WebFragmentViewClient(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        fragment.pullWebView.onRefreshComplete();
        fragment.closeLoadingProgressBar();
        fragment.isLoad = true;
        // Triggers the page's deviceready handlers after every finished load.
        view.loadUrl("javascript:$(document).triggerHandler('deviceready')");
    }

    @Override
    public void onPageStarted(WebView view, String url,
                              Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        fragment.index = (1 + fragment.index);
        fragment.showLoadingProgressBar();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        // Clearing to about:blank first hides the failed page's content before the bundled error
        // page loads.
        view.loadUrl("about:blank");
        view.loadUrl("file:///android_asset/error.html?showHead=1");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("tel:")) {
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(url));
            fragment.startActivity(intent);
            return true;
        }
        // Returning true keeps the URL out of this WebView; when the user is logged out, false
        // lets it load in place.
        if (SessionStore.isLoggedIn()) {
            Intent intent = new Intent(this.fragment.getActivity(),
                    WebActivity.class);
            intent.putExtra("title", "活动详情");
            intent.putExtra("isValidate", true);
            intent.putExtra("website", url);
            this.fragment.getActivity().startActivity(intent);
            return true;
        }
        return false;
    }
}
