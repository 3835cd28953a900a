/*
 * Links GiftActivity's web view to its UI. The loading bar is dismissed once page progress reaches
 * 80, and each page title received is copied into the activity's title bar. Progress updates at or
 * above 80 repeat the dismissal.
 */
package com.wellarel.android.ui.activitynew;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class GiftWebChromeClient extends WebChromeClient {

    final GiftActivity activity;

    GiftWebChromeClient(GiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress >= 80) {
            activity.closeLoadingProgressBar();
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.bar.setTitle(title);
    }
}
