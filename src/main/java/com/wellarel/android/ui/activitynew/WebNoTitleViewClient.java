/*
 * Runs the WebView of WebNoTitleActivity: it shows the activity's loading bar when a page starts,
 * then hides it and fires a 'deviceready' handler when the page finishes. tel: links open the
 * dialer. An rjs:fadada link broadcasts to the contract screen, shows a toast and closes the
 * activity. http and https links open in a new WebNoTitleActivity instead of this one. Any other
 * scheme is left for the WebView to load. A session flag travels with each new page, and
 * isSameHost decides whether it stays set.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebViewClient;

import com.wellarel.android.utils.ToastUtils;

class WebNoTitleViewClient extends WebViewClient {
    final WebNoTitleActivity activity;

    WebNoTitleViewClient(WebNoTitleActivity webnotitleactivity) {
        activity = webnotitleactivity;
    }

    @Override
    public void onPageFinished(android.webkit.WebView webview, String s) {
        activity.closeLoadingProgressBar();
        webview.loadUrl("javascript:$(document).triggerHandler('deviceready')");
    }

    @Override
    public void onPageStarted(android.webkit.WebView webview, String s, Bitmap bitmap) {
        super.onPageStarted(webview, s, bitmap);
        activity.showLoadingProgressBar();
    }

    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView webview, String s) {
        // true means this class has handled the URL. It is cleared only for rjs:fadada links and
        // for schemes that are not handled.
        boolean flag = true;
        if(s.startsWith("tel:")) {
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(s));
            activity.startActivity(intent);
        } else
            if(s.startsWith("rjs:fadada")) {
                // contract signed: notify the contract screen and close this page
                android.content.Intent intent1 = new Intent("com.wellarel.android.ui.activitynew.PersonContractActivity");
                activity.sendBroadcast(intent1);
                ToastUtils.showToast("\u7B7E\u7F72\u5408\u540C\u6210\u529F");
                activity.finish();
                flag = false;
            } else
                if(s.startsWith("http")) {
                    android.content.Intent intent2 = new Intent(activity, com.wellarel.android.ui.activitynew.WebNoTitleActivity.class);
                    intent2.putExtra("url", s);
                    // The session goes on only to the host of a page that has it.
                    intent2.putExtra("session", activity.getIntent().getBooleanExtra("session", true)
                            && AdvertWebViewClient.isSameHost(webview, s));
                    activity.startActivity(intent2);
                } else {
                    // With false returned, the WebView tries to load this URL itself.
                    flag = false;
                }
        return flag;
    }
}
