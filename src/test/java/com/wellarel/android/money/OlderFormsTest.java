/*
 * Checks the older recharge and withdraw forms, whose choices are made in popup windows. The tests
 * read the latest popup's content view, click a grid item there and confirm, then check what the
 * form shows. The withdraw test goes through the stub server with a logged-in user that has a card
 * and a balance of 500. The recharge test only needs the server started.
 */
package com.wellarel.android.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;

import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.ui.activity.RechargeActivity;
import com.wellarel.android.ui.activity.WithdrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(AppTestRunner.class)
public class OlderFormsTest {

	/**
	 * Returns the content view of the last popup window the app showed, so each call made after a
	 * click sees that click's popup.
	 */
	private static View latestPopup() {
		return shadowOf(AppHost.app()).getLatestPopupWindow().getContentView();
	}

	/** The older withdraw form: card from the popup grid, SMS code filled in, amount and password sent. */
	@Test
	public void olderWithdrawForm() throws Exception {
		String phone = Money.loggedInUser(true, 0, 500);
		WithdrawActivity screen = Money.start(WithdrawActivity.class);
		// The card label must end with the phone's last four digits, which substring(7) takes from
		// its 11 characters.
		assertTrue(Money.waitText(screen, R.id.withdraw_card_name, "尾数").endsWith(phone.substring(7)));
		Money.click(screen, R.id.bank_select_indicator);
		View popup = latestPopup();
		GridView grid = popup.findViewById(R.id.task_list_grid);
		grid.performItemClick(null, 0, 0);
		popup.findViewById(R.id.popup_confirm).performClick();

		Money.type(screen, R.id.withdraw_amount, "150");
		Money.click(screen, R.id.withdraw_btn);
		// With an amount entered but no password, the toast is the password hint string.
		assertEquals(screen.getString(R.string.accountPasswordHint), ShadowToast.getTextOfLatestToast());
		Money.type(screen, R.id.withdraw_password, Money.PAY_PASSWORD);
		Money.click(screen, R.id.withdraw_get_code);
		AppHost.waitFor(() -> !Money.text(screen, R.id.withdraw_sms_code).isEmpty(), 10_000);
		assertEquals(StubServer.lastSmsCode(phone), Money.text(screen, R.id.withdraw_sms_code));
		Money.click(screen, R.id.withdraw_btn);
		assertTrue(AppHost.waitFor(screen::isFinishing, 10_000));
		assertEquals("提现申请提交成功", ShadowToast.getTextOfLatestToast());
	}

	/** The older recharge form: banks and payment ways from the local database, picked in popups. */
	@Test
	public void olderRechargeForm() throws Exception {
		AppHost.startServer();
		RechargeActivity screen = Money.start(RechargeActivity.class);
		assertEquals("中国工商银行", Money.text(screen, R.id.tv_account_content));
		assertEquals("快捷支付", Money.text(screen, R.id.tv_pay_type_content));
		Money.click(screen, R.id.ll_account_content);
		View popup = latestPopup();
		((GridView) popup.findViewById(R.id.alert_gridview)).performItemClick(null, 2, 2);
		popup.findViewById(R.id.alert_confirm).performClick();
		assertEquals("中国银行", Money.text(screen, R.id.tv_account_content));
		Money.click(screen, R.id.ll_pay_type_content);
		popup = latestPopup();
		((GridView) popup.findViewById(R.id.alert_gridview)).performItemClick(null, 1, 1);
		popup.findViewById(R.id.alert_confirm).performClick();
		assertEquals("网银支付", Money.text(screen, R.id.tv_pay_type_content));
	}
}
