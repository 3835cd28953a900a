/*
 * Passes each page title the WebView reports on to the advert activity, so the activity's title
 * follows the page now loaded.
 */
package com.wellarel.android.ui.activitynew;

import android.webkit.WebChromeClient;

class AdvertChromeClient extends WebChromeClient {
    final AdvertActivity activity;

    AdvertChromeClient(AdvertActivity advertactivity) {
        activity = advertactivity;
    }

    @Override
    public void onReceivedTitle(android.webkit.WebView webview, String s) {
        super.onReceivedTitle(webview, s);
        activity.setPageTitle(s);
    }
}
