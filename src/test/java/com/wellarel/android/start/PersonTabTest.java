/*
 * Checks the personal tab's gate: logged out, it requests the login screen and the pager stays
 * put; logged in, it switches pages and shows the balance fetched from the server.
 */
package com.wellarel.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.ui.activity.LoginActivity;
import com.wellarel.android.ui.activitynew.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class PersonTabTest {

	/** Logged out the personal tab opens the login screen; logged in it shows the user centre from the server. */
	@Test
	public void personTabAsksLoginThenShowsUserCentre() throws Exception {
		Start.device();
		MainActivity main = Start.main();
		ViewPager pager = main.findViewById(R.id.view_pager);
		main.findViewById(R.id.tab_person).performClick();
		assertTrue(Start.is(Start.nextIntent(0), LoginActivity.class));
		// The pager stays on page 0, the home page, when the personal tab redirects to login.
		assertEquals(0, pager.getCurrentItem());

		// The balance 1234.5 is expected to appear with two decimals, as "1234.50".
		Start.login(1234.5);
		// Going to home and back makes the personal tab act again now that a session exists.
		main.findViewById(R.id.tab_home).performClick();
		main.findViewById(R.id.tab_person).performClick();
		TextView money = main.findViewById(R.id.txt_available_money);
		assertTrue(AppHost.waitFor(() -> money.getText().toString().equals("1234.50"), 10_000));
		// The personal tab is page 3 of the main pager.
		assertEquals(3, pager.getCurrentItem());
	}
}
