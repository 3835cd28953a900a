/*
 * JavaScript interface for a WebView. Page scripts call its @JavascriptInterface methods to share
 * to Weibo, copy text, open pages in WebActivityNew, show or hide a loading dialog, and store a
 * session token. They also use it to route to the gesture-pattern screens and start other screens
 * of the app. The host Activity is taken from the constructor argument, either directly or through
 * a Fragment's getActivity. Every method that starts a screen or touches the UI goes through it.
 */
package com.wellarel.android.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.wellarel.android.log.LogUtil;
import com.wellarel.android.share.WeiboShareHelper;
import com.wellarel.android.ui.activity.GeneratorActivity;
import com.wellarel.android.ui.activity.LoginActivity;
import com.wellarel.android.ui.activitynew.ContsctsActivity;
import com.wellarel.android.ui.activitynew.MainActivity;
import com.wellarel.android.ui.activitynew.PersonFindPayPasswordActivity;
import com.wellarel.android.ui.activitynew.UserNameBindingActivity;
import com.wellarel.android.ui.activitynew.WebActivityNew;
import com.wellarel.android.ui.fragmentnew.LoadingDialog;

public class JsBridge extends ShareBridge {

	/**
	 * Static, so the helper most recently created by sinaShare stays reachable outside this
	 * bridge.
	 */
	public static WeiboShareHelper weiBoShare;
	private String url;
	/**
	 * Stays null when the constructor argument is neither an Activity nor a Fragment.
	 */
	Activity activity;
	private WebView webview;
	public static final int TAG_WEBVIEW_UPDATE = 210;

	public JsBridge(Object object, WebView webview, String url) {
		this.webview = webview;
		this.url = url;
		if (object instanceof Activity) {
			activity = (Activity) object;
		}
		else if (object instanceof Fragment) {
			activity = ((Fragment) object).getActivity();
		}
	}

	// 分享到新浪微博
	@JavascriptInterface
	public void sinaShare(String title, String content, String imgUrl,
			String targetUrl) {
		// A new helper is created on every call and replaces the static one.
		weiBoShare = new WeiboShareHelper(activity);
		
		weiBoShare.share(title, content, targetUrl);
	}

	// 复制到剪贴板
	@SuppressLint("NewApi")
	@JavascriptInterface
	public void copyLink(String link) {
		activity.runOnUiThread(() -> ToastUtils.showToast("复制成功"));
		android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// The argument is copied as given, under the clip label link.
		ClipData clip = ClipData.newPlainText("link", link);
		clipboard.setPrimaryClip(clip);

	}

	/**
	 * Starts GeneratorActivity for a result with request code 10086. login passes mode 1 when no
	 * gesture pattern exists yet and mode 2 to verify an existing one.
	 */
	public void setGen(int mode, String uid) {
		Intent intent = new Intent(activity, GeneratorActivity.class);
		intent.putExtra("mode", mode);
		intent.putExtra("uid", uid);
		activity.startActivityForResult(intent, 10086);
	}

	// 跳转页面
	@JavascriptInterface
	public void open(String path, String title) {
		Intent intent = new Intent(activity, WebActivityNew.class);
		intent.putExtra("title", title);
		intent.putExtra("isValidate", true);
		if (path.startsWith("/activity/yuedongquan/")) {

			path = "file://" + activity.getFilesDir() + "/www" + path;
		}
		else if (!path.startsWith("http://") && !path.startsWith("https://")) {
			path = "https://m.lending.example" + path;
		}
		intent.putExtra("website", path);
		activity.startActivity(intent);
	}

	@JavascriptInterface
	public void alert(String message) {
		activity.runOnUiThread(() -> ToastUtils.showToast(message));
	}

	@JavascriptInterface
	public void goBack() {
		activity.finish();
	}

	@JavascriptInterface
	public void reloadPage() {
		// Page calls arrive on the JavaBridge thread; a WebView is driven from the UI thread.
		webview.post(() -> webview.loadUrl(url));
	}

	@JavascriptInterface
	public void goApp(int appId) {
		// Only appId 1 is handled; other values do nothing. REORDER_TO_FRONT brings an existing
		// LoginActivity forward instead of stacking a new one.
		if (appId == 1) {
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			activity.startActivityForResult(intent, TAG_WEBVIEW_UPDATE);
		}
	}

	@JavascriptInterface
	public void login(String token, String uid) {
		// The token is stored before any check, so it is kept whichever gesture screen follows.
		SessionStore.saveSessionToken(token);
		// The preferences file is named after the uid, so each user has their own isset flag.
		SharedPreferences preferences = activity.getSharedPreferences(uid,
				Context.MODE_PRIVATE);
		boolean isSet = preferences.getBoolean("isset", false);

		if (isSet) {
			// When a pattern exists and GeneratorActivity's static patternVerified is already
			// true, no screen is started.
			if (!GeneratorActivity.patternVerified) {
				LogUtil.debug("GEN_MODE_CHECK", "已设置手势密码，进入验证界面");
				setGen(2, uid);
			}
		}
		else {
			LogUtil.debug("GEN_MODE_CREATE", "未设置手势密码，进入创建界面");
			setGen(1, uid);

		}
	}

	@JavascriptInterface
	public void jumpShiMing() {
		Intent intent = new Intent(activity, UserNameBindingActivity.class);
		activity.startActivity(intent);
	}

	@JavascriptInterface
	public void jumpPwd() {

		Intent intent = new Intent(activity,
				PersonFindPayPasswordActivity.class);
		activity.startActivity(intent);
	}

	@JavascriptInterface
	public void closeLoading() {
		activity.runOnUiThread(() -> {
			// If showLoading has never run, there is no dialog yet and nothing happens.
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
		});
	}
	/**
	 * Created on the first showLoading and reused afterwards. It is only read or written inside
	 * runnables posted to the UI thread.
	 */
	private LoadingDialog mLoadingDialog;

	@JavascriptInterface
	public void showLoading() {
		// Page calls arrive on the JavaBridge thread; dialogs and toasts are made on the UI thread.
		activity.runOnUiThread(() -> {
			if (mLoadingDialog == null) {
				mLoadingDialog = new LoadingDialog(activity);
			}
			mLoadingDialog.show();
		});
	}

	@JavascriptInterface
	public void jumpInvestment() {

		Intent intent = new Intent(activity, MainActivity.class);
		// A local broadcast on this action carries currentItem 1; it is sent before MainActivity
		// is started.
		Intent intent1 = new Intent(
				"com.wellarel.android.ui.activitynew.MainActivity.SWITCH_LOGOUT");
		intent1.putExtra("currentItem", 1);
		LocalBroadcastManager.getInstance(activity).sendBroadcast(intent1);

		activity.startActivity(intent);
	}

	@JavascriptInterface
	public void redirectBrowser(String url) {
		// Checks for a fixed package and launches it when installed; otherwise it opens a fixed
		// download address in a browser.
		if (AppUtils.isAppInstalled(activity, "com.yuedong.sport")) {
			Intent intent = activity.getPackageManager()
					.getLaunchIntentForPackage("com.yuedong.sport");
			activity.startActivity(intent);
		}
		else {
			AppUtils.openUrl(activity, "http://d.51yund.com/sport.apk");
		}
	}
	@JavascriptInterface
	public void contactsShare(String json){
		// The JSON string is passed unchanged as the message extra.
		Intent intent = new Intent(activity,ContsctsActivity.class);
		intent.putExtra("message", json);
		activity.startActivity(intent);
		
	}

}
