/*
 * Drives the new bank-card screens against the stub server through Robolectric. One test binds a
 * card step by step and checks each validation toast in the order the form gives them, then opens
 * the recharge screen to see the bound card. The other test reads the supported-bank list. Each
 * test logs in a fresh user through Money, so no card carries over from one test to another.
 */
package com.wellarel.android.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.ui.activitynew.BankListDialog;
import com.wellarel.android.ui.activitynew.MyBankCardAddActivity;
import com.wellarel.android.ui.activitynew.SelectCityActivity;
import com.wellarel.android.ui.activitynew.UserRechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(AppTestRunner.class)
public class BankCardTest {

	/** Bank, card number twice alike (13–30), region from the region screen, branch, SMS code: the card is bound. */
	@Test
	public void addCardThenRechargeShowsIt() throws Exception {
		String phone = Money.loggedInUser(false, 0, 0);
		MyBankCardAddActivity screen = Money.start(MyBankCardAddActivity.class);
		// The screen must reach this state before the bank picker is used. The wait's result is
		// asserted so that a screen which never gets there fails here and not at a later click.
		assertTrue(AppHost.waitFor(() -> screen.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE, 10_000));
		Money.click(screen, R.id.but1);
		// Accepts whatever bank the picker preselects, so the bank name is read back instead of
		// fixed; it is compared again on the recharge screen.
		Money.click(screen, R.id.picker_ok);
		String bank = Money.text(screen, R.id.bank_name);
		assertTrue(bank, bank.endsWith("银行"));

		// Twelve digits is below the 13-digit minimum, so the number-format toast comes first.
		Money.type(screen, R.id.card_num, "622202123456");
		Money.type(screen, R.id.card_num_repeat, "622202123456");
		Money.click(screen, R.id.agree_bind);
		assertEquals("银行卡号输入不正确", ShadowToast.getTextOfLatestToast());
		// Nineteen digits passes the length rule, but the repeat differs in its last digit, so the
		// mismatch toast follows. Once the two match, the missing region is the next complaint.
		Money.type(screen, R.id.card_num, "6222021234567890123");
		Money.type(screen, R.id.card_num_repeat, "6222021234567890124");
		Money.click(screen, R.id.agree_bind);
		assertEquals("您两次输入的银行卡号不一致", ShadowToast.getTextOfLatestToast());
		Money.type(screen, R.id.card_num_repeat, "6222021234567890123");
		Money.click(screen, R.id.agree_bind);
		assertEquals("请选择开户地区", ShadowToast.getTextOfLatestToast());

		Money.click(screen, R.id.btn_city);
		SelectCityActivity region = (SelectCityActivity) AppHost.next();
		ListView provinces = region.findViewById(R.id.province_list);
		ListView cities = region.findViewById(R.id.city_list);
		assertTrue(AppHost.waitFor(() -> cities.getAdapter().getCount() > 0, 10_000));
		// Position 2 is the third province. Waiting for exactly two cities shows that its city
		// list has replaced the first one.
		provinces.performItemClick(null, 2, 2);
		assertTrue(AppHost.waitFor(() -> cities.getAdapter().getCount() == 2, 10_000));
		cities.performItemClick(null, 1, 1);
		Money.click(region, R.id.btn_save);
		ShadowActivity shadow = shadowOf(region);
		// The region screen's result does not reach the card screen by itself here, so its result
		// code and intent are handed back by hand.
		shadowOf(screen).receiveResult(region.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
		assertEquals("广东", Money.text(screen, R.id.province_value));
		assertEquals("深圳市", Money.text(screen, R.id.city_value));

		Money.type(screen, R.id.branch_input, "科技园支行");
		Money.click(screen, R.id.get_sms_code);
		AppHost.waitFor(() -> !Money.text(screen, R.id.sms_code_input).isEmpty(), 10_000);
		// The code field fills itself, and it must equal the last code the stub server sent to
		// this phone.
		assertEquals(StubServer.lastSmsCode(phone), Money.text(screen, R.id.sms_code_input));
		Money.click(screen, R.id.agree_bind);
		Money.clickInDialog(screen, "dialog", R.id.btn_pos);
		assertTrue(AppHost.waitFor(screen::isFinishing, 10_000));
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

		UserRechargeActivity recharge = Money.start(UserRechargeActivity.class);
		// Only the last four digits of 6222021234567890123 are shown, so the wait looks for 0123.
		assertEquals("(**** 0123)", Money.waitText(recharge, R.id.tv_card_no_recharge, "0123"));
		assertEquals(bank, Money.text(recharge, R.id.tv_name_recharge));
	}

	/** The supported-bank list shows the banks the server names. */
	@Test
	public void supportedBankList() throws Exception {
		Money.loggedInUser(false, 0, 0);
		BankListDialog dialog = Money.start(BankListDialog.class);
		ListView banks = dialog.findViewById(R.id.bankcore_indicator);
		// The adapter is null until the list is filled, so it is awaited before its rows are
		// counted.
		assertTrue(AppHost.waitFor(() -> banks.getAdapter() != null, 10_000));
		assertEquals(5, banks.getAdapter().getCount());
		assertEquals("工商银行", banks.getAdapter().getItem(0));
	}
}
