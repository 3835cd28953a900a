/*
 * Shows a web page full screen in a WebView. On view creation it sets up the WebView and its
 * clients, writes cookies for the target URL, exposes a JsBridge to page scripts as "app", then
 * loads the URL. One activity request code is handed to the bridge's static share handler. Back
 * presses step through web history before leaving the activity.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.wellarel.android.R;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.utils.JsBridge;
import com.wellarel.android.utils.SessionStore;
import com.wellarel.android.utils.WebViewHelper;

/**
 * 使用WebView的共用界面-同WebActivity，只是无标题栏
 */
@InjectActivity(id = R.layout.activity_web_no_title)
public class WebNoTitleActivity extends BaseActivity {
    @ViewInject(R.id.wv_web)
    private WebView webView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only this request code is handled. It is skipped when there is no result data or no
            // share object on JsBridge.
            case 32973:
                if (data != null && JsBridge.weiBoShare != null) {
                    JsBridge.weiBoShare.ssoHandler.authorizeCallBack(requestCode, resultCode, data);
                }
                break;
        }
    }
    @Override
    protected void onActivityViewCreated() {
        WebViewHelper.init(this, webView);
        webView.setWebViewClient(new WebNoTitleViewClient(this));
        // 启用插件
        WebSettings webSettings = webView.getSettings();
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        String url = getIntent().getStringExtra("url");
        CookieSyncManager.createInstance(this);
        final CookieManager cookieManager = CookieManager.getInstance();
        // The session token cookie is sent unless the caller passes "session" as false; if that
        // extra is absent, it defaults to true.
        if (getIntent().getBooleanExtra("session", true)) {
            cookieManager.setCookie(url, "session_token=" + SessionStore.getSessionToken());
        }
        cookieManager.setCookie(url, "source=android");
        // Cookies are written and synced before loadUrl below, so they are set when the page
        // request is made.
        CookieSyncManager.getInstance().sync();
        // The bridge is registered before loading, so page scripts can call it as window.app.
        webView.addJavascriptInterface(new JsBridge(this, webView, url), "app");
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebNoTitleChromeClient(this));
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first walks the WebView history; only when there is no earlier page does the
        // activity handle the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {

            webView.goBack();// 返回前一个页面

            return true;

        }
        return super.onKeyDown(keyCode, event);

    }
}
