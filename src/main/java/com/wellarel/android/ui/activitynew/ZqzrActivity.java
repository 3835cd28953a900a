/*
 * Hosts a WebView screen that loads a local page from the app's files directory, or a URL passed
 * as the "website" extra. JavaScript and file access are enabled, and a JsBridge is exposed as
 * "app". Session token and source cookies are set on the target URL before it loads. A touch
 * listener is attached only when login validation is on, and handleMessage reacts to messages 1
 * and 2 posted to messageHandler.
 */
package com.wellarel.android.ui.activitynew;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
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
 * zqzr 界面
 */
@InjectActivity(id = R.layout.activity_zqzr)
public class ZqzrActivity extends BaseActivity implements Handler.Callback {

    @ViewInject(value = R.id.zqzr_webView)
    WebView webView;
    /**
     * Static, so the last URL set by any instance is shared. It holds the default local page until
     * a non-empty "website" extra replaces it.
     */
    public static String currentUrl;
    int pageDepth = 0;
    /**
     * Bound to this activity as its Callback, so messages sent to it arrive in handleMessage.
     */
    Handler messageHandler = new Handler(this);
    boolean validateLogin = true;
    private boolean fromAdvert = false; // 标识该界面由广告跳转进入

    public void returnToPrevious() {
        this.onBackPressed();
    }

    public void setBarTitle(String title) {
        if (title != null && !title.equals("")) {
            // Titles longer than 15 characters are cut to the first 15 plus an ellipsis, so a
            // 20-character title shows 16 characters. Null or empty titles leave the bar
            // unchanged.
            if (title.length() > 15) {
                bar.setTitle(title.substring(0, 15) + "…");
            } else {
                bar.setTitle(title);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 2 cancels any pending message 1 before it can run the login check.
        if (msg.what == 2) {
            messageHandler.removeMessages(1);
            return true;
        } else if (msg.what == 1) {
            // Message 1 checks the session. When logged out, it prompts, opens LoginActivity and
            // rewinds the WebView to the first page of its history. A logged-in session falls
            // through and returns false.
            if (!SessionStore.isLoggedIn()) {
                ToastUtils.showToast("请先登录");
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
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
        fromAdvert = getIntent().getBooleanExtra("isAdvert", false);
        // The default page is www/zqzr/index.html under the app's private files directory.
        currentUrl = "file://" + getFilesDir() + "/www";
        currentUrl = currentUrl + "/zqzr/index.html";
        bar.setTitle(getIntent().getStringExtra("title"));
        validateLogin = getIntent().getBooleanExtra("isValidate", true);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.clearCache(true);
        webView.addJavascriptInterface(new JsBridge(this, webView, currentUrl), "app");
        webView.setWebViewClient(new ZqzrWebViewClient(this));
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccessFromFileURLs(true);
        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowUniversalAccessFromFileURLs(true);
        }
        if (Build.VERSION.SDK_INT >= 17) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowFileAccess(true);
        }
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // Remote debugging of web contents is turned on only when logging is enabled and on API 19
        // or later.
        if (LogUtil.enabled && Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        if (validateLogin) {
            webView.setOnTouchListener(new ZqzrTouchListener(this));
        }
        webView.setWebChromeClient(new ZqzrTitleChromeClient(this, this));
        String tempUrl = getIntent().getStringExtra("website");
        currentUrl = (tempUrl != null && !tempUrl.equals("")) ? tempUrl : currentUrl;
        // Cookies are written and synced before loadUrl, so the first request already carries the
        // session token. CookieSyncManager is created first because its getInstance call needs an
        // existing instance.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        CookieManager.setAcceptFileSchemeCookies(true);
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(currentUrl, "session_token=" + SessionStore.getSessionToken());
        cookieManager.setCookie(currentUrl, "source=android");
        CookieSyncManager.getInstance().sync();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        webView.loadUrl(currentUrl);
        webView.setWebChromeClient(new ZqzrChromeClient(this));
    }

    @Override
    public void onBackPressed() {
        // Back navigates inside the web history first and leaves the screen only at its start.
        // Screens opened from an advert then start MainActivity and finish, instead of using the
        // default back behaviour.
        if (webView.canGoBack()) {
            webView.goBack();
            pageDepth--;
        } else {
            if (fromAdvert) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
