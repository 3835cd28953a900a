/*
 * Hosts a web page named by launch extras in a WebView with JavaScript on, a JsBridge exposed to
 * the page as app, and cookies that carry the session token. onCreate reads the extras, configures
 * the WebView and cookies, and loads the URL last so the first request already has them. Back
 * walks the page history first, then either goes to MainActivity for an advert launch or closes
 * normally. setPageTitle and goBack are public so outside code can drive the title bar and Back.
 */
package com.wellarel.android.ui.activitynew;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.wellarel.android.R;
import com.wellarel.android.log.LogUtil;
import com.wellarel.android.ui.base.FatherActivity;
import com.wellarel.android.ui.widget.TitleBar;
import com.wellarel.android.utils.JsBridge;
import com.wellarel.android.utils.SessionStore;

public class AdvertActivity extends FatherActivity {

    private WebView webView;

    public TitleBar titleBar;

    /**
     * Lowered by one for each history step taken in onBackPressed.
     */
    int historyDepth = 0;

    boolean needValidate = true;

    private boolean isAdvert = false;

    /**
     * Static, so every instance shares it and it holds the URL of the instance created most
     * recently.
     */
    public static String websiteUrl;

    public void goBack() {
        onBackPressed();
    }

    public void setPageTitle(String title) {
        // Null or empty titles are ignored and the previous title stays. Beyond 15 chars only the
        // first 15 are kept, plus an ellipsis, so a 20-char title shows as 16 chars.
        if (title != null && !title.equals("")) {
            if (title.length() > 15) {
                titleBar.setTitle(title.substring(0, 15) + "…");
            } else {
                titleBar.setTitle(title);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Page history comes first. Only when it is empty does isAdvert decide between opening
        // MainActivity and finishing, so an advert launch never simply exits, and the default
        // Back.
        if (webView.canGoBack()) {
            webView.goBack();
            historyDepth--;
        } else if (isAdvert) {
            startActivity(new Intent(AdvertActivity.this, MainActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advert);
        titleBar = (TitleBar) findViewById(R.id.title);
        webView = (WebView) findViewById(R.id.wv_advert);

        // Both booleans take a default when the extra is missing: isAdvert becomes false and
        // needValidate becomes true.
        isAdvert = getIntent().getBooleanExtra("isAdvert", false);
        websiteUrl = getIntent().getStringExtra("website");
        titleBar.setTitle(getIntent().getStringExtra("title"));
        needValidate = getIntent().getBooleanExtra("isValidate", true);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.clearCache(true);
        // The bridge is built with this activity, the WebView and the URL, and page scripts reach
        // it under the name app.
        webView.addJavascriptInterface(new JsBridge(this, this.webView, websiteUrl), "app");
        webView.setWebViewClient(new AdvertWebViewClient(this));
        webSettings.setAllowFileAccessFromFileURLs(true);
        // Universal file access exists only from API 16 and the media gesture setting only from
        // API 17, hence the version guards.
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
        // Remote debugging of page content is turned on only in log-enabled builds and only on API
        // 19 and up, where the static call exists.
        if (LogUtil.enabled && Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webView.setWebChromeClient(new AdvertChromeClient(this));

        // Cookies are set and synced before loadUrl, so the first page request carries
        // session_token and source. The sync manager must be created before its getInstance is
        // used.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();

        CookieManager.setAcceptFileSchemeCookies(true);
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(websiteUrl, "session_token=" + SessionStore.getSessionToken());
        cookieManager.setCookie(websiteUrl, "source=android");
        CookieSyncManager.getInstance().sync();
        // Third-party cookies are a per-WebView setting, available only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        webView.loadUrl(websiteUrl);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown runs.
        webView.destroy();
        super.onDestroy();
    }

}
