/*
 * Tests the one-key invest settings screen from start to finish: the default choice, the minimum
 * amount, saving, and a second launch with the same intent showing the saved values. The rules
 * screen is then opened from the title bar's right button.
 */
package com.wellarel.android.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.ui.activitynew.QuickInvertLawActivity;
import com.wellarel.android.ui.activitynew.UserQueklyInvertActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The one-key invest setting: its checks, saving it, and its rules text. */
@RunWith(AppTestRunner.class)
public class QuickInvestTest {

	@Test
	public void settingIsCheckedSavedAndShownAgain() throws Exception {
		InvestUser.signedIn();
		Intent intent = new Intent(AppHost.app(), UserQueklyInvertActivity.class);
		UserQueklyInvertActivity setting = AppHost.start(intent);
		RadioButton balance = setting.findViewById(R.id.btnRecharge);
		// The balance option becoming checked is the sign that the current settings have loaded.
		assertTrue(AppHost.waitFor(balance::isChecked, 8000));
		((RadioButton) setting.findViewById(R.id.etQuickInvert)).setChecked(true);
		((EditText) setting.findViewById(R.id.etInvert)).setText("30");
		setting.findViewById(R.id.btn_save).performClick();
		// 30 is under the 50 minimum, so the save is refused on the screen.
		assertEquals("投标金额不能小于50元", ShadowToast.getTextOfLatestToast());
		((EditText) setting.findViewById(R.id.etInvert)).setText("120");
		setting.findViewById(R.id.btn_save).performClick();
		assertTrue(AppHost.waitFor(setting::isFinishing, 8000));
		assertEquals("您的一键投标设置已更改", ShadowToast.getTextOfLatestToast());

		// Reusing the intent starts a new activity, which must read back the chosen option and the
		// saved amount 120.
		UserQueklyInvertActivity again = AppHost.start(intent);
		assertTrue(AppHost.waitFor(((RadioButton) again.findViewById(R.id.etQuickInvert))::isChecked, 8000));
		assertEquals("120", ((EditText) again.findViewById(R.id.etInvert)).getText().toString());
		again.findViewById(R.id.titlebarlayout_top_title_Rightbtn).performClick();
		assertTrue(InvestUser.shows(InvestUser.opened(QuickInvertLawActivity.class), "快速投资规则"));
	}
}
