/*
 * Drives the main screen through the web tab and checks the WebView through Robolectric's
 * ShadowWebView, which records the last loaded URL, the registered JavaScript interfaces and the
 * WebViewClient. The steps must stay in this order: the load error comes first, so the reload
 * after login visibly replaces the error page.
 */
package com.wellarel.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.ui.activitynew.MainActivity;
import com.wellarel.android.ui.fragmentnew.WebFragment;
import com.wellarel.android.utils.JsBridge;
import com.wellarel.android.utils.SessionStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowWebView;

@RunWith(AppTestRunner.class)
public class WebTabTest {

	/** The web tab loads exercise.html with the bridge as "app", reloads with the new session on login, shows error.html on failure. */
	@Test
	public void webTabLoadsPageReloadsOnLoginAndShowsErrorPage() throws Exception {
		Start.device();
		MainActivity main = Start.main();
		main.findViewById(R.id.tab_web).performClick();
		AppHost.idle();
		WebView web = ((PullToRefreshWebView) main.findViewById(R.id.pull_refresh_webview)).getRefreshableView();
		ShadowWebView shadow = shadowOf(web);
		assertEquals("https://m.finance.example/exercise.html", shadow.getLastLoadedUrl());
		JsBridge app = (JsBridge) shadow.getJavascriptInterface("app");

		// -2 is WebViewClient.ERROR_HOST_LOOKUP; calling the shadow's client directly simulates a
		// failed load of the fragment's baseUrl.
		shadow.getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", WebFragment.baseUrl);
		assertEquals("file:///android_asset/error.html?showHead=1", shadow.getLastLoadedUrl());
		// read() gives -1 for an empty file, so this shows that the error page is in the packaged
		// assets and has content.
		assertTrue(main.getAssets().open("error.html").read() > 0);

		Start.login();
		// This ACTION_LOG_CHANGE broadcast drives the fragment's reload, and idling lets its
		// receiver run before the URL is checked.
		LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent(WebFragment.ACTION_LOG_CHANGE));
		AppHost.idle();
		assertEquals("https://m.finance.example/exercise.html", shadow.getLastLoadedUrl());
		assertTrue(CookieManager.getInstance().getCookie(WebFragment.baseUrl).contains("session_token=" + SessionStore.getSessionToken()));

		app.jumpInvestment();
		AppHost.idle();
		assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
	}
}
