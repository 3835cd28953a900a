/*
 * Robolectric tests for withdrawing money through the single-page withdraw screen and through the
 * tabbed one. Each test logs in a user with a set balance and checks the amount rules by the toast
 * each refused submit leaves. It then submits a valid amount and follows it into the wallet, the
 * withdrawal log or the records tab. The last test checks that a refused visit leaves nothing
 * behind that blocks the next.
 */
package com.wellarel.android.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.ui.activitynew.PersonInfoMoneyActivity;
import com.wellarel.android.ui.activitynew.PersonTixianActivity;
import com.wellarel.android.ui.activitynew.TixianListActivity;
import com.wellarel.android.ui.activitynew.UserTiXianActivity;
import com.wellarel.android.ui.fragmentnew.TixianNowFragment;
import com.wellarel.android.ui.widget.push.PushListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(AppTestRunner.class)
public class WithdrawTest {

	/** At least 100, not above the balance; fee check, pay password; the balance falls and the log shows it. */
	@Test
	public void withdrawLowersTheBalanceAndShowsInTheLog() throws Exception {
		Money.loggedInUser(true, 0, 500);
		// The withdraw screen is reached from the personal tab's withdraw button, and its tip
		// shows the 500 balance once loaded.
		PersonTixianActivity screen = (PersonTixianActivity) Money.fromPersonalTab(R.id.txt_withdraw_deposit);
		assertEquals("500", Money.waitText(screen, R.id.withdraw_tip, "500"));

		// 99 is below the 100 minimum and 501 is above the 500 balance; each is refused with its
		// own toast.
		Money.type(screen, R.id.et_money, "99");
		Money.click(screen, R.id.tv_submit);
		assertEquals("单笔提现金额必须大于等于100元", ShadowToast.getTextOfLatestToast());
		Money.type(screen, R.id.et_money, "501");
		Money.click(screen, R.id.tv_submit);
		assertEquals("提现金额超出账号总余额！", ShadowToast.getTextOfLatestToast());

		((CheckBox) screen.findViewById(R.id.cb_use_chance)).setChecked(true);
		// The chance box is ticked before a valid 200, so the submit reaches the pay password
		// dialog.
		Money.type(screen, R.id.et_money, "200");
		Money.click(screen, R.id.tv_submit);
		assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10_000));
		android.app.Dialog password = ShadowDialog.getLatestDialog();
		((EditText) password.findViewById(R.id.input_password)).setText(Money.PAY_PASSWORD);
		password.findViewById(R.id.button_ok).performClick();
		// The screen finishes only after the pay password is accepted, then toasts that the
		// request went in.
		assertTrue(AppHost.waitFor(screen::isFinishing, 10_000));
		assertEquals("提现申请提交成功", ShadowToast.getTextOfLatestToast());

		PersonInfoMoneyActivity wallet = Money.start(PersonInfoMoneyActivity.class);
		// 500 - 200 = 300 is left in the balance, and the log counts one entry, pending, for
		// 200.00.
		assertEquals("300.00", Money.waitText(wallet, R.id.balance_view, "300"));
		TixianListActivity log = Money.start(TixianListActivity.class);
		assertEquals("1条", Money.waitText(log, R.id.txt_time, "1条"));
		PullToRefreshListView list = log.findViewById(R.id.tixian_list);
		assertEquals("提现金额:200.00", Money.rowText(list.getRefreshableView(), 0, R.id.item_tixian_money));
		assertEquals("提现中", Money.rowText(list.getRefreshableView(), 0, R.id.item_tixian_status));
	}

	/** The tabbed screen: withdraw on the first tab, the pending withdrawal on the records tab, paid out after a refresh. */
	@Test
	public void tabbedWithdrawShowsSuccessAndThePendingRecord() throws Exception {
		String phone = Money.loggedInUser(true, 0, 500);
		// mode 1 opens the withdraw tab and mode 2 the records tab; the balance shows in brackets
		// as [500.00元].
		UserTiXianActivity screen = AppHost.start(new Intent(AppHost.app(), UserTiXianActivity.class).putExtra("mode", 1));
		assertEquals("[500.00元]", Money.waitText(screen, R.id.txt_yue, "500"));
		// The pay password is typed along with the 99, so only the amount rule refuses it; the 200
		// that follows succeeds.
		Money.type(screen, R.id.edt_jine, "99");
		Money.type(screen, R.id.edt_pwd, Money.PAY_PASSWORD);
		Money.click(screen, R.id.txt_tixian);
		assertEquals("单笔提现金额必须大于等于100元", ShadowToast.getTextOfLatestToast());
		Money.type(screen, R.id.edt_jine, "200");
		Money.click(screen, R.id.txt_tixian);
		assertEquals("提现成功", Money.waitText(screen, R.id.txt_result, "提现成功"));

		UserTiXianActivity records = AppHost.start(new Intent(AppHost.app(), UserTiXianActivity.class).putExtra("mode", 2));
		assertEquals("1", Money.waitText(records, R.id.txt_count, "1"));
		// A pending withdrawal shows in its own container above the list, not as a list row.
		ViewGroup pending = records.findViewById(R.id.lin_curtixian);
		assertEquals("提现金额:200.00", ((TextView) pending.getChildAt(0).findViewById(R.id.item_tixian_money)).getText().toString());

		// Once the stub server pays the withdrawal, a refresh of the list shows it as one row
		// marked as arrived.
		StubServer.payWithdrawals(phone);
		PushListView done = records.findViewById(R.id.list_tixian);
		done.startRefresh();
		assertTrue(AppHost.waitFor(() -> done.getCount() - done.getHeaderViewsCount() - done.getFooterViewsCount() == 1, 10_000));
		assertEquals("已到账", Money.rowText(done, 0, R.id.item_tixian_status));
	}

	/** A failed load on the records tab closes the withdraw tab with its message, and does not block a later visit. */
	@Test
	public void tabbedWithdrawAfterAFailedVisit() throws Exception {
		// A user without a bank card opens the records tab, and the test waits until the static
		// TixianNowFragment.isTixian flag reads false.
		Money.loggedInUser(false, 0, 0);
		UserTiXianActivity first = AppHost.start(new Intent(AppHost.app(), UserTiXianActivity.class).putExtra("mode", 2));
		assertTrue(AppHost.waitFor(() -> !TixianNowFragment.isTixian, 10_000));
		// Tapping the current withdraw tab then finishes the screen with the bind-a-card toast.
		Money.click(first, R.id.tv_tab_currentquit);
		assertTrue(AppHost.waitFor(first::isFinishing, 10_000));
		assertEquals("请先绑定银行卡", ShadowToast.getTextOfLatestToast());

		// A second user with a card opens the withdraw tab; the static flag, shared across the
		// process, must not stop it from loading the balance and staying open.
		Money.loggedInUser(true, 0, 500);
		UserTiXianActivity later = AppHost.start(new Intent(AppHost.app(), UserTiXianActivity.class).putExtra("mode", 1));
		assertEquals("[500.00元]", Money.waitText(later, R.id.txt_yue, "500"));
		assertTrue(!later.isFinishing());
	}
}
