/*
 * Drives sign-up through the two-step flow, which is phone and agreement first, then SMS code and
 * password. It also covers the flow's input checks and the older single-screen form. StubServer
 * keeps the last code sent to each phone so the test can type it in. Success shows as a toast, a
 * session in SessionStore, and a later Account.login with the same password.
 */
package com.wellarel.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.ui.activity.LoginActivity;
import com.wellarel.android.ui.activitynew.MainActivity;
import com.wellarel.android.ui.activitynew.RegisterActivity;
import com.wellarel.android.ui.activitynew.RegisterSendCodeActivity;
import com.wellarel.android.utils.SessionStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(AppTestRunner.class)
public class SignUpTest {

	@Before
	public void setUp() throws Exception {
		Account.host();
	}

	/** Phone and agreement, the SMS code with its countdown, a password: the account is made and signed in. */
	@Test
	public void signUpInTwoSteps() throws Exception {
		String phone = Account.newPhone();
		LoginActivity login = AppHost.start(new Intent(AppHost.app(), LoginActivity.class));
		login.findViewById(R.id.act_login_register_tv).performClick();
		Activity step1 = AppHost.next();
		assertTrue(step1 instanceof RegisterSendCodeActivity);
		Account.type(step1, R.id.tel_text_box, phone);
		((CheckBox) step1.findViewById(R.id.register_checkbox)).setChecked(true);
		step1.findViewById(R.id.btn_next).performClick();
		// Next shows a dialog repeating the phone for confirmation; its positive button asks for
		// the code.
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals(phone, ((TextView) confirm.findViewById(R.id.alertdialog_subtitle)).getText().toString());
		confirm.findViewById(R.id.alertdialog_positive_button).performClick();
		assertTrue(AppHost.waitFor(() -> StubServer.lastSmsCode(phone) != null, 10000));
		// The condition is never true, so this is a fixed 300 ms wait before step two is brought
		// up from the intent Account.started returns.
		AppHost.waitFor(() -> false, 300);
		Activity step2 = AppHost.start(Account.started(RegisterActivity.class));
		TextView getCode = step2.findViewById(R.id.reg_get_code);
		// The get-code label turns into a countdown, and the button stays disabled while it runs.
		assertTrue(AppHost.waitFor(() -> getCode.getText().toString().startsWith("重新获取("), 3000));
		assertFalse(getCode.isEnabled());
		// log_yonghu_zhanghao holds the password and jiaoyizhifu_yanzheng holds the SMS code.
		Account.type(step2, R.id.log_yonghu_zhanghao, Account.PASSWORD);
		Account.type(step2, R.id.jiaoyizhifu_yanzheng, StubServer.lastSmsCode(phone));
		step2.findViewById(R.id.reg_up_tv_but).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast(), AppHost.waitFor(step2::isFinishing, 10000));
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertTrue(SessionStore.isLoggedIn());
		// After success the main screen is started; logging in again proves the password was
		// stored.
		assertNotNull(Account.started(MainActivity.class));
		Account.login(phone, Account.PASSWORD);
	}

	/** A bad phone number or an unticked agreement, then a too-short password, are refused. */
	@Test
	public void signUpRefusesBadInput() throws Exception {
		Activity step1 = AppHost.start(new Intent(AppHost.app(), RegisterSendCodeActivity.class));
		// Seven digits fail the phone check before the agreement is looked at.
		Account.type(step1, R.id.tel_text_box, "1380000");
		step1.findViewById(R.id.btn_next).performClick();
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		Account.type(step1, R.id.tel_text_box, Account.newPhone());
		// A valid phone with the agreement unticked is refused next.
		step1.findViewById(R.id.btn_next).performClick();
		assertEquals("请阅读并同意《汇信达在线服务协议》", ShadowToast.getTextOfLatestToast());
		// Step two is opened directly with a phone extra, skipping the SMS request.
		Activity step2 = AppHost.start(new Intent(AppHost.app(), RegisterActivity.class).putExtra("phone", Account.newPhone()));
		// "ab1" is too short and is refused with tips_pwd1, so the screen stays open.
		Account.type(step2, R.id.log_yonghu_zhanghao, "ab1");
		Account.type(step2, R.id.jiaoyizhifu_yanzheng, "123456");
		step2.findViewById(R.id.reg_up_tv_but).performClick();
		assertEquals(step2.getString(R.string.tips_pwd1), ShadowToast.getTextOfLatestToast());
		assertFalse(step2.isFinishing());
	}

	/** The older sign-up screen (nothing starts it): the code sent is filled in, the account is made and signed in. */
	@Test
	public void olderSignUpScreen() throws Exception {
		String phone = Account.newPhone();
		Activity reg = AppHost.start(new Intent(AppHost.app(), com.wellarel.android.ui.activity.RegisterActivity.class));
		// The user name is "user" plus the phone from its sixth character on, so each fresh phone
		// gives a fresh name.
		Account.type(reg, R.id.register_username_editText, "user" + phone.substring(5));
		Account.type(reg, R.id.register_phone_editText, phone);
		Account.type(reg, R.id.register_pwd_editText, Account.PASSWORD);
		reg.findViewById(R.id.act_register_send_verify_code_textView).performClick();
		// The sent code is filled into the field by the screen and must match StubServer's record.
		assertTrue(AppHost.waitFor(() -> Account.text(reg, R.id.act_register_verify_code_editText).length() > 0, 10000));
		assertEquals(StubServer.lastSmsCode(phone), Account.text(reg, R.id.act_register_verify_code_editText));
		reg.findViewById(R.id.act_register_register_btn).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast(), AppHost.waitFor(reg::isFinishing, 10000));
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertTrue(SessionStore.isLoggedIn());
	}
}
