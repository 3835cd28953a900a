/*
 * Adds title handling on top of the progress client: each received title goes to the second
 * activity passed in, while progress updates go to the first.
 */
package com.wellarel.android.ui.activitynew;

class ZqzrTitleChromeClient extends ZqzrChromeClient {
    final ZqzrActivity activity2;

    ZqzrTitleChromeClient(ZqzrActivity zqzractivity, ZqzrActivity zqzractivity1) {
        super(zqzractivity);
        activity2 = zqzractivity1;
    }

    @Override
    public void onReceivedTitle(android.webkit.WebView webview, String s) {
        super.onReceivedTitle(webview, s);
        activity2.setBarTitle(s);
    }
}
