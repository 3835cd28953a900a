/*
 * Robolectric tests for the rate card list: picking a card for an investment, behaviour while
 * offline, and giving a card to another user. loadedList waits until the pull-to-refresh list's
 * inner ListView holds an exact number of data rows. tapRow clicks a data row and returns the
 * dialog shown last, which the giving test then drives.
 */
package com.wellarel.android.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.eneitynew.JiaXika;
import com.wellarel.android.ui.activitynew.InterCardListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class RateCardTest {

	private static ListView loadedList(InterCardListActivity screen, int rows) throws Exception {
		ListView list = ((PullToRefreshListView) screen.findViewById(R.id.list_inter)).getRefreshableView();
		// Only data rows are counted, the total minus headers, and the wait needs them to equal
		// rows exactly, so it also serves to wait for a list to shrink after a card leaves it.
		assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getCount() - list.getHeaderViewsCount() == rows, 10_000));
		return list;
	}

	private static Dialog tapRow(ListView list, int row) {
		// Data rows follow the headers, so with one header row 1 is list position 2; the position
		// doubles as the item id.
		int position = list.getHeaderViewsCount() + row;
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		AppHost.idle();
		// If the tap opened no dialog, this is whatever dialog was shown last before it.
		return ShadowDialog.getLatestDialog();
	}

	/** Picking a card for an investment returns it to the caller. */
	@Test
	public void pickACardForAnInvestment() throws Exception {
		Money.loggedInUser(true, 2, 0);
		// mode 1 with a bid is the picking mode: tapping the second card finishes the screen with
		// result code 1 and that card, whose value is 1.5, in the result extra.
		InterCardListActivity screen = AppHost.start(new Intent(AppHost.app(), InterCardListActivity.class).putExtra("mode", 1).putExtra("bid", "100"));
		ListView list = loadedList(screen, 2);
		tapRow(list, 1);
		assertTrue(screen.isFinishing());
		assertEquals(1, shadowOf(screen).getResultCode());
		assertEquals("1.5", ((JiaXika) shadowOf(screen).getResultIntent().getSerializableExtra("result")).props_value);
	}

	/** Offline, the list ends its loading bar and its pull; back online, a pull loads it. */
	@Test
	public void offlineListEndsItsLoading() throws Exception {
		Money.loggedInUser(true, 2, 0);
		// Offline from the start, the latest dialog must not be showing once the screen is up, and
		// a pull must not leave the list refreshing.
		AppHost.online(false);
		InterCardListActivity screen = AppHost.start(new Intent(AppHost.app(), InterCardListActivity.class).putExtra("mode", 0));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		PullToRefreshListView pull = screen.findViewById(R.id.list_inter);
		assertTrue(pull.pull(PullToRefreshBase.Mode.PULL_FROM_START));
		assertFalse(pull.isRefreshing());
		AppHost.online(true);
		// Back online, one pull loads both cards.
		assertTrue(pull.pull(PullToRefreshBase.Mode.PULL_FROM_START));
		loadedList(screen, 2);
	}

	/** Giving a card to a friend gives the card tapped last, not the first one tapped. */
	@Test
	public void giveTheTappedCardToAFriend() throws Exception {
		// The friend is another new user without cards, created before the card owner logs in; the
		// returned value is typed in as the receiver.
		String friend = Money.newUser(false, 0, 0);
		Money.loggedInUser(true, 2, 0);
		InterCardListActivity screen = AppHost.start(new Intent(AppHost.app(), InterCardListActivity.class).putExtra("mode", 0));
		ListView list = loadedList(screen, 2);
		// The first tap is cancelled, so the give that follows must act on row 1, the card tapped
		// last.
		tapRow(list, 0).findViewById(R.id.actionsheet_cancel).performClick();
		tapRow(list, 1).findViewById(R.id.actionsheet_confirm).performClick();
		AppHost.idle();
		Dialog name = ShadowDialog.getLatestDialog();
		((EditText) name.findViewById(R.id.input_content)).setText(friend);
		name.findViewById(R.id.input_confirm).performClick();
		// Success comes back in a DialogFragment tagged dialog; its positive button closes it, and
		// the list reloads with one card left, worth 1.0.
		assertTrue(AppHost.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("dialog") != null, 10_000));
		android.view.View done = ((android.support.v4.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
		assertEquals("恭喜你！转赠成功！", ((android.widget.TextView) done.findViewById(R.id.dialog_message)).getText().toString());
		Money.clickInDialog(screen, "dialog", R.id.btn_pos);
		loadedList(screen, 1);
		assertEquals("1.0", Money.rowText(list, 0, R.id.title_info));
	}
}
