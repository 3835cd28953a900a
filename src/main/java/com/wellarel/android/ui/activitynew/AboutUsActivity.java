/*
 * Shows the help text for one category in a WebView. On view creation it posts the category taken
 * from the launching intent, and the response goes to a listener built with this activity.
 * helpData and the two non-private helpers can be reached from the package, so code outside this
 * class can fill in and display the result. With no network no request is made and the WebView is
 * hidden at once.
 */
package com.wellarel.android.ui.activitynew;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.wellarel.android.R;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.widget.TitleBar;
import com.wellarel.android.utils.NetworkUtils2;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

@InjectActivity(id = R.layout.activity_about)
public class AboutUsActivity extends BaseActivity {

    @ViewInject(R.id.wv_about_us)
    private WebView webView;

    @ViewInject(R.id.title)
    TitleBar titleBar;

    /**
     * Pair whose second element holds URL-encoded HTML; showHelpContent reads it, so it must be
     * set before that call.
     */
    StringPair helpData;

    private ResponseListener responseListener = new AboutUsResponseListener(this);

    final void hideWebView() {
        webView.setVisibility(View.GONE);
    }

    final void showHelpContent() {
        try {
            // URLDecoder turns "%3Cb%3E" into "<b>" and "+" into a space, then the text is
            // rendered as UTF-8 HTML with no base URL or history URL.
            webView.loadDataWithBaseURL(null, URLDecoder.decode(helpData.second, "utf-8"), "text/html", "utf-8", null);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityViewCreated() {
        // Without a connection no request is sent and the progress bar is never shown; the WebView
        // is simply hidden.
        if (NetworkUtils2.isNetworkConnected()) {
            showLoadingProgressBar();
            Bundle params = new Bundle();
            // Passes on the launching intent's category extra; if the extra is absent, the bundle
            // holds null.
            params.putString("category", this.getIntent().getStringExtra("category"));
            RJSApplication.instance
                    .sendRequest(
                            responseListener,
                            GenerateRequest.postSubmit("https://www.lending-platform.example/service/v2/help/categorylist", params,
                                    new String[] { "category" }, StringPair.class));

        } else {
            hideWebView();
        }
    }
}
