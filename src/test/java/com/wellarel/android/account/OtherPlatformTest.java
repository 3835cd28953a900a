/*
 * Exercises sign-in and sharing through outside platforms: the QQ and Weibo buttons on the login
 * screen, the sinaShare call a web page makes through the JavaScript bridge, and the WeChat entry
 * activity. Success is read from SessionStore, the stored Weibo token, the cached user centre and
 * toasts. Where the server answers, each check waits up to 10000 ms.
 */
package com.wellarel.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.webkit.WebView;

import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.share.SinaTokenKeeper;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.activity.LoginActivity;
import com.wellarel.android.ui.activity.SplashActivity;
import com.wellarel.android.ui.activitynew.WebActivity;
import com.wellarel.android.utils.JsBridge;
import com.wellarel.android.utils.SessionStore;
import com.wellarel.android.wxapi.WXEntryActivity;
import com.tencent.tauth.Tencent;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class OtherPlatformTest {

	@Before
	public void setUp() throws Exception {
		Account.host();
	}

	/** QQ login through the QQ sign-in stand-in and /oauth/qqlogin stores a session and closes login; the same QQ user gets the same account each time. */
	@Test
	public void qqLogin() throws Exception {
		String account = qqLoginAccount();
		// The QQ session, app session and cached user centre are all ended so the second login
		// goes through QQ and the server again instead of reusing state. Comparing both names
		// shows the server maps the same QQ user to one account.
		Tencent.createInstance("YOUR_QQ_APP_ID", AppHost.app()).logout(AppHost.app());
		SessionStore.clearSession();
		RJSApplication.instance.setUserCenter(null);
		assertEquals(account, qqLoginAccount());
	}

	/** Logs in with QQ on the login screen; returns the user name the personal tab loads. */
	private static String qqLoginAccount() throws Exception {
		LoginActivity login = AppHost.start(new Intent(AppHost.app(), LoginActivity.class));
		login.findViewById(R.id.act_login_other_qq).performClick();
		assertTrue(AppHost.waitFor(login::isFinishing, 10000));
		// RESULT_OK tells whoever started login that it succeeded.
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertTrue(SessionStore.isLoggedIn());
		Account.personTab();
		// personTab loads the user centre, whose user_name identifies the account.
		return RJSApplication.instance.getUserCenter().user_name;
	}

	/** Weibo login through the Weibo sign-in stand-in and /oauth/sinalogin stores a session and keeps the token. */
	@Test
	public void weiboLogin() throws Exception {
		LoginActivity login = AppHost.start(new Intent(AppHost.app(), LoginActivity.class));
		login.findViewById(R.id.act_login_other_weibo).performClick();
		assertTrue(AppHost.waitFor(login::isFinishing, 10000));
		assertTrue(SessionStore.isLoggedIn());
		// The Weibo token kept by SinaTokenKeeper must be valid after login, not only the app
		// session.
		assertTrue(SinaTokenKeeper.readAccessToken(login).isSessionValid());
	}

	/** A web page's sinaShare asks for Weibo authorization first, then shares. */
	@Test
	public void weiboShareFromWebPage() throws Exception {
		WebActivity web = AppHost.start(new Intent(AppHost.app(), WebActivity.class)
				.putExtra("website", "https://www.lendingsite.example/").putExtra("title", "t").putExtra("isValidate", false));
		WebView webView = web.findViewById(R.id.wv_web);
		// The page's bridge is the object registered under the name "app".
		JsBridge bridge = (JsBridge) shadowOf(webView).getJavascriptInterface("app");
		bridge.sinaShare("标题", "内容", "", "https://www.lendingsite.example/a");
		// The share toast is waited for up to 5000 ms; a valid token afterwards shows that
		// authorization ran first.
		assertTrue(AppHost.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertTrue(SinaTokenKeeper.readAccessToken(web).isSessionValid());
	}

	/** WeChat, another app, opens the entry: a shared message starts the launcher; a shown message toasts its text. */
	@Test
	public void wechatEntry() throws Exception {
		Intent wechat = new Intent().setComponent(new ComponentName(AppHost.app(), WXEntryActivity.class));
		// The entry is exported, so WeChat, as another app, may start it.
		assertTrue(AppHost.app().getPackageManager().getActivityInfo(wechat.getComponent(), 0).exported);
		AppHost.start(new Intent(wechat).putExtra(WechatHandlerActivity.EXTRA_COMMAND, WechatHandlerActivity.GET_MESSAGE));
		// GET_MESSAGE leads to the splash screen being started.
		assertNotNull(Account.started(SplashActivity.class));
		AppHost.start(new Intent(wechat).putExtra(WechatHandlerActivity.EXTRA_COMMAND, WechatHandlerActivity.SHOW_MESSAGE)
				.putExtra(WechatHandlerActivity.EXTRA_EXT_INFO, "来自微信"));
		// SHOW_MESSAGE toasts the extra info text exactly as given.
		assertEquals("来自微信", ShadowToast.getTextOfLatestToast());
	}
}
