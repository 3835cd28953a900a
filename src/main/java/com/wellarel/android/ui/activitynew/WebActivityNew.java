/*
 * Shows a web page inside a pull-to-refresh wrapper, with session cookies and a JavaScript bridge
 * set for the website extra. The inner WebView is taken from refreshLayout when the view is
 * created, so every other method depends on onActivityViewCreated having run. The url is kept in
 * the static currentUrl, which syncCookiesAndReload reuses to rewrite cookies and reload; the url
 * of the most recently created instance wins. handleMessage works as in WebActivity: message 1
 * sends a logged-out user to login and rewinds history, and message 2 cancels a pending 1.
 */
package com.wellarel.android.ui.activitynew;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.wellarel.android.R;
import com.wellarel.android.log.LogUtil;
import com.wellarel.android.ui.activity.LoginActivity;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.utils.JsBridge;
import com.wellarel.android.utils.SessionStore;
import com.wellarel.android.utils.ToastUtils;

/**
 * 使用WebView的共用界面
 */
@InjectActivity(id = R.layout.activity_web_new)
public class WebActivityNew extends BaseActivity implements Handler.Callback {
    @ViewInject(R.id.wv_web)
    PullToRefreshWebView refreshLayout;

    /**
     * Null until onActivityViewCreated runs. onDestroy and onKeyDown assume it is set.
     */
    WebView webView;//web view 被 refreshLayout包含
    int backSteps = 0;
    Handler handler = new Handler(this);
    boolean shouldValidate = true;
    /**
     * Static, so it is shared by all instances and visible outside this class.
     */
    public static String currentUrl;

    /**
     * Writes the session cookies for the current url and reloads the page
     */
    final void syncCookiesAndReload() {
        CookieSyncManager.createInstance(this);
        final CookieManager cookieManager = CookieManager.getInstance();
        // The token is read at call time, so calling this after a login writes the new session.
        cookieManager.setCookie(currentUrl, "session_token=" + SessionStore.getSessionToken());
        cookieManager.setCookie(currentUrl, "source=android");
        CookieSyncManager.getInstance().sync();

        // Reloads so the current page is requested again with the rewritten cookies.
        webView.reload();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                handler.removeMessages(1);
                return true;
            case 1:
                // Logged-in users fall through to return false.
                if (!SessionStore.isLoggedIn()) {
                    ToastUtils.showToast("请先登录");
                    startActivity(new Intent(WebActivityNew.this, LoginActivity.class));
                    while (webView.canGoBack()) {
                        webView.goBack();
                    }
                    return true;
                }
        }
        return false;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityViewCreated() {
        // Must come first, because everything below uses webView.
        webView = refreshLayout.getRefreshableView();
        bar.setTitle(getIntent().getStringExtra("title"));
        shouldValidate = getIntent().getBooleanExtra("isValidate", true);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebNewViewClient(this));
        String url = getIntent().getStringExtra("website");
        currentUrl = url;
        // The bridge and cookies are set up before loadUrl, so the first request and first page
        // already see them.
        webView.addJavascriptInterface(new JsBridge(this, webView, currentUrl), "app");
        CookieSyncManager.createInstance(this);
        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(currentUrl, "session_token=" + SessionStore.getSessionToken());
        cookieManager.setCookie(currentUrl, "source=android");
        CookieSyncManager.getInstance().sync();
        webView.loadUrl(currentUrl);
        webView.setWebChromeClient(new WebNewChromeClient(this));
        // 启用插件
        WebSettings webSettings = webView.getSettings();
        webSettings.setPluginState(WebSettings.PluginState.ON);
        if (LogUtil.enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webSettings.setUseWideViewPort(true);//设置webview推荐使用的窗口。使用wideviewport
        webSettings.setLoadWithOverviewMode(true);//设置webview加载的页面的模式

        // The touch listener is installed only when shouldValidate is true.
        if (shouldValidate) {
            webView.setOnTouchListener(new WebNewTouchListener(this));
        }

        // The refresh listener and a separate touch listener both go on the wrapper itself, each
        // built with this activity.
        refreshLayout.setOnRefreshListener(new WebRefreshListener(this));
        refreshLayout.setOnTouchListener(new WebPullModeTouchListener(this));
    }


    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
            // Decremented on each in-page back step, starting from 0.
            backSteps--;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
