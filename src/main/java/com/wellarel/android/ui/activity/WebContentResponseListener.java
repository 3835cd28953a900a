/*
 * Loads a help entry's HTML into WebContent's WebView. Both callbacks close the loading bar. On
 * success the result is read as a Help, and its URL-encoded content is decoded and rendered.
 */
package com.wellarel.android.ui.activity;

import com.wellarel.android.eneity.Help;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class WebContentResponseListener implements ResponseListener {

    final WebContent activity;

    WebContentResponseListener(WebContent activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ResponseData data) {
        // Errors only close the loading bar and show no toast.
        activity.closeLoadingProgressBar();
    }

    @Override
    public void onSuccess(ResponseData data) {
        activity.closeLoadingProgressBar();
        if (!data.isSuccess()) {
            ToastUtils.showToast(data.message);
        } else {
            // A successful result must be a Help, or the cast throws.
            Help help = (Help) data.result;
            try {
                // URLDecoder turns "%3Cp%3E" into "<p>" and "+" into a space before rendering. The
                // base and history URLs are null, and "utf-8" is given as both the decoding
                // charset and the page encoding.
                activity.webView.loadDataWithBaseURL(null, URLDecoder.decode(help.content, "utf-8"), "text/html", "utf-8", null);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
