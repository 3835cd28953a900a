/*
 * Exercises the pay password for a real-named user with a bound card, created by Person.loginWith.
 * One test changes the password on the change screen, passing first the screen's own checks and
 * then the server's ID check. The other follows the forgotten-password link, has the server check
 * the card and ID, and then sets a new password. Each refusal is read from a toast or a tip view
 * before the right value is typed over the wrong one.
 */
package com.wellarel.android.person;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.ui.activitynew.PersonChangePayPwd;
import com.wellarel.android.ui.activitynew.PersonFindPayPasswordActivity;
import com.wellarel.android.ui.activitynew.PersonPayPwdChange;
import com.wellarel.android.ui.activitynew.PersonSettingActivity;
import com.wellarel.android.ui.activitynew.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The pay password (settings → manage → 交易密码): change it, or find it by bank card and ID and set a new one. */
@RunWith(AppTestRunner.class)
public class PayPasswordTest {

	private static PersonChangePayPwd changeScreen() throws Exception {
		SettingActivity settings = Person.settings();
		Person.click(settings, R.id.layout_manage);
		PersonSettingActivity manage = Person.open(PersonSettingActivity.class);
		// The view with id tv_login_psd_group is the row that opens the pay-password change
		// screen.
		Person.click(manage, R.id.tv_login_psd_group);
		PersonChangePayPwd change = Person.open(PersonChangePayPwd.class);
		// a real-named user is asked for the ID number too
		AppHost.waitFor(() -> change.findViewById(R.id.person_changepwd_idcard_layout).getVisibility() == View.VISIBLE, Person.WAIT);
		return change;
	}

	/** A mismatched or wrong ID is refused on the screen; the right entry changes the password. */
	@Test
	public void changePayPassword() throws Exception {
		// Creates a user with a bound card, no rate cards and a zero balance; loginWith users have
		// a real name, so the change screen asks for their ID.
		String phone = Person.loginWith(true, 0, 0);
		PersonChangePayPwd change = changeScreen();
		Person.type(change, R.id.person_changepwd_old_pwd, Person.PAY_PASSWORD);
		Person.type(change, R.id.person_changepwd_new_pwd, "newpay135");
		Person.type(change, R.id.person_changepwd_confirm_new_pwd, "newpay246");
		// The submit button has the id user_info_card_rel; a confirmation that differs from the
		// new password is refused.
		Person.click(change, R.id.user_info_card_rel);
		assertTrue(Person.toasted("两次新密码输入不一致"));
		Person.type(change, R.id.person_changepwd_confirm_new_pwd, "newpay135");
		// The ID is well formed but not this user's, so the refusal toast names the ID.
		Person.type(change, R.id.person_changepwd_edt_idcard, "110101199001011234");
		Person.click(change, R.id.user_info_card_rel);
		assertTrue(Person.toasted("身份证"));
		// The ID computed for this phone is the one a loginWith user has, so the change goes
		// through and the screen finishes.
		Person.type(change, R.id.person_changepwd_edt_idcard, Person.idCard(phone));
		Person.click(change, R.id.user_info_card_rel);
		assertTrue(Person.toasted("交易密码修改成功"));
		assertTrue(change.isFinishing());
	}

	/** The bound card shown, card and ID checked by the server, then a new password set. */
	@Test
	public void findAndSetPayPassword() throws Exception {
		String phone = Person.loginWith(true, 0, 0);
		PersonChangePayPwd change = changeScreen();
		Person.click(change, R.id.withdraw_forget_paypwd);
		PersonFindPayPasswordActivity find = Person.open(PersonFindPayPasswordActivity.class);
		// The bound card is shown masked to its last four digits, which are the phone's last four.
		assertTrue(AppHost.waitFor(() -> ("工商银行(**** " + phone.substring(7) + ")").contentEquals(Person.text(find, R.id.withdraw_bank_name)), Person.WAIT));
		Person.type(find, R.id.person_find_pwd_edt_idcard, Person.idCard(phone));
		// This card number has the same length but is not the user's; the server's refusal shows
		// in the tip view, not in a toast.
		Person.type(find, R.id.person_find_pwd_edt_bank, "6222020000" + "00000000000");
		Person.click(find, R.id.user_info_card_rel);
		assertTrue(AppHost.waitFor(() -> "银行卡号或身份证号不正确".contentEquals(Person.text(find, R.id.person_find_pwd_tip)), Person.WAIT));
		// The user's card number is 6222020000 followed by the phone.
		Person.type(find, R.id.person_find_pwd_edt_bank, "6222020000" + phone);
		Person.click(find, R.id.user_info_card_rel);
		PersonPayPwdChange set = Person.open(PersonPayPwdChange.class);
		Person.type(set, R.id.jiaoyizhifu_newpassword, "123456");
		Person.type(set, R.id.jiaoyizhifu_anewword, "123456");
		Person.click(set, R.id.jiaoyizhifu_zhong);
		// Digits alone are refused, because the new password must mix letters and digits.
		assertTrue(Person.toasted("密码须包含字母和数字"));
		Person.type(set, R.id.jiaoyizhifu_newpassword, "newpay135");
		Person.type(set, R.id.jiaoyizhifu_anewword, "newpay135");
		Person.click(set, R.id.jiaoyizhifu_zhong);
		assertTrue(Person.toasted("交易密码设置成功"));
	}
}
