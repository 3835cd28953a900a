/*
 * Hides the activity's loading bar as soon as progress reaches 80 out of 100, not only when the
 * load finishes. Lower values don't change the bar, and the base class still gets each update.
 */
package com.wellarel.android.ui.activitynew;

import android.webkit.WebChromeClient;

public class ZqzrChromeClient extends WebChromeClient {
    final ZqzrActivity activity;

    public ZqzrChromeClient(ZqzrActivity zqzractivity) {
        activity = zqzractivity;
    }

    @Override
    public void onProgressChanged(android.webkit.WebView webview, int i) {
        if(i >= 80) {
            activity.closeLoadingProgressBar();
        }
        super.onProgressChanged(webview, i);
    }
}
