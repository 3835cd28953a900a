/*
 * Robolectric tests for the wallet and balance screens and the lists of recharges and investments.
 * Each runs against a stub server with a freshly logged-in user whose balance the test sets.
 * nextScreen clicks a button and reads which activity that started; the other checks wait for
 * values the screens load from the server and compare the text shown.
 */
package com.wellarel.android.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.ui.activity.HuiShouCashListActivity;
import com.wellarel.android.ui.activity.YiHuiShouCashListActivity;
import com.wellarel.android.ui.activitynew.OtherXiaofeiActivity;
import com.wellarel.android.ui.activitynew.PersonInfoMoneyActivity;
import com.wellarel.android.ui.activitynew.PersonSurplusActvity;
import com.wellarel.android.ui.activitynew.TixianListActivity;
import com.wellarel.android.ui.activitynew.UserChongzhiListActivity;
import com.wellarel.android.ui.activitynew.UserRechargeActivity;
import com.wellarel.android.ui.activitynew.UserTiXianActivity;
import com.wellarel.android.ui.activitynew.UserYueActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.StubServer;

@RunWith(AppTestRunner.class)
public class AccountScreensTest {

	/**
	 * Robolectric hands out started intents one at a time from the activity's queue, so successive
	 * calls see successive starts; null means the click started nothing, and otherwise the result
	 * is the started class name.
	 */
	private static String nextScreen(Activity from, int button) {
		Money.click(from, button);
		Intent next = shadowOf(from).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	/** Wallet summary, and from it the recharge log with the user's recharge in its row. */
	@Test
	public void walletAndRechargeLog() throws Exception {
		Money.loggedInUser(true, 0, 300);
		PersonInfoMoneyActivity wallet = Money.start(PersonInfoMoneyActivity.class);
		// With 300 recharged, total and balance both read 300.00 and the other amount reads 0.00.
		assertEquals("300.00", Money.waitText(wallet, R.id.total_view, "300"));
		assertEquals("300.00", Money.text(wallet, R.id.balance_view));
		assertEquals("0.00", Money.text(wallet, R.id.amount_view));
		// The unstock row leads to the withdrawal log; the share row opens the recharge log as the
		// next activity.
		assertEquals(TixianListActivity.class.getName(), nextScreen(wallet, R.id.user_info_unstock_rel));
		Money.click(wallet, R.id.user_info_share_rel);
		UserChongzhiListActivity log = (UserChongzhiListActivity) AppHost.next();
		ListView list = ((PullToRefreshListView) log.findViewById(R.id.list_message)).getRefreshableView();
		// Rows are there only once the list holds more items than its headers; the first data row
		// must show the 300 recharge as 300.00元 with a success status.
		assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getCount() > list.getHeaderViewsCount(), 10_000));
		assertEquals("300.00元", Money.rowText(list, 0, R.id.item_tixian_money));
		assertEquals("充值成功", Money.rowText(list, 0, R.id.item_tixian_status));
	}

	/** The balance page (frozen shows the frozen money, collected the money to collect), the surplus page and the points page. */
	@Test
	public void balanceSurplusAndPoints() throws Exception {
		String phone = Money.loggedInUser(true, 0, 400);
		// Investing 100 of the 400 leaves 400 - 100 = 300 available, while frozen stays ￥0.00 and
		// the amount to collect starts with ￥10.
		StubServer.invest(phone, 100, 100);
		UserYueActivity yue = Money.start(UserYueActivity.class);
		assertEquals("￥300.00", Money.waitText(yue, R.id.tv_wode_counts_keyong, "300"));
		assertEquals("￥0.00", Money.text(yue, R.id.tv_wode_counts_dongjie));
		assertTrue(Money.text(yue, R.id.tv_wode_counts_ishou).startsWith("￥10"));
		// Each nextScreen call consumes one started intent, so the recharge and withdraw buttons
		// are checked one after the other on the same screen.
		assertEquals(UserRechargeActivity.class.getName(), nextScreen(yue, R.id.bt_recharge));
		assertEquals(UserTiXianActivity.class.getName(), nextScreen(yue, R.id.bt_cash_withdrawal));

		// The surplus screen shows the money extra as given, and its buttons lead to recharge and
		// to the withdrawal log.
		PersonSurplusActvity surplus = AppHost.start(new Intent(AppHost.app(), PersonSurplusActvity.class).putExtra("money", "300.00"));
		assertEquals("300.00", Money.text(surplus, R.id.canyu_jindu));
		assertEquals(UserRechargeActivity.class.getName(), nextScreen(surplus, R.id.self_cencer_rechare));
		assertEquals(TixianListActivity.class.getName(), nextScreen(surplus, R.id.clearlist));

		OtherXiaofeiActivity points = Money.start(OtherXiaofeiActivity.class);
		// A new user's points read 0 once loaded.
		assertTrue(AppHost.waitFor(() -> Money.text(points, R.id.bonus).equals("0"), 10_000));
	}

	/** Recovering investments list the user's investment; recovered ones are none yet. */
	@Test
	public void recoveringAndRecoveredInvestments() throws Exception {
		String phone = Money.loggedInUser(true, 0, 1000);
		// 600 of the 1000 is invested, so the recovering list has one row, named by product and
		// period.
		StubServer.invest(phone, 100, 600);
		HuiShouCashListActivity recovering = Money.start(HuiShouCashListActivity.class);
		ListView list = recovering.findViewById(R.id.lv);
		assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount(), 10_000));
		assertEquals("月月盈 1 期", Money.rowText(list, 0, R.id.date));

		YiHuiShouCashListActivity recovered = Money.start(YiHuiShouCashListActivity.class);
		// The recovered list shows its empty view, and its data rows, the count minus headers and
		// footers, number 0.
		assertTrue(AppHost.waitFor(() -> recovered.findViewById(R.id.empty_view).getVisibility() == android.view.View.VISIBLE, 10_000));
		ListView done = recovered.findViewById(R.id.toTalInvest_list_push);
		assertEquals(0, done.getCount() - done.getHeaderViewsCount() - done.getFooterViewsCount());
	}
}
