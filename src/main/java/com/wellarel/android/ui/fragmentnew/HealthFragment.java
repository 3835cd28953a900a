/*
 * Fragment that shows a local HTML page in a pull-to-refresh WebView and passes the user's session
 * to it through cookies. onActivityCreated builds baseUrl under the app's files directory, enables
 * JavaScript with a JsBridge exposed as "app", writes session_token and source cookies for
 * baseUrl, and registers a logout receiver that onDestroyView unregisters. Handler messages
 * coordinate taps, and reload rewrites the cookies before loading the page again.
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

@InjectFragment(id = R.layout.fragment_health)
public class HealthFragment extends BaseFragment implements Handler.Callback {

	@ViewInject(R.id.titlebar)
	private static TitleBar titlebar;

	@ViewInject(R.id.no_data)
	private View no_data;

	private static final int CLICK_ON_WEBVIEW = 1;
	private static final int CLICK_ON_URL = 2;
	
	int index = 0;

	@ViewInject(R.id.pull_webview)
	PullToRefreshWebView pullWebView;

	WebView webView;

	public static String baseUrl = "";

	/**
	 * getData loads the page only while this is false.
	 */
	public boolean isHLoad = false;

	public static final String ACTION_LOGOUT = "com.wellarel.android.ui.fragmentnew.HealthFragment.ACTION_LOGOUT";

	Handler handler = new Handler(this);

	final void reload() {
		CookieSyncManager.createInstance(getActivity());
		CookieManager cookieManager = CookieManager.getInstance();
		// The cookies carry the current session token, so a reload after login sends the new
		// session to the page.
		cookieManager.setCookie(baseUrl, "session_token=" + SessionStore.getSessionToken());//设置新cookie  
		cookieManager.setCookie(baseUrl, "source=android");
		CookieSyncManager.getInstance().sync();
		webView.loadUrl(baseUrl);
	}

	public void getData() {
		if (!isHLoad) {
			webView.loadUrl(baseUrl);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		if(msg.what == CLICK_ON_URL){
			// Drops any queued CLICK_ON_WEBVIEW messages, so a webview-click message still waiting
			// in the queue is never handled.
			handler.removeMessages(CLICK_ON_WEBVIEW);
			return true;//true表示处理了该消息，不需要自行处理
		}else if(msg.what == CLICK_ON_WEBVIEW){
			if(!SessionStore.isLoggedIn()){
				ToastUtils.showToast("请先登录");
				startActivity(new Intent(getActivity(), LoginActivity.class));
				// Steps back until no history remains, which leaves the WebView on the first page
				// it loaded.
				while(webView.canGoBack()){
					webView.goBack();
				}
				return true;//true表示处理了该消息，不需要自行处理
			}
				
		}
		// Other codes, and webview clicks by a logged-in user, return false and stay unhandled
		// here.
		return false;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		String assetUrl = "file://" + getActivity().getFilesDir();
		assetUrl += "/www";
		
		baseUrl = assetUrl + "/activity/yuedongquan/health.html";

		titlebar.hideIcons();
		webView = (WebView) pullWebView.getRefreshableView();
		WebSettings websettings = webView.getSettings();
		websettings.setJavaScriptEnabled(true);
		// Page scripts reach the bridge as window.app; JsBridge receives the fragment, the WebView
		// and baseUrl.
		webView.addJavascriptInterface(new JsBridge(this, webView, baseUrl),"app");

		webView.setWebViewClient(new HealthWebViewClient(this));
		webView.setWebChromeClient(new WebChromeClient());
		WebSettings webSetting = webView.getSettings();
		webSetting.setPluginState(WebSettings.PluginState.ON);
		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

		setLayerType();

		// Remote debugging also requires LogUtil.enabled.
		if (LogUtil.enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // Build.VERSION_CODES.KITKAT以上版本可调试js
			WebView.setWebContentsDebuggingEnabled(true);
		}

		CookieSyncManager.createInstance(getActivity());

		CookieManager cookieManager = CookieManager.getInstance();
		CookieManager.setAcceptFileSchemeCookies(true);
		cookieManager.setAcceptCookie(true);
		cookieManager.setCookie(baseUrl, "session_token=" + SessionStore.getSessionToken());//设置新cookie
		cookieManager.setCookie(baseUrl, "source=android");
		CookieSyncManager.getInstance().sync();

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			// setAcceptThirdPartyCookies exists only from API 21, hence the version check.
			cookieManager.setAcceptThirdPartyCookies(webView, true);
		}

		pullWebView.setOnRefreshListener(new HealthRefreshListener(this));
		webView.setOnTouchListener(new HealthScrollTouchListener(this));

		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_LOGOUT);
		// Registered here and unregistered in onDestroyView; the two calls must stay paired so the
		// receiver is not leaked.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(logoutReceiver, filter);
	}

	@Override
	public void onDestroyView() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(logoutReceiver);
		super.onDestroyView();
	}
	
	BroadcastReceiver logoutReceiver = new HealthReceiver(this);

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 210 with RESULT_OK triggers reload, which picks up the session token
		// current at that moment.
		if(requestCode == 210 && resultCode == Activity.RESULT_OK){
			reload();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Not an override, so the host has to forward key events; returns true when BACK was used to
	 * go back in the WebView.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return false;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setLayerType() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	public void setTitlebarTitle(String title){
		titlebar.setTitle(title);
	}

}
