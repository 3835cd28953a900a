/*
 * Robolectric tests that open the app's web screens and check three things: the address each
 * WebView loads, the session cookie set for it, and what happens when the JavaScript bridge
 * objects the screens register are called as a page would call them. They also hand links to each
 * screen's WebViewClient to see where they lead. web unwraps the WebView from a screen whose id
 * may point at a pull-to-refresh wrapper, and open starts a screen with its address under the
 * extra key that screen reads. fromPage replays a bridge call off the main thread and rethrows its
 * failure. Every test first logs in a newly registered user, so token values are read from
 * SessionStore after that login.
 */
package com.wellarel.android.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.ui.activity.LoginActivity;
import com.wellarel.android.ui.activity.WebContent;
import com.wellarel.android.ui.activitynew.GiftActivity;
import com.wellarel.android.ui.activitynew.TextActivity;
import com.wellarel.android.ui.activitynew.TiyanHelpActivity;
import com.wellarel.android.ui.activitynew.Web2Activity;
import com.wellarel.android.ui.activitynew.WebActivity;
import com.wellarel.android.ui.activitynew.WebActivityNew;
import com.wellarel.android.ui.activitynew.WebNoTitleActivity;
import com.wellarel.android.ui.activitynew.ZqzrActivity;
import com.wellarel.android.ui.activitynew.live800WebView;
import com.wellarel.android.ui.fragmentnew.LoadingDialog;
import com.wellarel.android.utils.JsBridge;
import com.wellarel.android.utils.SessionStore;
import com.wellarel.android.utils.ToastUtils;
import com.wellarel.android.utils.WebChatBridge;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The web screens load their page with the session cookie and answer a page's calls into their bridges. */
@RunWith(AppTestRunner.class)
public class WebJobTest {

	/**
	 * Some screens' layout id names a PullToRefreshWebView, whose inner WebView comes from
	 * getRefreshableView; any other view under the id is cast straight to WebView, so an id naming
	 * neither kind fails with ClassCastException.
	 */
	private static WebView web(Activity screen, int id) {
		Object v = screen.findViewById(id);
		return v instanceof PullToRefreshWebView ? ((PullToRefreshWebView) v).getRefreshableView() : (WebView) v;
	}

	/**
	 * The address goes under the extra key the screen reads, which is website for some screens and
	 * url for others, as the table in the first test shows; every screen gets the same title
	 * extra.
	 */
	private static Activity open(Class<? extends Activity> type, String key, String url) throws Exception {
		return AppHost.start(new Intent(AppHost.app(), type).putExtra(key, url).putExtra("title", "标题"));
	}

	/**
	 * Runs a page's call as a WebView does, on its bridge thread, as the process's first toast (a
	 * new process has made none); fails with what the call throws.
	 */
	private static void fromPage(Runnable call) throws Exception {
		// getDeclaredField reaches the field even when it is not public, and setAccessible lets
		// reflection write it; set with a null target works because the field is static.
		Field toast = ToastUtils.class.getDeclaredField("toast");
		toast.setAccessible(true);
		toast.set(null, null);
		Throwable[] thrown = new Throwable[1];
		// A WebView calls a JavaScript interface on a thread of its own, not the main one, so the
		// call runs on a new thread; what it throws is kept in a one-element array because the
		// lambda may only capture effectively final locals.
		Thread bridge = new Thread(() -> {
			try {
				call.run();
			} catch (Throwable t) {
				thrown[0] = t;
			}
		});
		bridge.start();
		// join blocks until the call is over, so thrown is read only after the thread has written
		// it, and the failure is rethrown on the test thread where JUnit sees it.
		bridge.join();
		if (thrown[0] != null) throw new AssertionError(thrown[0]);
		// AppHost.idle comes after the join and before the caller reads any toast or dialog.
		AppHost.idle();
	}

	/**
	 * The table keeps mixed types in Object rows, so casting each row's first cell to an Activity
	 * class is unchecked.
	 */
	@SuppressWarnings("unchecked")
	@Test
	public void eachScreenLoadsItsPageWithTheSessionAndItsBridge() throws Exception {
		Users.login(Users.register());
		// The expected cookie text pairs the name session_token with the token stored at login;
		// the check below looks for it as a substring of the whole cookie string.
		String token = "session_token=" + SessionStore.getSessionToken();
		String files = "file://" + AppHost.app().getFilesDir() + "/www";
		// Each row gives the screen class, the extra key for its address, the address, the id of
		// its WebView and whether the session cookie must be set for that address; the local file
		// pages and the signing page are not checked for the cookie.
		Object[][] screens = { { WebActivity.class, "website", "https://m.lendingsite.example/safe.html", R.id.wv_web, true },
				{ WebActivityNew.class, "website", "https://m.lending.example/help.html", R.id.wv_web, true },
				{ WebNoTitleActivity.class, "url", "https://m.lending.example/notice.html", R.id.wv_web, true },
				{ Web2Activity.class, "url", "https://www.lendingsite.example/fadada/sign?id=1", R.id.wv_web, false },
				{ GiftActivity.class, "website", files + "/cashback/cashback.html", R.id.webView_gift, false },
				{ ZqzrActivity.class, "website", files + "/zqzr/index.html", R.id.zqzr_webView, false } };
		for (Object[] s : screens) {
			String url = (String) s[2];
			// The first assertion checks the address loaded on start; the app bridge's reloadPage
			// must then leave that same address as the last one loaded.
			WebView view = web(open((Class<? extends Activity>) s[0], (String) s[1], url), (Integer) s[3]);
			assertEquals(url, shadowOf(view).getLastLoadedUrl());
			JsBridge app = (JsBridge) shadowOf(view).getJavascriptInterface("app");
			app.reloadPage();
			AppHost.idle();
			assertEquals(url, shadowOf(view).getLastLoadedUrl());
			// getCookie returns every cookie for the address joined into one string, so contains
			// finds the session pair among them; the url is the failure message, naming the screen
			// that lacked it.
			if ((Boolean) s[4]) assertTrue(url, CookieManager.getInstance().getCookie(url).contains(token));
		}
		// The chat screen takes no extras; its page must come from the chat service's host, and
		// its bridge, registered under the connector name, must be a WebChatBridge.
		WebView chat = web(AppHost.start(new Intent(AppHost.app(), live800WebView.class)), R.id.live800_WebView);
		assertTrue(shadowOf(chat).getLastLoadedUrl().startsWith("https://v2.live800.com/"));
		assertTrue(shadowOf(chat).getJavascriptInterface("Live800PageConnector") instanceof WebChatBridge);

		// The help article arrives through loadDataWithBaseURL rather than loadUrl, so the test
		// polls up to 10000 for that call before checking the article's text.
		Activity help = AppHost.start(new Intent(AppHost.app(), WebContent.class).putExtra("item", "如何注册").putExtra("id", 1000));
		WebView article = web(help, R.id.getHelpCenterContent);
		assertTrue(AppHost.waitFor(() -> shadowOf(article).getLastLoadDataWithBaseURL() != null, 10000));
		assertTrue(shadowOf(article).getLastLoadDataWithBaseURL().data.contains("输入手机号和短信验证码"));

		Activity texts = AppHost.start(new Intent(AppHost.app(), TextActivity.class));
		LinearLayout list = texts.findViewById(R.id.layout_texts);
		// The text list gets one child view per entry of the suggestions_normal string array.
		assertEquals(texts.getResources().getStringArray(R.array.suggestions_normal).length, list.getChildCount());
		Activity tip = AppHost.start(new Intent(AppHost.app(), TiyanHelpActivity.class).putExtra("title", "温馨提示").putExtra("context", "说明"));
		// The tip screen shows its context extra as the body, and its close button finishes it.
		assertEquals("说明", ((TextView) tip.findViewById(R.id.txt_content)).getText().toString());
		tip.findViewById(R.id.btn_close).performClick();
		assertTrue(tip.isFinishing());
	}

	@Test
	public void aPageCallsIntoTheBridges() throws Exception {
		Users.login(Users.register());
		Activity page = open(WebActivity.class, "website", "https://m.lendingsite.example/platformdata.html");
		JsBridge app = (JsBridge) shadowOf(web(page, R.id.wv_web)).getJavascriptInterface("app");

		// copyLink must both toast and put the exact link as the first item of the clipboard's
		// primary clip.
		fromPage(() -> app.copyLink("https://m.lending.example/invite?code=1"));
		assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
		ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("https://m.lending.example/invite?code=1", clip.getPrimaryClip().getItemAt(0).getText().toString());
		fromPage(() -> app.alert("你好"));
		assertEquals("你好", ShadowToast.getTextOfLatestToast());
		// showLoading must show a LoadingDialog, and closeLoading must hide that same latest
		// dialog.
		fromPage(app::showLoading);
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog && ShadowDialog.getLatestDialog().isShowing());
		fromPage(app::closeLoading);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// open and goBack are called straight from the test thread; open takes a path and a title
		// and starts a WebActivityNew whose address is the path put under the base the bridge
		// uses.
		app.open("/activity/list.html", "活动");
		WebActivityNew opened = Users.next(WebActivityNew.class);
		assertEquals("https://m.lending.example/activity/list.html", shadowOf(web(opened, R.id.wv_web)).getLastLoadedUrl());
		// goBack finishes the page that owns the bridge.
		app.goBack();
		assertTrue(page.isFinishing());

		Activity chat = AppHost.start(new Intent(AppHost.app(), live800WebView.class));
		WebChatBridge connector = (WebChatBridge) shadowOf(web(chat, R.id.live800_WebView)).getJavascriptInterface("Live800PageConnector");
		// changeChatStatus is called on the test thread and idle follows before the title is read;
		// the status C must set the connected title.
		connector.changeChatStatus("C");
		AppHost.idle();
		assertEquals("接通对话", ((TextView) chat.findViewById(R.id.titlebarlayout_top_title_middle)).getText().toString());
		// switchSoundTip with the string true toasts that the sound tip is on, and
		// changeEvalStatus with 1 finishes the chat screen.
		fromPage(() -> connector.switchSoundTip("true"));
		assertEquals("已开启提示音", ShadowToast.getTextOfLatestToast());
		fromPage(() -> connector.changeEvalStatus("1"));
		assertTrue(chat.isFinishing());
	}

	@Test
	public void aPageLinkFollowsTheScreensRulesAndSigningReturnsToTheApp() throws Exception {
		Users.login(Users.register());
		Activity page = open(WebActivity.class, "website", "https://m.finance-portal.example/index.html");
		WebView view = web(page, R.id.wv_web);
		// The screen's WebViewClient is taken once and reused at the end, after the session is
		// cleared, to see how the same screen treats links then.
		WebViewClient client = shadowOf(view).getWebViewClient();

		// A link on the page's own host gets the session token appended, and because the link
		// already has a query it is joined with an ampersand: list.html?type=1 becomes
		// list.html?type=1&session_token= followed by the token.
		client.shouldOverrideUrlLoading(view, "https://m.finance-portal.example/list.html?type=1");
		assertEquals("https://m.finance-portal.example/list.html?type=1&session_token=" + SessionStore.getSessionToken(),
				shadowOf(view).getLastLoadedUrl());
		// A link to the other site is loaded as it stands, with no token added.
		client.shouldOverrideUrlLoading(view, "https://m.lendingsite.example/safe.html");
		assertEquals("https://m.lendingsite.example/safe.html", shadowOf(view).getLastLoadedUrl());
		// The started-activity queue is emptied first, so the next started activity read below is
		// the one the tel link started, a dial intent.
		shadowOf(AppHost.app()).clearNextStartedActivities();
		client.shouldOverrideUrlLoading(view, "tel:4000000000");
		assertEquals(Intent.ACTION_DIAL, shadowOf(AppHost.app()).getNextStartedActivity().getAction());

		Activity notice = open(WebNoTitleActivity.class, "url", "https://m.lending.example/notice.html");
		WebView noticeView = web(notice, R.id.wv_web);
		shadowOf(AppHost.app()).clearNextStartedActivities();
		// On the untitled screen a link to an outside site is handed on rather than loaded in
		// place, and the session cookie must not be set for that outside address; a null cookie
		// also passes.
		shadowOf(noticeView).getWebViewClient().shouldOverrideUrlLoading(noticeView, "https://www.portal.example/news.html");
		AppHost.next();
		String cookie = CookieManager.getInstance().getCookie("https://www.portal.example/news.html");
		assertFalse(cookie, cookie != null && cookie.contains("session_token=" + SessionStore.getSessionToken()));

		Activity contract = open(Web2Activity.class, "url", "https://www.lendingsite.example/fadada/sign?id=1");
		WebView signing = web(contract, R.id.wv_web);
		// The signing screen treats the rjs:fadada address with result=1 as a signed contract: it
		// toasts, finishes, and its last broadcast carries the contract screen's class name as its
		// action.
		shadowOf(signing).getWebViewClient().shouldOverrideUrlLoading(signing, "rjs:fadada?result=1");
		assertEquals("签署合同成功", ShadowToast.getTextOfLatestToast());
		assertTrue(contract.isFinishing());
		assertEquals("com.wellarel.android.ui.activitynew.PersonContractActivity",
				shadowOf(AppHost.app()).getBroadcastIntents().get(shadowOf(AppHost.app()).getBroadcastIntents().size() - 1).getAction());

		// With the session cleared, a link to the account page asks the user to log in: a toast, a
		// started LoginActivity, and the web screen finishing.
		SessionStore.clearSession();
		client.shouldOverrideUrlLoading(view, "https://m.finance-portal.example/account.html");
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(page.isFinishing());
	}
}
