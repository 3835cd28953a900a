/*
 * On any broadcast, calls WebActivity.syncCookies and then reloads its web view; the sync runs
 * first, so the reload comes after it.
 */
package com.wellarel.android.ui.activitynew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 网页内部专区 重新加载网页
 */
class WebReloadReceiver extends BroadcastReceiver {
	final WebActivity activity;

	WebReloadReceiver(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		activity.syncCookies();
		
		activity.webView.reload();
	}
}
