/*
 * Hides the activity's loading bar once load progress reaches 80 out of 100, before the page has
 * fully finished. Lower values leave the bar as it is, and the call is passed on to the base
 * class.
 */
package com.wellarel.android.ui.activitynew;

import android.webkit.WebChromeClient;

public class WebNoTitleChromeClient extends WebChromeClient {
    final WebNoTitleActivity activity;

    public WebNoTitleChromeClient(WebNoTitleActivity webnotitleactivity) {
        activity = webnotitleactivity;
    }

    @Override
    public void onProgressChanged(android.webkit.WebView webview, int i) {
        if(i >= 80) {
            activity.closeLoadingProgressBar();
        }
        super.onProgressChanged(webview, i);
    }
}
