/*
 * Shows a help-center article. The title bar takes the "item" extra and the WebView gets
 * JavaScript and a default WebChromeClient. A help-content request for the "id" extra is then
 * sent, with WebContentResponseListener handling the reply.
 */
package com.wellarel.android.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.wellarel.android.R;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.widget.TitleBar;

@InjectActivity(id = R.layout.web_content)
public class WebContent extends BaseActivity {
    @ViewInject(R.id.title_bar)
    private TitleBar titleBar;
    @ViewInject(R.id.getHelpCenterContent)
    WebView webView;

    /**
     * The listener is created with this activity and holds it, which lets the response reach this
     * screen's views.
     */
    ResponseListener helpListener = new WebContentResponseListener(this);

    @Override
    protected void onActivityViewCreated() {
        titleBar.setTitle(getIntent().getStringExtra("item"));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        showLoadingProgressBar();
        // A missing "id" extra falls back to 1, and the id is sent as a string, e.g. 1 becomes
        // "1".
        RJSApplication.instance.sendRequest(helpListener, GenerateRequest
                .getHelpContent(getIntent().getIntExtra("id", 1) + ""));
    }
}
