/*
 * Walks auto-invest rules through the rule list, the edit screen, the contract prompt, the queue
 * screen and the picker screens, all for one signed-in test user. The steps depend on each other
 * in order: the rule saved first is the one toggled, counted in the queue, reopened and deleted,
 * so the final list must be empty. Pickers are started for a result, and their results are
 * delivered back by hand with receiveResult. The dialog helper finds the confirm dialog that two
 * steps show.
 */
package com.wellarel.android.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.ui.activitynew.AutoSetInputActivity;
import com.wellarel.android.ui.activitynew.AutoSetSumActivity;
import com.wellarel.android.ui.activitynew.AutoTouBiaoActivity;
import com.wellarel.android.ui.activitynew.AutoTouziActivity;
import com.wellarel.android.ui.activitynew.PersonContractActivity;
import com.wellarel.android.ui.activitynew.UserListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Auto-invest rules: add (with the amount check), the e-contract asked before turning one on, the queue, delete. */
@RunWith(AppTestRunner.class)
public class AutoInvestTest {

	@Test
	public void ruleIsAddedAskedForContractQueuedAndDeleted() throws Exception {
		InvestUser.signedIn();
		AutoTouziActivity rules = AppHost.start(new Intent(AppHost.app(), AutoTouziActivity.class));
		ListView list = rules.findViewById(R.id.auto_tou_biao_xiang_list_view);
		rules.findViewById(R.id.modify_account_info).performClick();
		AutoTouBiaoActivity edit = InvestUser.opened(AutoTouBiaoActivity.class);
		// Waits up to 8000 ms for the editor to show "不限" before anything is edited.
		assertTrue(AppHost.waitFor(() -> InvestUser.shows(edit, "不限"), 8000));
		assertEquals(View.GONE, edit.findViewById(R.id.btn_delete).getVisibility()); // a new rule has nothing to delete
		((CheckBox) edit.findViewById(R.id.id_auto_adjust)).setChecked(false);
		((EditText) edit.findViewById(R.id.edit_min_invest)).setText("30");
		edit.findViewById(R.id.button_confirm).performClick();
		// 30 is refused on confirm with the minimum-50 toast, and the editor stays open.
		assertEquals("最低投标金额不能小于50", ShadowToast.getTextOfLatestToast());
		((EditText) edit.findViewById(R.id.edit_min_invest)).setText("100");
		edit.findViewById(R.id.button_confirm).performClick();
		// 100 passes the check, and the editor finishes after saving.
		assertTrue(AppHost.waitFor(edit::isFinishing, 8000));
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

		AutoTouziActivity again = AppHost.start(new Intent(AppHost.app(), AutoTouziActivity.class));
		ListView rows = again.findViewById(R.id.auto_tou_biao_xiang_list_view);
		// Exactly one row: the rule just saved.
		assertTrue(AppHost.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1, 8000));
		// The row view is built straight from the adapter and its switch clicked. Turning the rule
		// on first brings up a dialog that asks for contract authorisation.
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.auto_set_item_isopen).performClick();
		assertTrue(AppHost.waitFor(() -> dialog(again) != null, 8000));
		assertTrue(InvestUser.shows(dialog(again).getDialog().getWindow().getDecorView(), "请先授权自动签署合同"));
		// Confirming the dialog opens the contract screen.
		dialog(again).getDialog().findViewById(R.id.btn_pos).performClick();
		InvestUser.opened(PersonContractActivity.class);

		again.findViewById(R.id.btn_review_queue).performClick();
		UserListActivity queue = InvestUser.opened(UserListActivity.class);
		assertTrue(InvestUser.texts(queue.getWindow().getDecorView()), AppHost.waitFor(() -> InvestUser.shows(queue, "未排队"), 8000));
		ListView terms = ((PullToRefreshListView) queue.findViewById(R.id.list_message)).getRefreshableView();
		// 有效队列 counts the rules that are on: the one saved here is still off
		assertEquals("0", ((TextView) terms.getAdapter().getView(1, null, terms).findViewById(R.id.item_tixian_status)).getText().toString());

		// rows is the list on the screen opened earlier; clicking position 0 opens the saved rule
		// for editing.
		rows.performItemClick(null, 0, 0);
		AutoTouBiaoActivity old = InvestUser.opened(AutoTouBiaoActivity.class);
		// The field must start with 100, so the saved value came back; startsWith also accepts
		// forms such as "100.00".
		assertTrue(AppHost.waitFor(() -> ((EditText) old.findViewById(R.id.edit_min_invest)).getText().toString().startsWith("100"), 8000));
		old.findViewById(R.id.btn_delete).performClick();
		// Idling lets the delete confirmation be added before it is looked up.
		AppHost.idle();
		dialog(old).getDialog().findViewById(R.id.btn_pos).performClick();
		assertTrue(AppHost.waitFor(old::isFinishing, 8000));
		AutoTouziActivity last = AppHost.start(new Intent(AppHost.app(), AutoTouziActivity.class));
		ListView none = last.findViewById(R.id.auto_tou_biao_xiang_list_view);
		// A fresh list screen must show no rows once the delete is done.
		assertTrue(AppHost.waitFor(() -> none.getAdapter() != null && none.getAdapter().getCount() == 0, 8000));
	}

	@Test
	public void amountAndRatePickersCheckTheirInput() throws Exception {
		InvestUser.signedIn();
		// The editor is started directly with a "mode" extra of 1, not from the rule list.
		AutoTouBiaoActivity edit = AppHost.start(new Intent(AppHost.app(), AutoTouBiaoActivity.class).putExtra("mode", 1));
		assertTrue(AppHost.waitFor(() -> InvestUser.shows(edit, "不限"), 8000));
		edit.findViewById(R.id.id_tender_type).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(edit).getNextStartedActivityForResult();
		AutoSetSumActivity sum = AppHost.start(asked.intent);
		((RadioButton) sum.findViewById(R.id.id_radio_amount)).setChecked(true);
		((EditText) sum.findViewById(R.id.id_amount_edit)).setText("30");
		// Back submits the amount: a value below 50 is refused with a toast, and the screen stays
		// open.
		sum.onBackPressed();
		assertEquals("投标金额不能小于50", ShadowToast.getTextOfLatestToast());
		((EditText) sum.findViewById(R.id.id_amount_edit)).setText("200000");
		sum.onBackPressed();
		// 200000 is above the 100000 cap, so it is refused too.
		assertEquals("投标金额不能大于10万", ShadowToast.getTextOfLatestToast());
		((EditText) sum.findViewById(R.id.id_amount_edit)).setText("800");
		sum.onBackPressed();
		// 800 lies between 50 and 100000, so the screen finishes with a result.
		assertTrue(sum.isFinishing());
		shadowOf(edit).receiveResult(asked.intent, shadowOf(sum).getResultCode(), shadowOf(sum).getResultIntent());
		assertTrue(InvestUser.texts(edit.getWindow().getDecorView()), InvestUser.shows(edit, "按金额投"));

		edit.findViewById(R.id.id_month_apr).performClick();
		asked = shadowOf(edit).getNextStartedActivityForResult();
		AutoSetInputActivity apr = AppHost.start(asked.intent);
		((RadioButton) apr.findViewById(R.id.rb_auto_range)).setChecked(true);
		((EditText) apr.findViewById(R.id.et_auto_day_input)).setText("9");
		((EditText) apr.findViewById(R.id.et_auto_month_input)).setText("12");
		apr.onBackPressed();
		// A start of 9 is below the lower bound of the allowed 10–16.8, so the range is refused.
		assertEquals("预期年化收益率只能在10-16.8之间", ShadowToast.getTextOfLatestToast());
		((EditText) apr.findViewById(R.id.et_auto_day_input)).setText("13");
		apr.onBackPressed();
		// 13 is within the bounds but above the end value 12, so the order check refuses it.
		assertEquals("开始预期年化收益率不能大于结束预期年化收益率", ShadowToast.getTextOfLatestToast());
		((EditText) apr.findViewById(R.id.et_auto_day_input)).setText("11");
		// 11 to 12 passes both checks, and the result carries 11 back to the editor.
		apr.onBackPressed();
		shadowOf(edit).receiveResult(asked.intent, shadowOf(apr).getResultCode(), shadowOf(apr).getResultIntent());
		assertTrue(InvestUser.texts(edit.getWindow().getDecorView()), InvestUser.shows(edit, "11"));
	}

	private static DialogFragment dialog(FragmentActivity a) {
		// Both the contract prompt and the delete confirmation are found under the tag "dialog";
		// null when none has been added.
		return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog");
	}
}
