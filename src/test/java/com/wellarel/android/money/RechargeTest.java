/*
 * Tests the recharge screen against the stub server and the two payment channels. The tests switch
 * the channels' answers through static setAnswerPaid flags. A recharge first records an order on
 * the server. The channel then answers unpaid or paid, and the screen either shows an alert or
 * closes. Without a card, the screen points the user to adding one.
 */
package com.wellarel.android.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.torsazo.sdk.SdkManager;
import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.lianlian.MobileSecurePayer;
import com.wellarel.android.ui.activitynew.MyBankCardAddActivity;
import com.wellarel.android.ui.activitynew.PersonInfoMoneyActivity;
import com.wellarel.android.ui.activitynew.UserRechargeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(AppTestRunner.class)
public class RechargeTest {

	/**
	 * The paid flags are static and outlive a test, so they are reset to unpaid after each one.
	 */
	@After
	public void unpaid() {
		MobileSecurePayer.setAnswerPaid(false);
		SdkManager.setAnswerPaid(false);
	}

	/** Quick pay: the order and its sign from the server go to the payer; unpaid, then paid, and the balance grows. */
	@Test
	public void quickPayShowsUnpaidThenPaidAndTheBalanceGrows() throws Exception {
		String phone = Money.loggedInUser(true, 0, 0);
		UserRechargeActivity screen = (UserRechargeActivity) Money.fromPersonalTab(R.id.txt_recharge);
		// The masked card number opens with a bracket and holds the phone's last four digits.
		assertTrue(Money.waitText(screen, R.id.tv_card_no_recharge, phone.substring(7)).startsWith("("));

		Money.type(screen, R.id.et_recharge_amount, "30");
		Money.click(screen, R.id.bt_recharge_submit);
		// An amount of 30 is refused with the minimum-amount toast before any dialog.
		assertEquals("充值金额不得少于50元", ShadowToast.getTextOfLatestToast());

		Money.type(screen, R.id.et_recharge_amount, "200");
		((RadioButton) screen.findViewById(R.id.rb_recharge_quick)).setChecked(true);
		Money.click(screen, R.id.bt_recharge_submit);
		Money.clickInDialog(screen, "dialog", R.id.btn_pos);
		// Passing null accepts any alert, since none has shown yet.
		assertEquals("未支付", Money.waitAlert(null));
		String unpaidOrder = StubServer.lastRechargeOrder(phone);
		assertNotNull(unpaidOrder);

		MobileSecurePayer.setAnswerPaid(true);
		// Kept so that the next wait ignores the unpaid alert and waits for a new one.
		android.app.AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		Money.click(screen, R.id.bt_recharge_submit);
		Money.clickInDialog(screen, "dialog", R.id.btn_pos);
		assertEquals("支付成功", Money.waitAlert(before));
		// The server is told that the latest order is paid, and the wallet below then shows
		// 200.00.
		assertTrue(StubServer.payRecharge(StubServer.lastRechargeOrder(phone)));

		PersonInfoMoneyActivity wallet = Money.start(PersonInfoMoneyActivity.class);
		assertEquals("200.00", Money.waitText(wallet, R.id.balance_view, "200"));
	}

	/** The other channel: the SDK gets the server's order; unpaid leaves the screen open, paid closes it. */
	@Test
	public void sdkChannelClosesOnlyWhenPaid() throws Exception {
		String phone = Money.loggedInUser(true, 0, 0);
		UserRechargeActivity screen = Money.start(UserRechargeActivity.class);
		Money.type(screen, R.id.et_recharge_amount, "100");
		((RadioButton) screen.findViewById(R.id.rb_recharge_lianlian)).setChecked(true);
		Money.click(screen, R.id.bt_recharge_submit);
		assertTrue(AppHost.waitFor(() -> StubServer.lastRechargeOrder(phone) != null, 10_000));
		// Gives the screen a short time after the order to close if it were going to. It must stay
		// open while the payment is unpaid.
		AppHost.waitFor(() -> false, 300);
		assertFalse(screen.isFinishing());

		SdkManager.setAnswerPaid(true);
		Money.click(screen, R.id.bt_recharge_submit);
		assertTrue(AppHost.waitFor(screen::isFinishing, 10_000));
	}

	/** Without a bank card the screen says so and leads to adding one. */
	@Test
	public void withoutACardItLeadsToAddingOne() throws Exception {
		Money.loggedInUser(false, 0, 0);
		UserRechargeActivity screen = Money.start(UserRechargeActivity.class);
		assertEquals("请先绑定银行卡", Money.waitAlert(null));
		// The positive button of the no-card alert starts the card-adding screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.idle();
		assertEquals(MyBankCardAddActivity.class.getName(), org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
