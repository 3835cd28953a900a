/*
 * Shows a titled web page from the website extra, with session cookies, a JavaScript bridge and an
 * optional login check. syncCookies writes session_token and source cookies for website before the
 * first load. When isValidate is true, a WebTouchListener is installed. handleMessage acts on
 * messages sent to handler: 1 sends a logged-out user to login and rewinds history, and 2 drops
 * any queued 1. A local logout broadcast reaches WebReloadReceiver from creation until onDestroy.
 */
package com.wellarel.android.ui.activitynew;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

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
@InjectActivity(id = R.layout.activity_web2)
public class WebActivity extends BaseActivity implements Handler.Callback {
    @ViewInject(R.id.wv_web)
    WebView webView;
    /**
     * Starts at 0 and is decremented on each in-page back step.
     */
    int backSteps = 0;
    /**
     * This activity is the callback, so messages posted here reach handleMessage on the looper of
     * the thread that built the activity.
     */
    Handler handler = new Handler(this);
    /**
     * Comes from the isValidate extra, default true, and decides whether the touch listener is
     * installed.
     */
    boolean shouldValidate = true;
    /**
     * Empty until onActivityViewCreated reads the website extra, so syncCookies must run after
     * that.
     */
    private String website = "";

    /**
     * Writes the session cookies for the current website
     */
    @SuppressLint("NewApi")
    final void syncCookies() {
        // createInstance must come before the getInstance call further down.
        CookieSyncManager.createInstance(this);
        final CookieManager cookieManager = CookieManager.getInstance();
        CookieManager.setAcceptFileSchemeCookies(true);
        cookieManager.setAcceptCookie(true);
        // Two separate setCookie calls add two cookies for the same url. The token is read at call
        // time, so a later login needs another sync.
        cookieManager.setCookie(website, "session_token=" + SessionStore.getSessionToken());
        cookieManager.setCookie(website, "source=android");

        CookieSyncManager.getInstance().sync();
        // setAcceptThirdPartyCookies exists only from API 21, hence the check.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);

        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                // Message 2 cancels any pending message 1, so a queued login check is dropped.
                handler.removeMessages(1);
                return true;
            case 1:
                // When logged in, message 1 falls out of the switch and returns false.
                if (SessionStore.isLoggedIn()) {

                } else {
                    ToastUtils.showToast("请先登录");
                    startActivity(new Intent(WebActivity.this, LoginActivity.class));
                    // Goes back until no history remains, which leaves the first loaded page.
                    while (webView.canGoBack()) {
                        webView.goBack();
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 32973:
                // Forwarded only when both data and the shared weiBoShare exist. Its ssoHandler is
                // then used directly.
                if (data != null && JsBridge.weiBoShare != null) {
                    JsBridge.weiBoShare.ssoHandler.authorizeCallBack(requestCode, resultCode, data);
                }
                break;
        }
    }
    @SuppressLint("NewApi")
    @Override
    protected void onActivityViewCreated() {
        website = getIntent().getStringExtra("website");
        bar.setTitle(getIntent().getStringExtra("title"));
        // Read here, before the touch listener decision further down.
        shouldValidate = getIntent().getBooleanExtra("isValidate", true);
        // The right bar button appears only when myfriend is present, and it shows that extra's
        // text.
        if (getIntent().hasExtra("myfriend")) {
            bar.setRightVisible(true);
            bar.setRightBtnText(getIntent().getStringExtra("myfriend"));
            bar.setRightClick(new InviteFriendClickListener(this));
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsBridge(this, webView, website), "app");
        webView.setWebViewClient(new WebActivityViewClient(this));
        // Cookies are written before loadUrl so the first request carries them.
        syncCookies();
        webView.loadUrl(website);
        // 启用插件
        WebSettings webSettings = webView.getSettings();
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // Remote debugging of web contents is turned on only when logging is enabled and the
        // device runs KitKat or newer.
        if (LogUtil.enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webSettings.setUseWideViewPort(true);//设置webview推荐使用的窗口。使用wideviewport
        webSettings.setLoadWithOverviewMode(true);//设置webview加载的页面的模式
        if (shouldValidate) {
            webView.setOnTouchListener(new WebTouchListener(this));
        }

        webView.setWebChromeClient(new WebActivityChromeClient(this));

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.wellarel.android.ui.activitynew.WebActivity.ACTION_LOGOUT");
        // logoutReceiver is a field already set at construction. onDestroy unregisters it.
        localBroadcastManager.registerReceiver(logoutReceiver, filter);
    }

    BroadcastReceiver logoutReceiver = new WebReloadReceiver(this);

    @Override
    protected void onDestroy() {
        // Unregisters before destroying the WebView, so no broadcast reaches the receiver after
        // the view is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver);
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
            backSteps--;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
