/*
 * Hosts a WebView that loads either a website passed in the intent or a bundled local register
 * page. A JavaScript bridge is exposed as "app", and session cookies are set for the loaded
 * address. The back key and back button step through web history before closing the activity. On
 * restart the page is asked to reload its data through a loadData function, if the page defines
 * one.
 */
package com.wellarel.android.ui.activitynew;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.wellarel.android.R;
import com.wellarel.android.log.LogUtil;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.utils.JsBridge;
import com.wellarel.android.utils.SessionStore;

/**
 * 
 * 活动详情网页
 * 
 * 
 */
@InjectActivity(id = R.layout.activity_web)
public class GiftActivity extends BaseActivity {

    /** 网站的页面 **/
    @ViewInject(R.id.webView_gift)
    private WebView webView;

    int historyDepth = 0;

    /**
     * Static, so the last address is shared by all instances. It is reassigned each time
     * onActivityViewCreated runs.
     */
    public static String url;
    
    boolean validateEnabled=true;
	
    @SuppressLint("NewApi")
    @Override
    protected void onActivityViewCreated() {
        // Default address is register.html under the app's private files directory. It is replaced
        // below when a "website" extra is given.
        url = "file://" + getFilesDir() + "/www" + "/register.html";
        bar.setTitle(getIntent().getStringExtra("title"));
        validateEnabled=getIntent().getBooleanExtra("isValidate", true);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new GiftWebViewClient(this));

        String webSite = getIntent().getStringExtra("website");

        url = (webSite == null) ? url : webSite;
        // The bridge is built with the final url, so this must come after the website extra is
        // applied.
        webView.addJavascriptInterface(new JsBridge(this, webView, url), "app");

        // Cookies are written and synced before loadUrl so the first request already carries
        // session_token and source.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();

        // File-scheme cookies must be accepted for the cookies to apply when url is the local file
        // address.
        CookieManager.setAcceptFileSchemeCookies(true);
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, "session_token=" + SessionStore.getSessionToken());
        cookieManager.setCookie(url, "source=android");
        CookieSyncManager.getInstance().sync();
        webView.loadUrl(url);
        validateEnabled=true;

        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccessFromFileURLs(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowUniversalAccessFromFileURLs(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccess(true);
        }
        settings.setPluginState(WebSettings.PluginState.ON);
        // Remote debugging of web contents is turned on only when logging is enabled and the
        // device runs KitKat or later, where the API exists.
        if (LogUtil.enabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        webView.setWebChromeClient(new GiftWebChromeClient(this));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            historyDepth--;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the superclass teardown so it is released along with the
        // activity.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key while the page has history, so the activity stays
        // open. Otherwise the default handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            historyDepth--;
            return true;
         
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onRestart() {
        // The script checks that window.loadData exists before calling it, so pages without that
        // function are left alone.
        webView.loadUrl("javascript:window.loadData&&loadData()");
        super.onRestart();
    }

}
