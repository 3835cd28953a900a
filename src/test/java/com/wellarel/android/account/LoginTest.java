/*
 * Covers password login, a refused password and logout, each through real screens started by
 * AppHost. Results are checked through SessionStore, the user centre cached on RJSApplication and
 * the next activity started. Account supplies fresh users and typing helpers. Logins reach the
 * server asynchronously, so each step waits up to 10000 ms before asserting.
 */
package com.wellarel.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.activity.LoginActivity;
import com.wellarel.android.ui.activitynew.MainActivity;
import com.wellarel.android.ui.activitynew.SettingActivity;
import com.wellarel.android.utils.SessionStore;

import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class LoginTest {

	@Before
	public void setUp() throws Exception {
		Account.host();
	}

	/** The personal tab asks a logged-out user to log in; a good login stores the session and goes back. */
	@Test
	public void passwordLoginFromPersonalTab() throws Exception {
		String phone = Account.newUser();
		AppHost.launchLauncher();
		// The launcher leads to the main screen, whose fourth tab (index 3) is the personal tab.
		Activity main = AppHost.next();
		RadioGroup tabs = main.findViewById(R.id.radio_group);
		((RadioButton) tabs.getChildAt(3)).performClick();
		Activity login = AppHost.next();
		assertTrue(login instanceof LoginActivity);
		Account.type(login, R.id.act_login_username_editText, phone);
		Account.type(login, R.id.act_login_pwd_editText, Account.PASSWORD);
		login.findViewById(R.id.act_login_login_btn).performClick();
		// Login finishes itself once the server accepts; the main screen underneath stays open.
		assertTrue(AppHost.waitFor(login::isFinishing, 10000));
		assertTrue(SessionStore.isLoggedIn());
		assertFalse(main.isFinishing());
		((RadioButton) tabs.getChildAt(3)).performClick(); // now the personal tab opens its page
		// With a session, the same tab switches the pager to page 3 instead of starting login.
		assertEquals(3, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
		assertTrue(AppHost.waitFor(() -> RJSApplication.instance.getUserCenter() != null, 10000));
		// The condition is never true, so this is a fixed 1000 ms wait whose result is ignored.
		AppHost.waitFor(() -> false, 1000); // the page's other requests answered before the next test
	}

	/** A wrong password shows the server's message in the error row and clears the password. */
	@Test
	public void wrongPasswordShowsServerMessage() throws Exception {
		String phone = Account.newUser();
		LoginActivity login = AppHost.start(new Intent(AppHost.app(), LoginActivity.class));
		login.findViewById(R.id.act_login_login_btn).performClick();
		// With both fields empty, the no-username notice appears at once, before any request.
		assertEquals(login.getString(R.string.notice_no_username), Account.text(login, R.id.act_login_error_textView));
		Account.type(login, R.id.act_login_username_editText, phone);
		Account.type(login, R.id.act_login_pwd_editText, "wrong999");
		login.findViewById(R.id.act_login_login_btn).performClick();
		assertTrue(AppHost.waitFor(() -> Account.text(login, R.id.act_login_error_textView).equals("用户名或密码错误"), 10000));
		assertEquals(View.VISIBLE, login.findViewById(R.id.act_login_error_layout).getVisibility());
		// The password field is emptied after the refusal, and login stays open for another try.
		assertEquals("", Account.text(login, R.id.act_login_pwd_editText));
		assertFalse(login.isFinishing());
		assertFalse(SessionStore.isLoggedIn());
	}

	/** Logout from the settings screen ends the app session, the QQ session and the cached user centre. */
	@Test
	public void logoutFromSettings() throws Exception {
		LoginActivity login = AppHost.start(new Intent(AppHost.app(), LoginActivity.class));
		// The QQ button logs in without a phone, giving a session that also holds a QQ session for
		// logout to end.
		login.findViewById(R.id.act_login_other_qq).performClick();
		assertTrue(AppHost.waitFor(login::isFinishing, 10000));
		Account.personTab();
		AppHost.waitFor(() -> false, 1000); // the tab's other requests answered before logging out
		Activity settings = AppHost.start(new Intent(AppHost.app(), SettingActivity.class));
		settings.findViewById(R.id.btn_login_out).performClick();
		AppHost.idle();
		// Logout is checked three ways: the app session, the QQ session and the cached user
		// centre.
		assertFalse(SessionStore.isLoggedIn());
		assertFalse(Tencent.createInstance("YOUR_QQ_APP_ID", AppHost.app()).isSessionValid());
		assertNull(RJSApplication.instance.getUserCenter());
		assertTrue(settings.isFinishing());
		// The main screen the logout started is brought up, and its personal tab now asks for
		// login again.
		Activity back = AppHost.start(Account.started(MainActivity.class));
		((RadioButton) ((RadioGroup) back.findViewById(R.id.radio_group)).getChildAt(3)).performClick();
		assertTrue(AppHost.next() instanceof LoginActivity);
	}
}
