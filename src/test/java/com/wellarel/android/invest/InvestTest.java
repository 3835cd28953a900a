/*
 * Tests investing from a product's detail screen, through the confirm screen, to the result
 * screen, against the stub server. detail, confirm and submit are package-level helpers that
 * DetailPagesTest also calls. detail opens a product and waits for it to load. confirm taps invest
 * and waits until the amount hint and a captcha are ready, and submit types the amount and the
 * current captcha code and taps submit. Each test first makes a funded user through InvestUser,
 * because the captcha lookups are keyed by that user's session token.
 */
package com.wellarel.android.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.ui.activity.InvestDetailActivity;
import com.wellarel.android.ui.activitynew.ChongZhiActivity;
import com.wellarel.android.ui.activitynew.TouziActivity;
import com.wellarel.android.utils.SessionStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Investing from a product's detail: "invest now", the confirm screen's checks, experience money, one-key invest. */
@RunWith(AppTestRunner.class)
public class InvestTest {

	/**
	 * Opens the detail with type "1" and waits up to 8 seconds for a period label, the sign that
	 * the product's data has been bound.
	 */
	static Activity detail(String id) throws Exception {
		Activity detail = AppHost.start(new Intent(AppHost.app(), InvestDetailActivity.class).putExtra("id", id).putExtra("type", "1"));
		assertTrue(AppHost.waitFor(() -> InvestUser.shows(detail, " 期"), 8000));
		return detail;
	}

	static ChongZhiActivity confirm(String id) throws Exception {
		detail(id).findViewById(R.id.invest_confirm).performClick();
		ChongZhiActivity confirm = InvestUser.opened(ChongZhiActivity.class);
		EditText amount = confirm.findViewById(R.id.textView2);
		// Both conditions are needed: the hint ending in the currency unit shows that the
		// product's limits arrived, and a captcha recorded for this session means submit has a
		// code to type.
		assertTrue(AppHost.waitFor(() -> String.valueOf(amount.getHint()).endsWith("元") && StubServer.lastCaptcha(SessionStore.getSessionToken()) != null, 8000));
		return confirm;
	}

	/** The code of the captcha image the confirm screen shows, once its image loads have settled. */
	static String captcha() throws InterruptedException {
		// A one-element array lets the lambda see the latest read. The loop re-reads while the
		// recorded code keeps changing within 400 ms, so a reload racing the first one is not
		// answered with a stale code. For example, codes A then B inside the window return B once
		// B has stayed unchanged for 400 ms.
		String[] code = { null };
		do code[0] = StubServer.lastCaptcha(SessionStore.getSessionToken());
		while (AppHost.waitFor(() -> !String.valueOf(code[0]).equals(StubServer.lastCaptcha(SessionStore.getSessionToken())), 400));
		return code[0];
	}

	/**
	 * With a null amount the amount field is left alone and amountView is never looked up, which
	 * is why the experience-money test can pass 0.
	 */
	static void submit(Activity confirm, int amountView, String amount) throws InterruptedException {
		if (amount != null) ((EditText) confirm.findViewById(amountView)).setText(amount);
		((EditText) confirm.findViewById(R.id.chongzhi_item_imgBonus)).setText(captcha());
		confirm.findViewById(R.id.chongzhi_txtSubmit).performClick();
	}

	@Test
	public void investNowWithCashEnvelopeShowsResultBalanceAndRecord() throws Exception {
		InvestUser.funded(5000);
		ChongZhiActivity confirm = confirm("100");
		Spinner envelopes = confirm.findViewById(R.id.chongzhi_item_txtName);
		// The envelope spinner holds two entries once the user's envelopes have loaded; index 1 is
		// the cash envelope.
		assertTrue(AppHost.waitFor(() -> envelopes.getCount() == 2, 8000));
		envelopes.setSelection(1);
		// Idling lets the selection listener run before submit, so the chosen envelope is part of
		// the order.
		AppHost.idle();
		submit(confirm, R.id.textView2, "1000");
		TouziActivity result = InvestUser.opened(TouziActivity.class);
		assertTrue(InvestUser.shows(result, "投标成功"));
		assertTrue(InvestUser.shows(result, "使用现金红包：20"));
		Activity after = detail("100");
		// After 1000 is invested from a 5000 balance with a 20 cash envelope, the balance reads
		// 4020.00 (5000 − 1000 + 20) and the invested 1000.00 also shows.
		assertTrue(AppHost.waitFor(() -> InvestUser.shows(after, "4020.00") && InvestUser.shows(after, "1000.00"), 8000));
	}

	@Test
	public void confirmRefusesBadAmountsBeforeSending() throws Exception {
		InvestUser.funded(100);
		ChongZhiActivity plain = confirm("100");
		submit(plain, R.id.textView2, "");
		// An empty amount is refused on the screen with the input_money string, before any request
		// is sent.
		assertEquals(AppHost.app().getString(R.string.input_money), ShadowToast.getTextOfLatestToast());
		// The captcha endpoint's hit count is saved so the tap below can be shown to fetch a new
		// image.
		int loads = StubServer.hits("/service/v2/invest/iverify");
		plain.findViewById(R.id.main_back_linError1).performClick(); // a tap on the code image loads a new one
		assertTrue(AppHost.waitFor(() -> StubServer.hits("/service/v2/invest/iverify") > loads, 8000));
		ChongZhiActivity custom = confirm("104"); // debt transfer: the amount is typed in its own field
		submit(custom, R.id.chongzhi_exp_linLast, "30000");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("认购金额不能大于"));
		submit(custom, R.id.chongzhi_exp_linLast, ""); // the field takes digits and one point only
		assertEquals("请输入正确的认购金额", ShadowToast.getTextOfLatestToast());
		submit(custom, R.id.chongzhi_exp_linLast, "500");
		// 500 passes the screen's own checks but exceeds the 100 balance, so the refusal comes
		// back from the server and has to be awaited.
		assertTrue(AppHost.waitFor(() -> "账户余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()), 8000));
	}

	@Test
	public void experienceMoneyThenOneKeyInvest() throws Exception {
		InvestUser.funded(300);
		Activity detail = detail("101");
		detail.findViewById(R.id.qianbao).performClick();
		ChongZhiActivity confirm = InvestUser.opened(ChongZhiActivity.class);
		assertTrue(AppHost.waitFor(() -> StubServer.lastCaptcha(SessionStore.getSessionToken()) != null, 8000));
		// The screen prefills the experience amount field with 1000.00 before anything is typed.
		assertEquals("1000.00", ((EditText) confirm.findViewById(R.id.chongzhi_item_linLessBonus)).getText().toString());
		submit(confirm, 0, null); // the experience amount is the user's whole experience money, filled in by the screen
		assertTrue(InvestUser.shows(InvestUser.opened(TouziActivity.class), "投标成功"));
		detail.findViewById(R.id.qianbao).performClick();
		// A second experience invest is refused because the first one used up all the experience
		// money.
		assertTrue(AppHost.waitFor(() -> "您的体验金不足,不能进行体验金投标".equals(ShadowToast.getTextOfLatestToast()), 8000));
		detail.findViewById(R.id.shortcut).performClick();
		TouziActivity oneKey = InvestUser.opened(TouziActivity.class);
		assertTrue(InvestUser.shows(oneKey, "车贷宝 2 期"));
		Activity after = detail("101");
		// After the experience invest and a one-key invest of the 300 balance, the detail shows
		// 0.00 alongside 300.00.
		assertTrue(AppHost.waitFor(() -> InvestUser.shows(after, "0.00") && InvestUser.shows(after, "300.00"), 8000));
	}
}
