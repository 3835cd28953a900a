/*
 * Checks the product tab's list against the stub server's bidList endpoint. Request counts prove
 * when a load happened and when none did: one for the first load, none for scrolling to the end of
 * a short list, and one more for pull to refresh. It ends with the category button.
 */
package com.wellarel.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.ui.activitynew.LoanTypeActivity;
import com.wellarel.android.ui.activitynew.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.StubServer;

@RunWith(AppTestRunner.class)
public class ProductTabTest {

	/** The product rows the list shows (without the pull-to-refresh header and footer). */
	private static int rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		// The pull-to-refresh list wraps its adapter in a HeaderViewListAdapter whose count
		// includes the header and footer views; unwrapping counts products only, and a missing
		// adapter before the first load counts as 0.
		if (adapter instanceof HeaderViewListAdapter) adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		return adapter == null ? 0 : adapter.getCount();
	}

	/** The product tab lists bidList.json; a short list is its last page; pull refreshes; the category button opens the types. */
	@Test
	public void productTabListsRefreshesAndOpensCategories() throws Exception {
		Start.device();
		MainActivity main = Start.main();
		// Taken before the tab is opened, so the tab's first load shows as exactly one more hit.
		int lists = StubServer.hits("/service/v1/product/bidList.json");
		main.findViewById(R.id.tab_loan).performClick();
		PullToRefreshListView pull = main.findViewById(R.id.list);
		ListView list = pull.getRefreshableView();
		assertTrue(AppHost.waitFor(() -> rows(list) > 0, 10_000));
		// Opening the tab must cause exactly one list request.
		assertEquals(lists + 1, StubServer.hits("/service/v1/product/bidList.json"));

		// This count includes the header and footer, so the simulated scroll covers every child
		// the list holds.
		int rows = list.getAdapter().getCount();
		// With first visible 0 and visible count equal to the total, the end of the list is on
		// screen; with 5 children this is onScroll(list, 0, 5, 5).
		pull.onScroll(list, 0, rows, rows); // scrolled to the end
		pull.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		AppHost.idle();
		// The counter must stay the same: a short first page is taken as the last page, so
		// reaching its end requests nothing more.
		assertEquals(lists + 1, StubServer.hits("/service/v1/product/bidList.json"));

		assertTrue(pull.pull(PullToRefreshBase.Mode.PULL_FROM_START));
		// Equality with lists + 2 requires exactly one request from the refresh, no more.
		assertTrue(AppHost.waitFor(() -> !pull.isRefreshing() && StubServer.hits("/service/v1/product/bidList.json") == lists + 2, 10_000));

		// On this tab the title bar's right button opens the loan categories.
		main.findViewById(R.id.titlebarlayout_top_title_Rightbtn).performClick();
		assertTrue(Start.is(Start.nextIntent(0), LoanTypeActivity.class));
	}
}
