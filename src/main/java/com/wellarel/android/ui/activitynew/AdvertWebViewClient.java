/*
 * Runs the WebView of AdvertActivity: each page start adds one to the activity's historyDepth, and
 * each finished page passes its title to the activity and fires a 'deviceready' handler through
 * page JavaScript. Every link click is handled here. tel: links open the dialer, and other links
 * load in the same WebView. When the activity's needValidate is set and the link stays on the
 * current host, the session token is added if the user is logged in; otherwise the login screen
 * opens and this activity closes. isSameHost is shared with WebNoTitleViewClient.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebViewClient;

import com.wellarel.android.utils.SessionStore;
import com.wellarel.android.utils.ToastUtils;

class AdvertWebViewClient extends WebViewClient {
    final AdvertActivity activity;

    AdvertWebViewClient(AdvertActivity advertactivity) {
        activity = advertactivity;
    }

    @Override
    public void onPageFinished(android.webkit.WebView webview, String s) {
        activity.setPageTitle(webview.getTitle());
        // This runs after every finished page and only has an effect if the page defines a
        // jQuery-style $.
        webview.loadUrl("javascript:$(document).triggerHandler('deviceready')");
    }

    @Override
    public void onPageStarted(android.webkit.WebView webview, String s, Bitmap bitmap) {
        super.onPageStarted(webview, s, bitmap);
        // historyDepth only grows here; nothing in this class lowers it.
        activity.historyDepth = 1 + activity.historyDepth;
    }

    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView webview, String s) {
        if(s.startsWith("tel:")) {
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(s));
            activity.startActivity(intent);
        } else
            if(!activity.needValidate || !isSameHost(webview, s)) {
                webview.loadUrl(s);
            } else
                if(SessionStore.isLoggedIn()) {
                    webview.loadUrl(s + (s.indexOf('?') >= 0 ? "&session_token=" : "?session_token=") + SessionStore.getSessionToken());
                } else {
                    ToastUtils.showToast("\u8BF7\u5148\u767B\u5F55");
                    Intent intent1 = new Intent(activity, com.wellarel.android.ui.activity.LoginActivity.class);
                    activity.startActivity(intent1);
                    // Because this activity finishes after starting LoginActivity, pressing Back
                    // from the login screen does not return to this page.
                    activity.finish();
                }
        // Returning true stops the WebView from loading the URL itself, so every load goes through
        // the loadUrl calls above.
        return true;
    }

    static boolean isSameHost(android.webkit.WebView webview, String s) {
        String current = webview.getUrl();
        if(current == null) {
            return false;
        }
        String currentHost = Uri.parse(current).getHost();
        String targetHost = Uri.parse(s).getHost();
        return currentHost != null && currentHost.equalsIgnoreCase(targetHost);
    }
}
