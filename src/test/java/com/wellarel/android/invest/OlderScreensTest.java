/*
 * Robolectric tests that open older auto-booking, auto-rule and invest-result screens directly by
 * intent and drive their forms. The two form tests sign in and wait for the screen's server data
 * to appear. They then press save with one field missing or wrong at a time and read the latest
 * toast after each press, so each check depends on the fields set before it. The result test needs
 * no login and passes its InvestResult as an extra.
 */
package com.wellarel.android.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.eneity.InvestResult;
import com.wellarel.android.ui.activity.InvestCommitResultActivity;
import com.wellarel.android.ui.activitynew.AutoTouziEditActivity;
import com.wellarel.android.ui.activitynew.AutoYuYueActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The older screens nothing in the app starts, opened by their manifest entries with the extras they read. */
@RunWith(AppTestRunner.class)
public class OlderScreensTest {

	@Test
	public void olderAutoBookingChecksTheAmountAndSaves() throws Exception {
		InvestUser.signedIn();
		AutoYuYueActivity booking = AppHost.start(new Intent(AppHost.app(), AutoYuYueActivity.class));
		// The 6个月 option appears only once the screen's data has arrived; on timeout the failure
		// message lists every text in the window.
		assertTrue(InvestUser.texts(booking.getWindow().getDecorView()), AppHost.waitFor(() -> InvestUser.shows(booking, "6个月"), 8000));
		((RadioButton) booking.findViewById(R.id.type_rdo_account)).setChecked(true);
		booking.findViewById(R.id.yuyuetoubiao_btn_commit).performClick();
		// An amount booking with the amount field empty is refused before any other check.
		assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) booking.findViewById(R.id.yuyuetoubiao_et_account)).setText("30");
		booking.findViewById(R.id.yuyuetoubiao_btn_commit).performClick();
		// 30 is below the 50 minimum, so it is refused even though it is a number.
		assertEquals("投标金额最低50元", ShadowToast.getTextOfLatestToast());
		((RadioButton) booking.findViewById(R.id.type_rdo_rate)).setChecked(true);
		((EditText) booking.findViewById(R.id.yuyuetoubiao_et_rate)).setText(".");
		booking.findViewById(R.id.yuyuetoubiao_btn_commit).performClick();
		// Switching to a rate booking with only a dot as the rate gives the 1% to 20% range
		// message.
		assertEquals("百分比只能在1%到20%之间", ShadowToast.getTextOfLatestToast());
		((RadioButton) booking.findViewById(R.id.type_rdo_account)).setChecked(true);
		((EditText) booking.findViewById(R.id.yuyuetoubiao_et_account)).setText("300");
		booking.findViewById(R.id.yuyuetoubiao_btn_commit).performClick();
		// Back on an amount booking, 300 passes every check; the screen finishes and then toasts
		// that it saved.
		assertTrue(AppHost.waitFor(booking::isFinishing, 8000));
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void olderRuleEditorAsksForAmountAndPeriodThenSaves() throws Exception {
		InvestUser.signedIn();
		// mode 1 is the only extra this editor gets; the months spinner fills only once its
		// options have arrived.
		AutoTouziEditActivity edit = AppHost.start(new Intent(AppHost.app(), AutoTouziEditActivity.class).putExtra("mode", 1));
		Spinner months = edit.findViewById(R.id.optimizeSet_first_spinner);
		assertTrue(AppHost.waitFor(() -> months.getAdapter() != null && months.getAdapter().getCount() > 0, 8000));
		edit.findViewById(R.id.save_button).performClick();
		assertEquals("您还未选择投标金额", ShadowToast.getTextOfLatestToast());
		((RadioButton) edit.findViewById(R.id.tender_type_money_radio)).setChecked(true);
		((EditText) edit.findViewById(R.id.tender_account_money_edit)).setText("500");
		edit.findViewById(R.id.save_button).performClick();
		// With an amount but no period chosen, the editor asks for the period next; picking the
		// automatic period lets the save go through.
		assertEquals("您还未选择借款期限", ShadowToast.getTextOfLatestToast());
		((RadioButton) edit.findViewById(R.id.timelimit_options_auto_radio)).setChecked(true);
		edit.findViewById(R.id.save_button).performClick();
		assertTrue(AppHost.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 8000));
	}

	@Test
	public void olderInvestResultShowsTheAmounts() throws Exception {
		// The result is built locally with 500 invested, 12.5 interest and a 1500.00 balance; the
		// screen must show the interest and the balance text as given.
		InvestResult result = new InvestResult();
		result.invest_money = 500;
		result.investor_interest = 12.5;
		result.account_money = "1500.00";
		Activity screen = AppHost.start(new Intent(AppHost.app(), InvestCommitResultActivity.class).putExtra("invest_result", result));
		assertTrue(InvestUser.texts(screen.getWindow().getDecorView()), InvestUser.shows(screen, "12.5") && InvestUser.shows(screen, "1500.00"));
	}
}
