/*
 * Hosts a pull-to-refresh web view showing a fixed page, with a JsBridge exposed to scripts as
 * 'app'. onActivityCreated enables scripts, sets the session token and source cookies for baseUrl,
 * and registers logoutReceiver for ACTION_LOG_CHANGE; onDestroyView unregisters it. getData loads
 * the page only until isLoad is set. reload rewrites the cookies before loading again, so a new
 * session takes effect. handleMessage sends users without a session to login and rewinds the
 * history.
 */
package com.wellarel.android.ui.fragmentnew;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.wellarel.android.R;
import com.wellarel.android.log.LogUtil;
import com.wellarel.android.ui.activity.LoginActivity;
import com.wellarel.android.ui.annotation.InjectFragment;
import com.wellarel.android.ui.base.BaseFragment;
import com.wellarel.android.ui.widget.TitleBar;
import com.wellarel.android.utils.JsBridge;
import com.wellarel.android.utils.SessionStore;
import com.wellarel.android.utils.ToastUtils;

@InjectFragment(id = R.layout.fragment_web)
public class WebFragment extends BaseFragment implements Handler.Callback {

	@ViewInject(R.id.no_data)
	private View no_data;
	/**
	 * This field is static, so every WebFragment shares one title bar reference, and each later
	 * injection replaces it.
	 */
	@ViewInject(R.id.titlebar)
	private static TitleBar titlebar;

	public static final String ACTION_LOG_CHANGE = "com.wellarel.android.ui.fragmentnew.WebFragment.ACTION_LOG_CHANGE";
	@ViewInject(R.id.pull_refresh_webview)
	PullToRefreshWebView pullWebView;
	WebView webView;
	int index = 0;
	public boolean isLoad = false;
	/**
	 * Static and reassigned in each onActivityCreated. The JsBridge, the cookies, getData and
	 * reload all use it.
	 */
	public static String baseUrl;

	/**
	 * Once isLoad is set, repeated calls do not reload a page that is already shown.
	 */
	public void getData() {
		if (!isLoad) {
			webView.loadUrl(baseUrl);
		}
	}

	private static final int CLICK_ON_WEBVIEW = 1;
	private static final int CLICK_ON_URL = 2;
	Handler handler = new Handler(this);

	/**
	 * CLICK_ON_URL cancels any pending CLICK_ON_WEBVIEW message, so a tap on a link is not also
	 * handled as a plain tap. A plain tap without a session opens LoginActivity and steps back
	 * through the whole history to the first page.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == CLICK_ON_URL) {
			handler.removeMessages(CLICK_ON_WEBVIEW);
			return true;
		} else if (msg.what == CLICK_ON_WEBVIEW) {
			if (!SessionStore.isLoggedIn()) {
				ToastUtils.showToast("请先登录");
				startActivity(new Intent(getActivity(), LoginActivity.class));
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
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		titlebar.hideIcons();
		webView = pullWebView.getRefreshableView();
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebFragmentViewClient(this));
		webView.setWebChromeClient(new WebChromeClient());
		WebSettings localWebSettings = webView.getSettings();
		localWebSettings.setPluginState(WebSettings.PluginState.ON);// 设置插件可使用
		// NARROW_COLUMNS fits text columns to the screen width.
		localWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		localWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// Software rendering is set before the first load.
		setLayerType();
		baseUrl = "https://m.finance.example/exercise.html";
		webView.addJavascriptInterface(
				new JsBridge(this, webView, baseUrl), "app");
		// Web contents debugging is turned on only when logging is enabled and the API level is 19
		// or higher, where that call exists.
		if(LogUtil.enabled){
			if (Build.VERSION.SDK_INT>=19) {
				WebView.setWebContentsDebuggingEnabled(true);
			}
		}
		// CookieSyncManager is created before the sync call below, and the cookies are set only
		// after baseUrl has been assigned.
		CookieSyncManager.createInstance(getActivity());
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptFileSchemeCookies(true);
		cookieManager.setAcceptCookie(true);
		// The session token goes in as a cookie so the page sees the logged-in user. reload
		// repeats this after a login.
		cookieManager.setCookie(baseUrl, "session_token="
				+ SessionStore.getSessionToken());
		cookieManager.setCookie(baseUrl, "source=android");
		CookieSyncManager.getInstance().sync();
		
		// setAcceptThirdPartyCookies exists only from API 21.
		if (Build.VERSION.SDK_INT >= 21) {
			cookieManager.setAcceptThirdPartyCookies(webView, true);
		}

		pullWebView.setOnRefreshListener(new WebPullListener(this));
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
				.getInstance(getActivity());
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_LOG_CHANGE);
		// The receiver is registered with the local broadcast manager, so only broadcasts from
		// inside the app reach it. onDestroyView must unregister it.
		localBroadcastManager.registerReceiver(logoutReceiver, filter);

	}

	@Override
	public void onDestroyView() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(logoutReceiver);
		super.onDestroyView();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 210 with RESULT_OK triggers a reload with fresh cookies.
		if (requestCode == 210 && resultCode == Activity.RESULT_OK) {
			reload();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The order matters here: the cookies are rewritten and synced before loadUrl, so the request
	 * carries the current session token.
	 */
	final void reload() {
		CookieSyncManager.createInstance(getActivity());
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setCookie(baseUrl, "session_token="
				+ SessionStore.getSessionToken());
		cookieManager.setCookie(baseUrl, "source=android");
		CookieSyncManager.getInstance().sync();
		webView.loadUrl(baseUrl);
	}

	BroadcastReceiver logoutReceiver = new WebReloadReceiver(this);

	/**
	 * Returns true when it used the back key to go back in the web history, and false when there
	 * is no history, leaving the key to the caller.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return false;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setLayerType() {
		// The version check guards setLayerType, which exists from API 11.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// 使用软件绘制，关闭硬件加速
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	public void setTitlebarTitle(String string) {
		titlebar.setTitle(string);
	}
}
