/*
 * Exercises the home tab of the main screen against the stub server: server content, pull to
 * refresh, the shortcut buttons, and an offline start. Server effects are measured by
 * StubServer.hits counters read before an action and compared afterwards. So the checks hold
 * whatever earlier tests requested. Buttons go through click, which returns the next start
 * request, so each clicked button should ask for one activity or later reads see a stale or
 * missing intent.
 */
package com.wellarel.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.ui.activity.HelpSecondActivity;
import com.wellarel.android.ui.activity.InvestDetailActivity;
import com.wellarel.android.ui.activity.LoginActivity;
import com.wellarel.android.ui.activitynew.MainActivity;
import com.wellarel.android.ui.activitynew.WebActivity;
import com.wellarel.android.ui.hongbao.RedpacketsMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(AppTestRunner.class)
public class HomeTabTest {

	/**
	 * Fails with a ClassCastException if the id does not name a TextView.
	 */
	private static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the start queue without waiting, so the result is null when the click started nothing.
	 */
	private static Intent click(MainActivity main, int id) throws Exception {
		main.findViewById(id).performClick();
		return Start.nextIntent(0);
	}

	/** Banners, the featured product and heralds from the server; pull to refresh; the buttons. */
	@Test
	public void homeShowsServerDataRefreshesAndOpensPages() throws Exception {
		Start.device();
		MainActivity main = Start.main();
		// The herald count such as "(3条)" appears only after the home data arrives, so matching
		// its pattern serves as the signal that server content is in place.
		assertTrue(AppHost.waitFor(() -> text(main, R.id.yugao_count).matches("\\(\\d+条\\)"), 10_000));
		assertNotNull(((ViewPager) main.findViewById(R.id.pager_ad)).getAdapter());
		// The featured rate is digits and dots followed by a percent sign, for example "8.5%".
		assertTrue(text(main, R.id.txt_lilv).matches("[0-9.]+%"));
		assertTrue(text(main, R.id.txt_lilvtype).startsWith("预期"));

		// Snapshot of the home endpoint's counter, taken before the pull so that only the
		// refresh's own request is measured.
		int homes = StubServer.hits("/service/v2/invest/home");
		PullToRefreshBase<?> scroll = main.findViewById(R.id.scrollview);
		// pull returns whether a refresh actually began.
		assertTrue(scroll.pull(PullToRefreshBase.Mode.PULL_FROM_START));
		// The refresh counts as done only when the view has stopped refreshing and the counter has
		// risen past the snapshot.
		assertTrue(AppHost.waitFor(() -> !scroll.isRefreshing() && StubServer.hits("/service/v2/invest/home") > homes, 10_000));

		Intent help = click(main, R.id.lin_help);
		// The help shortcut must send pid 321 along with the help screen.
		assertTrue(Start.is(help, HelpSecondActivity.class) && help.getIntExtra("pid", 0) == 321);
		Intent data = click(main, R.id.lin_rjs_data);
		assertTrue(Start.is(data, WebActivity.class) && data.getStringExtra("website").endsWith("/platformdata.html"));
		assertTrue(click(main, R.id.lin_rjs_safe).getStringExtra("website").endsWith("/safe.html"));
		assertTrue(Start.is(click(main, R.id.btn_tozinow), InvestDetailActivity.class));
		// Logged out, both the share button and the confirm button are expected to lead to the
		// login screen.
		assertTrue(Start.is(click(main, R.id.lin_rjs_share), LoginActivity.class));
		assertTrue(Start.is(click(main, R.id.btn_queding), LoginActivity.class));

		// After a login on the same main instance, the same two buttons must open the share page
		// and the red-packet screen instead.
		Start.login();
		assertTrue(click(main, R.id.lin_rjs_share).getStringExtra("website").endsWith("/www/activity/invitefriend/mshare.html"));
		assertTrue(Start.is(click(main, R.id.btn_queding), RedpacketsMain.class));
	}

	/** Offline the home tab keeps the cached banners and says the network is unavailable. */
	@Test
	public void offlineShowsCachedBannersAndToast() throws Exception {
		Start.device();
		MainActivity first = Start.main();
		// The first start must finish its fetch so that banners are cached before the network is
		// switched off.
		assertTrue(AppHost.waitFor(() -> text(first, R.id.yugao_count).contains("条"), 10_000));
		AppHost.online(false);
		// A new main instance started offline must toast the network-unavailable text and still
		// give the banner pager an adapter from the cache.
		MainActivity main = AppHost.start(new Intent(AppHost.app(), MainActivity.class));
		assertEquals(AppHost.app().getString(R.string.net_unavailable), ShadowToast.getTextOfLatestToast());
		assertNotNull(((ViewPager) main.findViewById(R.id.pager_ad)).getAdapter());
	}
}
