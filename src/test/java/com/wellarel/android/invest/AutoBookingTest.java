/*
 * Signs in a test user and opens the auto-booking screen. It picks a loan period through the
 * selector that screen starts for a result, saves, then opens the screen again to see that the
 * choice was kept. The result is handed back by hand: the selector's result code and intent are
 * taken from its shadow and delivered to the booking screen with receiveResult, because nothing
 * routes results between the two activities here.
 */
package com.wellarel.android.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.ui.activitynew.AutoSetSelectorActivity;
import com.wellarel.android.ui.activitynew.AutoYuYue2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Auto-booking: a loan period picked in the selector, the setting saved and shown again. */
@RunWith(AppTestRunner.class)
public class AutoBookingTest {

	@Test
	public void pickedPeriodIsSavedAndShownAgain() throws Exception {
		InvestUser.signedIn();
		Intent intent = new Intent(AppHost.app(), AutoYuYue2Activity.class);
		AutoYuYue2Activity booking = AppHost.start(intent);
		// The screen is used only once its "余额全投" text shows, waiting up to 8000 ms.
		assertTrue(AppHost.waitFor(() -> InvestUser.shows(booking, "余额全投"), 8000));
		booking.findViewById(R.id.siLoanPeriod).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(booking).getNextStartedActivityForResult();
		AutoSetSelectorActivity selector = AppHost.start(asked.intent);
		((ListView) selector.findViewById(R.id.lv_myAction_list)).performItemClick(null, 1, 0);
		// Back ends the selector; its result code and intent are then read from its shadow.
		selector.onBackPressed();
		shadowOf(booking).receiveResult(asked.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
		assertTrue(InvestUser.texts(booking.getWindow().getDecorView()), InvestUser.shows(booking, "3个月"));
		booking.findViewById(R.id.autoCommit).performClick();
		// Committing saves the setting and finishes the screen, followed by the save-success
		// toast.
		assertTrue(AppHost.waitFor(booking::isFinishing, 8000));
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

		// The same intent is started again, and the saved period must show in the new instance.
		AutoYuYue2Activity again = AppHost.start(intent);
		assertTrue(AppHost.waitFor(() -> InvestUser.shows(again, "3个月"), 8000));
	}
}
