/*
 * Displays a titled web page, taking the title and url from intent extras. JavaScript is enabled,
 * and a JsBridge built for the same url is exposed to the page as app before loading. Back presses
 * walk the page history first and leave the activity only when no history is left.
 */
package com.wellarel.android.ui.activitynew;

import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.wellarel.android.R;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.utils.JsBridge;

/**
 * Web容器
 */
@InjectActivity(id = R.layout.activity_web2)
public class Web2Activity extends BaseActivity {

    @ViewInject(R.id.wv_web)
    private WebView webView;

    @Override
    protected void onActivityViewCreated() {
        bar.setTitle(getIntent().getStringExtra("title"));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new Web2ViewClient(this));
        // 启用插件
        WebSettings webSettings = webView.getSettings();
        // Settings are applied before loadUrl, so the first load already uses them.
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        String url = getIntent().getStringExtra("url");
        // The bridge is added before loadUrl, so scripts on the first page can reach app.
        webView.addJavascriptInterface(new JsBridge(this, webView, url), "app");
        webView.loadUrl(url);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes the key, so the activity stays open while history remains.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {

            webView.goBack();// 返回前一个页面

            return true;

        }
        return super.onKeyDown(keyCode, event);

    }
}
