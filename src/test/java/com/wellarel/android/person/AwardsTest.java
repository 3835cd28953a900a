/*
 * Tests the rewards wallet reached from the personal tab. With two rate cards, it checks the
 * wallet's count and totals, then opens the card list and gives a card to a second user by user
 * name. The friend's phone is taken before login and registered on the stub server, so the gift
 * can succeed.
 */
package com.wellarel.android.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.ui.activitynew.InterCardListActivity;
import com.wellarel.android.ui.activitynew.MainActivity;
import com.wellarel.android.ui.activitynew.PersonAwardMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Activity rewards (personal tab → 活动奖励) and the rate cards. */
@RunWith(AppTestRunner.class)
public class AwardsTest {

	/** The wallet's totals, then a rate card given to a friend by user name. */
	@Test
	public void walletAndGiveRateCard() throws Exception {
		String friend = Person.newPhone();
		Person.loginWith(false, 2, 0);
		StubServer.addUser(friend, Person.PASSWORD, Person.PAY_PASSWORD, false, 0, 0);
		MainActivity main = Person.personTab();
		Person.click(main, R.id.btn_activities_reward);
		PersonAwardMenuActivity wallet = Person.open(PersonAwardMenuActivity.class);
		// The count and the rate come from server answers, so both are awaited; the total is read
		// once the count has arrived.
		assertTrue(AppHost.waitFor(() -> "2张".contentEquals(Person.text(wallet, R.id.count_view)), Person.WAIT));
		assertEquals("1000.00元", Person.text(wallet, R.id.total_view).toString());
		assertTrue(AppHost.waitFor(() -> "20.00元".contentEquals(Person.text(wallet, R.id.rate_view)), Person.WAIT));

		Person.click(wallet, R.id.user_info_card_rel);
		InterCardListActivity cards = Person.open(InterCardListActivity.class);
		ListView rows = ((PullToRefreshListView) cards.findViewById(R.id.list_inter)).getRefreshableView();
		// The adapter counts 3 entries for the two cards, so one of its entries is not a card.
		assertTrue(AppHost.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3, Person.WAIT));
		rows.performItemClick(null, 1, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.actionsheet_confirm).performClick();
		Dialog input = ShadowDialog.getLatestDialog();
		// Confirming with an empty name is refused first.
		input.findViewById(R.id.input_confirm).performClick();
		assertTrue(Person.toasted("请输入好友用户名"));
		((EditText) input.findViewById(R.id.input_content)).setText(friend);
		input.findViewById(R.id.input_confirm).performClick();
		// With the friend's name filled in, the card is given, which the success message shows.
		Person.dialog(R.id.dialog_message, "恭喜你！转赠成功！");
	}
}
