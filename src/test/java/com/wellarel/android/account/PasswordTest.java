/*
 * Runs the password flows: recovery from the login screen, its input checks, and a change from
 * settings. StubServer records each user's identity and the last SMS code it sent. The test can
 * therefore set up a real-named user and compare the code the screen fills in. Each success is
 * proved by Account.login with the new password.
 */
package com.wellarel.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.ui.activity.FindActivity;
import com.wellarel.android.ui.activity.LoginActivity;
import com.wellarel.android.ui.activity.PasswordManageActivity;
import com.wellarel.android.ui.activitynew.PersonSettingActivity;
import com.wellarel.android.ui.base.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(AppTestRunner.class)
public class PasswordTest {
	/**
	 * The ID-card number registered with StubServer and then typed as the user's proof of
	 * identity.
	 */
	private static final String ID_CARD = "11010519491231002X";

	@Before
	public void setUp() throws Exception {
		Account.host();
	}

	/** Forgot password from the login screen: SMS code (filled in), identity, new password. */
	@Test
	public void findPasswordFromLogin() throws Exception {
		String phone = Account.newUser();
		// Registers a name and ID-card number for the phone so the identity check can pass.
		StubServer.setIdentity(phone, "张三", ID_CARD);
		LoginActivity login = AppHost.start(new Intent(AppHost.app(), LoginActivity.class));
		login.findViewById(R.id.tv_forget_pwd).performClick();
		Activity find = AppHost.next();
		assertTrue(find instanceof FindActivity);
		Account.type(find, R.id.et_phone, phone);
		find.findViewById(R.id.btn_get_code).performClick();
		// The SMS code arrives in the et_old field, filled in by the screen, and must equal what
		// StubServer last sent to this phone.
		assertTrue(AppHost.waitFor(() -> Account.text(find, R.id.et_old).equals(StubServer.lastSmsCode(phone)), 10000));
		assertEquals(View.VISIBLE, find.findViewById(R.id.ll_code_layout).getVisibility());
		// et_code takes the ID-card number, not the SMS code.
		Account.type(find, R.id.et_code, ID_CARD);
		Account.type(find, R.id.et_new, "newpw123");
		Account.type(find, R.id.et_confirm, "newpw123");
		find.findViewById(R.id.btn_change_password).performClick();
		// The latest toast is the failure message, so a timeout reports what the screen said.
		assertTrue(ShadowToast.getTextOfLatestToast(), AppHost.waitFor(find::isFinishing, 10000));
		assertEquals(find.getString(R.string.passwordChangesucc), ShadowToast.getTextOfLatestToast());
		Account.login(phone, "newpw123");
	}

	/** The phone field (not the new password) must be a phone number; the confirmation must match. */
	@Test
	public void findRefusesBadPhoneAndMismatch() throws Exception {
		Activity find = AppHost.start(new Intent(AppHost.app(), FindActivity.class));
		// "12345" fails the phone check before any other field is looked at, so the invalid-phone
		// toast comes first even though the rest is valid.
		Account.type(find, R.id.et_phone, "12345");
		Account.type(find, R.id.et_old, "123456");
		Account.type(find, R.id.et_new, "newpw123");
		Account.type(find, R.id.et_confirm, "newpw123");
		find.findViewById(R.id.btn_change_password).performClick();
		assertEquals(find.getString(R.string.invaildPhone), ShadowToast.getTextOfLatestToast());
		Account.type(find, R.id.et_phone, Account.newPhone());
		// newpw124 differs from newpw123 only in its last character, so the confirmation check
		// fails.
		Account.type(find, R.id.et_confirm, "newpw124");
		find.findViewById(R.id.btn_change_password).performClick();
		assertEquals(find.getString(R.string.passwordConfirmError), ShadowToast.getTextOfLatestToast());
	}

	/** Change the login password from the settings screen; a real-named user also gives the ID-card number. */
	@Test
	public void changePasswordFromSettings() throws Exception {
		String phone = Account.newUser();
		StubServer.setIdentity(phone, "李四", ID_CARD);
		Account.login(phone, Account.PASSWORD);
		Account.personTab();
		Activity settings = AppHost.start(new Intent(AppHost.app(), PersonSettingActivity.class));
		// The settings screen needs the fetched user with this phone before its password entry is
		// used.
		assertTrue(AppHost.waitFor(() -> BaseActivity.user != null && phone.equals(BaseActivity.user.userphone), 10000));
		settings.findViewById(R.id.set_normal_pass_word).performClick();
		Activity manage = AppHost.start(Account.started(PasswordManageActivity.class));
		// The verification row appears once the screen learns the user is real-named; it then
		// takes the ID-card number.
		assertTrue(AppHost.waitFor(() -> manage.findViewById(R.id.act_pwd_manage_verify_layout).getVisibility() == View.VISIBLE, 10000));
		Account.type(manage, R.id.act_pwd_manage_verify_editText, ID_CARD);
		Account.type(manage, R.id.act_pwd_manage_now_editText, Account.PASSWORD);
		Account.type(manage, R.id.act_pwd_manage_new_pwd_editText, "changed99");
		Account.type(manage, R.id.act_pwd_manage_confirm_pwd_editText, "changed99");
		manage.findViewById(R.id.act_pwd_manage_commit_btn).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast(), AppHost.waitFor(manage::isFinishing, 10000));
		assertEquals(manage.getString(R.string.pwd_manage_total_success), ShadowToast.getTextOfLatestToast());
		Account.login(phone, "changed99");
	}
}
