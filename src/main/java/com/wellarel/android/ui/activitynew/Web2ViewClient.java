/*
 * WebViewClient for Web2Activity that shows the loading bar while a page loads and hides it when
 * loading ends. tel: links open the dialer; the rjs: contract link broadcasts a contract-list
 * refresh, shows a success toast and finishes the activity.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wellarel.android.utils.ToastUtils;

/**
 * 嵌套web 监听器
 */
class Web2ViewClient extends WebViewClient {
	final Web2Activity activity;

	Web2ViewClient(Web2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.closeLoadingProgressBar();
	}


	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.showLoadingProgressBar();
	}


	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		// 电话处理
		if (url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
			activity.startActivity(intent);
			return true;
		} else if (url.startsWith("rjs:fadada")) {// 合同签署成功后返回App
			// 发广播刷新合同列表
			Intent intent = new Intent("com.wellarel.android.ui.activitynew.PersonContractActivity");
			activity.sendBroadcast(intent);
			ToastUtils.showToast("签署合同成功");
			activity.finish();
		}

		// Returning false for everything but tel: lets the WebView load the URL itself, even after
		// the contract branch has finished the activity.
		return false;
	}
}
