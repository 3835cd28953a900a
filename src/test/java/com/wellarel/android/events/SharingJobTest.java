/*
 * Opens the web screen on a page, takes the JavaScript interface it registered under "app", and
 * calls each sharing method directly from the test, checking toast counts after each batch. The
 * toasts helper both reads and resets the toast record, so each assertion sees only the toasts
 * since the one before. The Weibo part depends on call order: the first share has to leave a token
 * in preferences for the second to take the shorter path.
 */
package com.wellarel.android.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.ui.activitynew.WebActivity;
import com.wellarel.android.utils.JsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** A page shares through the bridge to WeChat, QQ and Weibo, on their stand-ins. */
@RunWith(AppTestRunner.class)
public class SharingJobTest {

	/** The toasts shown since the last look: how many, and the text the last one ended with. */
	private static String toasts() {
		// Idling first lets work the bridge calls queued run to the end, so their toasts are
		// counted.
		AppHost.idle();
		String seen = ShadowToast.shownToastCount() + " " + ShadowToast.getTextOfLatestToast();
		// Resetting makes the next call count from zero; without it the counts would add up across
		// batches.
		ShadowToast.reset();
		return seen;
	}

	@Test
	public void aPageSharesToEachPlatform() throws Exception {
		AppHost.startServer();
		AppHost.grantPermissions();
		Activity page = AppHost.start(new Intent(AppHost.app(), WebActivity.class).putExtra("website", "https://m.lendingsite.example/safe.html")
				.putExtra("title", "安全保障"));
		// The interface is fetched from the shadow WebView, so its methods run as plain Java calls
		// on the test thread rather than from page script.
		JsBridge app = (JsBridge) shadowOf((WebView) page.findViewById(R.id.wv_web)).getJavascriptInterface("app");
		String url = "https://m.lendingsite.example/safe.html";
		// Clears any toasts the screen showed while starting, so the first count covers only the
		// four shares.
		ShadowToast.reset();

		app.wxShare("安全保障", "平台安全保障", "https://m.lendingsite.example/img/safe.png", url);
		app.wxPyqShare("安全保障", "平台安全保障", "https://m.lendingsite.example/img/safe.png", url);
		app.qqShare("安全保障", "平台安全保障", "https://m.lendingsite.example/img/safe.png", url);
		app.qZoneShare("安全保障", "平台安全保障", "https://m.lendingsite.example/img/safe.png", url);
		// One success toast per share call: four calls give "4 分享成功".
		assertEquals("4 分享成功", toasts());

		// Weibo: the first share signs in and keeps the token, the next one shares with it.
		app.sinaShare("安全保障", "平台安全保障", "https://m.lendingsite.example/img/safe.png", url);
		// This first Weibo share shows two toasts; only the text of the last one is checked.
		assertEquals("2 分享成功", toasts());
		// The token is read from the "weibo_token" preferences file with an empty default, so a
		// missing key fails this check.
		assertFalse(page.getSharedPreferences("weibo_token", Context.MODE_PRIVATE).getString("access_token", "").isEmpty());
		app.sinaShare("安全保障", "平台安全保障", "https://m.lendingsite.example/img/safe.png", url);
		// With the token kept, the same call now shows a single toast.
		assertEquals("1 分享成功", toasts());
	}
}
