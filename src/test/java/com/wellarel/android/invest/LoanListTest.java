/*
 * Walks from the category grid into a product list and on to a product's detail, and checks the
 * list's paging against the stub server. The first test reads the countdown of a pre-sale row
 * before and after a pull-to-refresh. The second adds products so the list spans two pages, then
 * sends the touch sequence that makes the list ask for the next page. products counts only the
 * wrapped adapter's rows, so header rows never count as products.
 */
package com.wellarel.android.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.ui.activity.InvestDetailActivity;
import com.wellarel.android.ui.activitynew.LoanActivity;
import com.wellarel.android.ui.activitynew.LoanTypeActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The product categories to the product list to a product's detail. */
@RunWith(AppTestRunner.class)
public class LoanListTest {

	@Test
	public void categoryOpensItsProductsAndAProductItsDetail() throws Exception {
		AppHost.startServer();
		AppHost.grantPermissions();
		Activity types = AppHost.start(new Intent(AppHost.app(), LoanTypeActivity.class));
		GridView grid = types.findViewById(R.id.gridview);
		// At least seven categories must load before the click; getView builds a row to pass as
		// the clicked view.
		assertTrue(AppHost.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() >= 7, 8000));
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		LoanActivity list = InvestUser.opened(LoanActivity.class);
		assertTrue(AppHost.waitFor(() -> InvestUser.shows(list, "月月盈 1 期"), 8000));
		assertTrue(InvestUser.shows(list, "融信用"));
		String[] countdown = { countdown(list) }; // the pre-sale product counts down to its opening each second
		// The countdown starts between 20:00 and 30:59 in minutes and seconds, and must change
		// within 3 seconds because it ticks every second.
		assertTrue(countdown[0], countdown[0].matches("(2[0-9]|30):[0-5][0-9]"));
		assertTrue(AppHost.waitFor(() -> !countdown[0].equals(countdown(list)), 3000));
		PullToRefreshListView pull = list.findViewById(R.id.pull_refresh_list);
		// pull returns whether a refresh started; once isRefreshing is false the reload is done,
		// and the countdown must still show.
		assertTrue(pull.pull(PullToRefreshBase.Mode.PULL_FROM_START));
		assertTrue(AppHost.waitFor(() -> !pull.isRefreshing(), 8000));
		assertTrue(countdown(list).matches("\\d\\d:\\d\\d"));
		list.findViewById(R.id.lin_1).performClick();
		InvestDetailActivity detail = InvestUser.opened(InvestDetailActivity.class);
		// lin_1 is the first product's row, which carries id 100.
		assertEquals("100", detail.getIntent().getStringExtra("id"));
		assertTrue(AppHost.waitFor(() -> InvestUser.shows(detail, "月月盈 1 期"), 8000));
	}

	@Test
	public void listAsksForTheNextPageWhenItsLastRowShows() throws Exception {
		AppHost.startServer();
		AppHost.grantPermissions();
		// k runs from 2 to 13, adding twelve products based on product 102, named with periods 4
		// to 15.
		for (int k = 2; k <= 13; k++) StubServer.addProduct(102, "租赁通 " + (k + 2) + " 期"); // 13 products of type 9
		LoanActivity list = AppHost.start(new Intent(AppHost.app(), LoanActivity.class).putExtra("loantype", 9).putExtra("title", "融租赁"));
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.pull_refresh_list)).getRefreshableView();
		// The first page holds 12 products, so the 13th can only come from a second request.
		assertTrue(AppHost.waitFor(() -> products(rows) == 12, 8000));
		// Selecting row 11 brings the last row into view; idling lets the layout settle before the
		// drag.
		rows.setSelection(11);
		AppHost.idle();
		drag(rows);
		assertTrue(AppHost.waitFor(() -> products(rows) == 13, 8000));
		// Exactly two list requests: the first page and the one the drag set off; a repeated load
		// would fail this.
		assertEquals(2, StubServer.hits("/service/v1/product/bidList.json"));
	}

	/** A finger moves the list a little and lets go, as at the end of a scroll. */
	private static void drag(ListView rows) {
		// At the list's centre: DOWN, a MOVE 40 pixels lower half a second later, then UP two
		// seconds in, all sharing t as the down time.
		long t = SystemClock.uptimeMillis();
		int x = rows.getWidth() / 2, y = rows.getHeight() / 2;
		rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x, y + 40, 0));
		rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y + 40, 0));
	}

	private static int products(ListView rows) {
		// Returns 0 until an adapter is set; after that the adapter is a HeaderViewListAdapter,
		// and its wrapped count leaves out the header rows.
		return rows.getAdapter() == null ? 0 : ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount();
	}

	/** The countdown text of the list's pre-sale row. */
	private static String countdown(LoanActivity list) {
		// Each row is rebuilt through getView, so its text is current. The first row that shows
		// the pre-sale name and contains two digits, a colon and two digits gives that time; an
		// empty string means no such row.
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.pull_refresh_list)).getRefreshableView();
		for (int k = 0; k < rows.getAdapter().getCount(); k++) {
			View row = rows.getAdapter().getView(k, null, rows);
			Matcher time = Pattern.compile("\\d\\d:\\d\\d").matcher(InvestUser.texts(row));
			if (InvestUser.shows(row, "预售 1 期") && time.find()) return time.group();
		}
		return "";
	}
}
