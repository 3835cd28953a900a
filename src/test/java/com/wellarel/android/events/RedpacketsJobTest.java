/*
 * Covers red packets end to end: opening them from the home tab, sending with the pay password,
 * checking the sent history, and a second account grabbing a packet and reading its detail and
 * history. Users creates funded, plain and vip4 accounts and logs them in, which also sets
 * BaseActivity.user. openAs and openGrid wait for that user or for the packet grid. send drives
 * the pay-password dialog and hands back the resulting toast. Each step waits up to 10000 ms for
 * server answers before asserting.
 */
package com.wellarel.android.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.ui.activitynew.MainActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.hongbao.RedpacketOpenDialog;
import com.wellarel.android.ui.hongbao.RedpacketSendActivity;
import com.wellarel.android.ui.hongbao.RedpacketSendShare;
import com.wellarel.android.ui.hongbao.RedpacketsMain;
import com.wellarel.android.ui.hongbao.RedpacketsReHistory;
import com.wellarel.android.ui.hongbao.RedpacketsSendHistory;
import com.wellarel.android.ui.hongbao.RedpacketsSendList;
import com.wellarel.android.ui.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Red packets from the home tab's grid: send one with the pay password, then another user grabs it. */
@RunWith(AppTestRunner.class)
public class RedpacketsJobTest {

	private static RedpacketsMain openGrid() throws Exception {
		RedpacketsMain main = AppHost.start(new Intent(AppHost.app(), RedpacketsMain.class));
		GridView grid = ((PullToRefreshGridView) main.findViewById(R.id.gridview)).getRefreshableView();
		// Waits for at least one packet before laying the grid out.
		assertTrue(AppHost.waitFor(() -> grid.getAdapter().getCount() > 0, 10000));
		// measure(0, 0) passes unspecified specs; a 480 by 4000 layout gives the grid room to
		// create its child views, so getChildAt(0) finds the first packet.
		grid.measure(0, 0);
		grid.layout(0, 0, 480, 4000);
		return main;
	}

	/** The packets screen once it has fetched the signed-in user, whom a send names, as a user waits for it. */
	private static RedpacketsMain openAs(String phone) throws Exception {
		RedpacketsMain main = AppHost.start(new Intent(AppHost.app(), RedpacketsMain.class));
		// Waits until the fetched user carries this phone, because a send names the signed-in
		// user.
		assertTrue(AppHost.waitFor(() -> BaseActivity.user != null && phone.equals(BaseActivity.user.userphone), 10000));
		return main;
	}

	/** Fills the form, confirms with a pay password and returns the toast shown. */
	private static String send(Activity screen, String amount, String count, String payPassword) throws Exception {
		((EditText) screen.findViewById(R.id.edit_amount)).setText(amount);
		((EditText) screen.findViewById(R.id.edit_count)).setText(count);
		// Cleared so an earlier toast cannot be returned as this send's result.
		ShadowToast.reset();
		screen.findViewById(R.id.button_send).performClick();
		AppHost.idle();
		// The pay-password dialog is found by its "dialog" tag after idling.
		DialogFragment pin = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("dialog");
		((EditText) pin.getView().findViewById(R.id.edit_password)).setText(payPassword);
		pin.getView().findViewById(R.id.btn_query).performClick();
		// The wait's result is ignored; with no toast within 10000 ms, null is returned and the
		// caller's assertEquals fails.
		AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void homeTabOpensRedPacketsAndSendsOneWithThePayPassword() throws Exception {
		// payer(100) logs in an account whose sends below are expected to succeed.
		Users.payer(100);
		Activity home = AppHost.start(new Intent(AppHost.app(), MainActivity.class));
		home.findViewById(R.id.btn_queding).performClick();
		RedpacketsMain main = Users.next(RedpacketsMain.class);
		main.findViewById(R.id.button_hongbao).performClick();
		Activity form = Users.next(RedpacketSendActivity.class);

		ShadowToast.reset();
		form.findViewById(R.id.button_send).performClick();
		// Sending an empty form asks for an amount before any dialog opens.
		assertEquals("请输入红包金额!", ShadowToast.getTextOfLatestToast());

		form.findViewById(R.id.view_pin).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		((WheelView) picker.findViewById(R.id.hour_picker_wheel)).setDefault(1);
		((WheelView) picker.findViewById(R.id.minute_picker_wheel)).setDefault(30);
		// Wheels set to 1 and 30 must read "01小时30分钟", with the hour padded to two digits.
		picker.findViewById(R.id.btn_confirm).performClick();
		assertEquals("01小时30分钟", ((TextView) form.findViewById(R.id.text_tip)).getText().toString());

		assertEquals("交易密码错误", send(form, "10", "2", "wrong123"));
		// A wrong pay password closes the dialog and leaves the form open for another try.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(form.isFinishing());

		assertEquals("红包发放成功", send(form, "10", "2", Users.PAY_PASSWORD));
		// A good send finishes the form and opens the share screen.
		assertTrue(form.isFinishing());
		Activity share = Users.next(RedpacketSendShare.class);
		share.findViewById(R.id.share_friends).performClick();
		share.findViewById(R.id.share_quit).performClick();
		assertTrue(share.isFinishing());

		// The title bar's right button opens a popup menu whose first item is the sent history.
		main.findViewById(R.id.bar).findViewById(R.id.titlebarlayout_top_title_Rightbtn).performClick();
		PopupWindow menu = shadowOf(AppHost.app()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		menu.getContentView().findViewById(R.id.but_menu1).performClick();
		Activity sent = Users.next(RedpacketsSendHistory.class);
		TextView total = sent.findViewById(R.id.text_total_count);
		// The history total shows the full 10 sent, as "10.0", even though it went out as 2
		// packets.
		assertTrue(AppHost.waitFor(() -> "10.0".equals(total.getText().toString()), 10000));
	}

	@Test
	public void anotherUserGrabsAPacketAndSeesItInTheDetailAndHistory() throws Exception {
		String senderPhone = Users.payer(100);
		RedpacketsMain sender = openAs(senderPhone);
		sender.findViewById(R.id.button_hongbao).performClick();
		// 5 is sent as a single packet, so whoever grabs it receives the whole 5.0.
		assertEquals("红包发放成功", send(Users.next(RedpacketSendActivity.class), "5", "1", Users.PAY_PASSWORD));

		// A new account logs in as the grabber, and the first grid child must still offer
		// grabbing.
		Users.login(Users.register());
		RedpacketsMain main = openGrid();
		View first = ((PullToRefreshGridView) main.findViewById(R.id.gridview)).getRefreshableView().getChildAt(0);
		assertEquals("点击抢红包", ((TextView) first.findViewById(R.id.but)).getText().toString());
		first.findViewById(R.id.item_bg).performClick();
		AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000);
		// tv_grabbed in the dialog opens the packet detail.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_grabbed).performClick();
		Activity detail = Users.next(RedpacketsSendList.class);
		TextView money = detail.findViewById(R.id.tv_money);
		AppHost.waitFor(() -> money.getText().length() > 0, 10000);
		assertEquals("5.0", money.getText().toString());
		assertTrue(((TextView) detail.findViewById(R.id.income_source_txt)).getText().toString().startsWith("您已领取"));
		// One packet, gone either at once or after some seconds; the pattern accepts both
		// wordings.
		assertTrue(((TextView) detail.findViewById(R.id.tv_summary)).getText().toString().matches("1个红包,(马上|\\d+秒)被抢光"));

		detail.findViewById(R.id.rl_look_back_detail).performClick();
		Activity history = Users.next(RedpacketsReHistory.class);
		ListView list = ((PullToRefreshListView) history.findViewById(R.id.listview)).getRefreshableView();
		// Waits for rows beyond the list header before reading the total and the first row.
		AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount(), 10000);
		assertEquals("5.0", ((TextView) history.findViewById(R.id.text_total_count)).getText().toString());
		// each received packet is named by its sender (the server masks the user name "u" + phone)
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		// For example, a sender phone ending in 7 shows as "u***7".
		assertEquals("u***" + senderPhone.charAt(senderPhone.length() - 1), ((TextView) row.findViewById(R.id.tv1)).getText().toString());
	}

	@Test
	public void aVip4UserSendsAVipOnlyPacketAndOpensIt() throws Exception {
		RedpacketsMain sender = openAs(Users.vip4());
		sender.findViewById(R.id.button_hongbao).performClick();
		Activity form = Users.next(RedpacketSendActivity.class);
		// The extra options show once the form knows the vip4 account; item 1 of the range spinner
		// is then picked.
		assertTrue(AppHost.waitFor(() -> form.findViewById(R.id.view_options).getVisibility() == View.VISIBLE, 10000));
		((Spinner) form.findViewById(R.id.spinner_range)).setSelection(1);
		assertEquals("红包发放成功", send(form, "6", "1", Users.PAY_PASSWORD));

		View first = ((PullToRefreshGridView) openGrid().findViewById(R.id.gridview)).getRefreshableView().getChildAt(0);
		// The first grid packet carries the vip4 sender's name.
		assertEquals("赵总", ((TextView) first.findViewById(R.id.name)).getText().toString());
		first.findViewById(R.id.item_bg).performClick();
		AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000);
		Dialog open = ShadowDialog.getLatestDialog();
		// The packet opens in a RedpacketOpenDialog, whose action button leads to the detail
		// showing the 6.0 sent.
		assertTrue(open instanceof RedpacketOpenDialog);
		open.findViewById(R.id.iv_action).performClick();
		Activity detail = Users.next(RedpacketsSendList.class);
		TextView money = detail.findViewById(R.id.tv_money);
		assertTrue(AppHost.waitFor(() -> "6.0".equals(money.getText().toString()), 10000));
	}
}
