/*
 * Drives the investment screens for a user who has just invested 1000 through the one-key invest,
 * and checks that each screen reports that amount. Every test starts from menu(), which creates
 * and logs in a fresh investor and opens the investment menu. The test then clicks a menu row,
 * waits for the list data to arrive, and reads row texts through list() and cell(). Rows are read
 * through the adapters rather than from on-screen children, so no layout pass is needed.
 */
package com.wellarel.android.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.ui.activitynew.InvestHistoryActivity;
import com.wellarel.android.ui.activitynew.MainActivity;
import com.wellarel.android.ui.activitynew.PersonInvestMenuActivity;
import com.wellarel.android.ui.activitynew.PersonShouXiDetailActivity;
import com.wellarel.android.ui.activitynew.ShouxiDetailActivity;
import com.wellarel.android.ui.activitynew.ShouxiItemActivity;
import com.wellarel.android.ui.fragmentnew.DaiShouFragment;
import com.wellarel.android.ui.fragmentnew.ShouXiFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

/** My investments (personal tab → 我的投资): returns in tabs, history, one investment's periods. */
@RunWith(AppTestRunner.class)
public class InvestTest {

	/**
	 * Creates a fresh investor on each call, so amounts and row counts never include another
	 * test's investments.
	 */
	private static PersonInvestMenuActivity menu() throws Exception {
		Person.loginInvested(1000);
		MainActivity main = Person.personTab();
		Person.click(main, R.id.btn_my_invest);
		return Person.open(PersonInvestMenuActivity.class);
	}

	private static ListView list(View root, int id) {
		// The pull-to-refresh widget wraps the real ListView, and adapters, header counts and item
		// clicks all live on that inner view.
		return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
	}

	/** The text of a view in a row (headers included) of a list. */
	private static String cell(ListView list, int position, int id) {
		// Builds a new row view from the adapter with no convertView instead of reading a visible
		// child, so it works even when the row is off screen or not laid out.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	/** Collecting returns with totals, the pending statistics tab, a row's periods. */
	@Test
	public void returnsTabsAndPeriods() throws Exception {
		Person.click(menu(), R.id.user_info_share_rel);
		PersonShouXiDetailActivity returns = Person.open(PersonShouXiDetailActivity.class);
		Fragment collecting = null, pending = null;
		// The manager may hold several pager pages, so the first ShouXiFragment found is taken as
		// the collecting tab and the last DaiShouFragment as the pending one.
		for (Fragment f : returns.getSupportFragmentManager().getFragments()) {
			if (f instanceof ShouXiFragment && collecting == null) collecting = f;
			if (f instanceof DaiShouFragment) pending = f;
		}
		ListView rows = list(collecting.getView(), R.id.listview);
		assertTrue(AppHost.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2, Person.WAIT));
		assertEquals("1000.00", cell(rows, 1, R.id.total_money)); // 待回收本金: the capital, as 待收统计 shows it

		((ViewPager) returns.findViewById(R.id.viewpager)).setCurrentItem(2);
		// The pending list is read only after page 2 is selected in the pager.
		ListView months = list(pending.getView(), R.id.listview);
		assertTrue(AppHost.waitFor(() -> months.getAdapter().getCount() > 2, Person.WAIT));
		assertEquals("1000.00", cell(months, 1, R.id.total_money));

		// Position 2 counts header views, as cell does; the click opens that investment's periods,
		// whose row at position 2 must still be awaiting repayment.
		rows.performItemClick(null, 2, 0);
		ShouxiItemActivity periods = Person.open(ShouxiItemActivity.class);
		ListView items = list(periods.getWindow().getDecorView(), R.id.list_view);
		assertTrue(AppHost.waitFor(() -> items.getAdapter().getCount() > 2, Person.WAIT));
		assertEquals("待还款", cell(items, 2, R.id.listitem_backitem_status));
	}

	/** The history with its totals, a row opening that investment's periods. */
	@Test
	public void historyWithTotals() throws Exception {
		Person.click(menu(), R.id.user_info_unstock_rel);
		InvestHistoryActivity history = Person.open(InvestHistoryActivity.class);
		ListView rows = list(history.getWindow().getDecorView(), R.id.list_invest_history);
		// Expects exactly three adapter rows, header views included; the total is polled
		// separately because its text may be filled in after the rows appear.
		assertTrue(AppHost.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3, Person.WAIT));
		assertTrue(AppHost.waitFor(() -> "1000.00".equals(cell(rows, 1, R.id.invest_count)), Person.WAIT));
		rows.performItemClick(null, 2, 0);
		ShouxiItemActivity periods = Person.open(ShouxiItemActivity.class);
		// The period screen receives the invested amount as the touzi extra, with two decimals as
		// in the list.
		assertEquals("1000.00", periods.getIntent().getStringExtra("touzi"));
	}

	/** The older single returns screen (by intent: nothing starts it) lists the collecting returns. */
	@Test
	public void olderReturnsScreen() throws Exception {
		// Only the logged-in investor is needed here, so the returned menu is not used.
		menu();
		ShouxiDetailActivity returns = AppHost.start(new Intent(AppHost.app(), ShouxiDetailActivity.class));
		ListView rows = returns.findViewById(R.id.shouxi_list);
		// Header and footer views are subtracted, so the three counts data rows only.
		assertTrue(AppHost.waitFor(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 3, Person.WAIT));
	}
}
