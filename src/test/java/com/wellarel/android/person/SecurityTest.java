/*
 * Covers the security overview and its bindings for real name, phone and email, plus the phone
 * SMS-code screen opened on its own. overview() reaches the overview through settings and the
 * manage screen and waits for its statuses to load. Each test then opens one binding and feeds it
 * wrong input first. Codes, captchas and email tokens come from the stub server's records rather
 * than from a phone or inbox. Most tests end by reopening a screen by intent to check what it now
 * shows.
 */
package com.wellarel.android.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.ui.activitynew.PersonSettingActivity;
import com.wellarel.android.ui.activitynew.SettingActivity;
import com.wellarel.android.ui.activitynew.UserEmailBindActivity;
import com.wellarel.android.ui.activitynew.UserEmailBindingActivity;
import com.wellarel.android.ui.activitynew.UserInfoActivity;
import com.wellarel.android.ui.activitynew.UserMobileBindActivity;
import com.wellarel.android.ui.activitynew.UserMobileBindAuthCodeActivity;
import com.wellarel.android.ui.activitynew.UserMobileBindingActivity;
import com.wellarel.android.ui.activitynew.UserNameBindActivity;
import com.wellarel.android.ui.activitynew.UserNameBindingActivity;
import com.wellarel.android.utils.SessionStore;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.StubServer;

/** The security overview (settings → manage → user info) and the bindings it opens. */
@RunWith(AppTestRunner.class)
public class SecurityTest {

	private static UserInfoActivity overview() throws Exception {
		SettingActivity settings = Person.settings();
		Person.click(settings, R.id.layout_manage);
		PersonSettingActivity manage = Person.open(PersonSettingActivity.class);
		// The view with id set_gesture_pass is the entry that opens the user-info overview.
		Person.click(manage, R.id.set_gesture_pass);
		UserInfoActivity info = Person.open(UserInfoActivity.class);
		// The phone item is verified for every registered user, so its status shows the overview
		// has loaded before the other items are read.
		AppHost.waitFor(() -> "已验证".contentEquals(Person.text(info, R.id.item2_status)), Person.WAIT);
		return info;
	}

	/** The overview, the real-name check with its captcha, then the name and ID shown. */
	@Test
	public void realNameVerification() throws Exception {
		String phone = Person.login();
		UserInfoActivity info = overview();
		// A plain registered user starts with no real name and with item 4 unbound.
		assertEquals("未验证", Person.text(info, R.id.item1_status).toString());
		assertEquals("未绑定", Person.text(info, R.id.item4_status).toString());
		Person.click(info, R.id.ll1);
		UserNameBindingActivity binding = Person.open(UserNameBindingActivity.class);
		Person.type(binding, R.id.editTextPhone, "张三");
		// Five digits are too short for an ID, so the screen refuses them with the name-and-ID
		// message.
		Person.type(binding, R.id.inputIdCard, "12345");
		Person.click(binding, R.id.buttonSubmit);
		assertTrue(Person.toasted("请输入正确的用户名和身份证号"));
		// an uppercase check character passes too: the captcha is asked for next
		Person.type(binding, R.id.inputIdCard, "1101011990" + phone.substring(4) + "X");
		Person.click(binding, R.id.buttonSubmit);
		assertTrue(Person.toasted("图片验证码不能为空"));
		// The lowercase check character is the form that is submitted and later shown masked.
		String id = "1101011990" + phone.substring(4) + "x";
		Person.type(binding, R.id.inputIdCard, id);
		// The stub server keys captchas by session token, which is read from the app's session
		// store.
		String token = SessionStore.getSessionToken();
		ImageView captcha = binding.findViewById(R.id.imageViewCode);
		// The placeholder image is replaced once the captcha arrives; until then the stub holds no
		// captcha for the token.
		assertTrue(AppHost.waitFor(() -> shadowOf(captcha.getDrawable()).getCreatedFromResId() != R.drawable.captcha_placeholder, Person.WAIT));
		Person.type(binding, R.id.inputImageCode, StubServer.lastCaptcha(token));
		Person.click(binding, R.id.buttonSubmit);
		// Two dialogs follow in turn, confirming the details and then announcing success; the
		// screen finishes once the second is confirmed.
		Person.dialog(R.id.dialog_message, "请确认本人信息");
		Person.confirm();
		Person.dialog(R.id.dialog_message, "认证成功");
		Person.confirm();
		assertTrue(binding.isFinishing());

		// Started again by intent so the statuses are fetched anew.
		UserInfoActivity again = AppHost.start(new Intent(AppHost.app(), UserInfoActivity.class));
		assertTrue(AppHost.waitFor(() -> "已验证".contentEquals(Person.text(again, R.id.item1_status)), Person.WAIT));
		Person.click(again, R.id.ll1);
		UserNameBindActivity view = Person.open(UserNameBindActivity.class);
		assertTrue(AppHost.waitFor(() -> "张**".contentEquals(Person.text(view, R.id.textViewRealName)), Person.WAIT));
		// The 18-character ID shows its first four and last four characters with ten stars between
		// them.
		assertEquals("1101**********" + id.substring(14), Person.text(view, R.id.textViewIdCard).toString());
	}

	/** The masked phone, the old number's SMS code, then a new number bound with its code. */
	@Test
	public void changeBoundPhone() throws Exception {
		String phone = Person.login();
		UserInfoActivity info = overview();
		Person.click(info, R.id.ll2);
		UserMobileBindActivity bound = Person.open(UserMobileBindActivity.class);
		// Keeps the first three and last four digits around four stars, so 13900000001 shows as
		// 139****0001.
		String masked = phone.substring(0, 3) + "****" + phone.substring(7);
		assertTrue(AppHost.waitFor(() -> masked.contentEquals(Person.text(bound, R.id.hintText)), Person.WAIT));
		Person.click(bound, R.id.btn_user_mphone);
		// The SMS dialog sends a code to the old number on btn_sms, and the code the stub records
		// then goes into the dialog's input.
		Dialog sms = Person.dialog(R.id.txt_message, "验证码");
		sms.findViewById(R.id.btn_sms).performClick();
		assertTrue(AppHost.waitFor(() -> StubServer.lastSmsCode(phone) != null, Person.WAIT));
		((EditText) sms.findViewById(R.id.edt_input)).setText(StubServer.lastSmsCode(phone));
		sms.findViewById(R.id.btn_pos).performClick();
		UserMobileBindingActivity binding = Person.open(UserMobileBindingActivity.class);
		// Seven digits are refused as a phone number.
		Person.type(binding, R.id.editTextPhone, "1381234");
		Person.click(binding, R.id.textViewButtonSend);
		assertTrue(Person.toasted("请输入正确的手机号"));
		String newPhone = Person.newPhone();
		Person.type(binding, R.id.editTextPhone, newPhone);
		Person.click(binding, R.id.textViewButtonSend);
		// A confirmation dialog names the new number before its code is sent.
		Person.dialog(R.id.dialog_message, newPhone);
		Person.confirm();
		assertTrue(AppHost.waitFor(() -> StubServer.lastSmsCode(newPhone) != null, Person.WAIT));
		Person.type(binding, R.id.editTextAuthCode, StubServer.lastSmsCode(newPhone));
		Person.click(binding, R.id.buttonSubmit);
		assertTrue(Person.toasted("手机修改成功"));
		UserMobileBindActivity now = AppHost.start(new Intent(AppHost.app(), UserMobileBindActivity.class));
		String masked2 = newPhone.substring(0, 3) + "****" + newPhone.substring(7);
		assertTrue(AppHost.waitFor(() -> masked2.contentEquals(Person.text(now, R.id.hintText)), Person.WAIT));
	}

	/** The SMS-code screen for a number (opened by intent: its caller now binds directly). */
	@Test
	public void confirmPhoneBySmsCode() throws Exception {
		Person.login();
		String newPhone = Person.newPhone();
		// The binding screen's static mode is set to 0 before the SMS screen starts, since this
		// flow runs under that mode.
		UserMobileBindActivity.mobileBindMode = 0;
		UserMobileBindAuthCodeActivity code = AppHost.start(new Intent(AppHost.app(), UserMobileBindAuthCodeActivity.class)
				.putExtra("mobile", newPhone));
		Person.click(code, R.id.textViewButtonSend);
		assertTrue(AppHost.waitFor(() -> StubServer.lastSmsCode(newPhone) != null, Person.WAIT));
		// This text is shown only after the send, so it is polled.
		assertTrue(AppHost.waitFor(() -> "验证码发送至您手机".contentEquals(Person.text(code, R.id.textViewPhone)), Person.WAIT));
		Person.type(code, R.id.editTextPhone, StubServer.lastSmsCode(newPhone));
		Person.click(code, R.id.buttonSubmit);
		assertTrue(Person.toasted("修改成功"));
		assertTrue(code.isFinishing());
	}

	/** An empty address is refused; a typed one gets the mail; once its link is followed the address shows. */
	@Test
	public void bindEmail() throws Exception {
		String phone = Person.login();
		UserInfoActivity info = overview();
		Person.click(info, R.id.ll3);
		UserEmailBindingActivity email = Person.open(UserEmailBindingActivity.class);
		Person.click(email, R.id.btn_send_code);
		// The send button with an empty field brings up a dialog asking for a valid address, and
		// confirming closes it.
		Person.dialog(R.id.dialog_message, "请输入正确的邮箱");
		Person.confirm();
		Person.type(email, R.id.text_email, phone + "@mail.example");
		Person.click(email, R.id.btn_send_code);
		Person.dialog(R.id.dialog_message, "一封邮件已发送至" + phone + "@mail.example");
		Person.get("/service/v2/user/verifyemail?token=" + StubServer.lastEmailToken(phone + "@mail.example")); // the user follows the mail's link
		// Started afresh after the link is followed, so the overview fetches the email's verified
		// status.
		UserInfoActivity again = AppHost.start(new Intent(AppHost.app(), UserInfoActivity.class));
		assertTrue(AppHost.waitFor(() -> "已验证".contentEquals(Person.text(again, R.id.item3_status)), Person.WAIT));
		Person.click(again, R.id.ll3);
		UserEmailBindActivity bound = Person.open(UserEmailBindActivity.class);
		assertTrue(AppHost.waitFor(() -> (phone + "@mail.example").contentEquals(Person.text(bound, R.id.hintText)), Person.WAIT));
	}
}
