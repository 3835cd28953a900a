/*
 * Drives the settings hub through the Person helpers, with a fresh user logged in for each test.
 * Each test opens the hub, clicks rows by view id, and checks what the app shows, toasts or hands
 * back. Anything that depends on a stub-server answer is polled with AppHost.waitFor, bounded by
 * Person.WAIT, rather than asserted at once. So each wait has to come after the click that sends
 * the request.
 */
package com.wellarel.android.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;

import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.activitynew.MainActivity;
import com.wellarel.android.ui.activitynew.PaersonUserNameChangeActivity;
import com.wellarel.android.ui.activitynew.PersonAboutActivity;
import com.wellarel.android.ui.activitynew.PersonSettingActivity;
import com.wellarel.android.ui.activitynew.PersonVipActivity;
import com.wellarel.android.ui.activitynew.SettingActivity;
import com.wellarel.android.utils.SessionStore;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The settings hub reached from the personal tab, and the screens its rows open. */
@RunWith(AppTestRunner.class)
public class SettingsTest {

	/** Shows the user, refuses auto-appoint below VIP3, logs out. */
	@Test
	public void settingsHubShowsUserAndLogsOut() throws Exception {
		String phone = Person.login();
		SettingActivity settings = Person.settings();
		// The hub's name field shows the login phone, so the phone returned by Person.login is the
		// expected text.
		assertEquals(phone, Person.text(settings, R.id.txt_name).toString());
		Person.click(settings, R.id.layout_auto_appoint);
		// A freshly created user is expected to sit below the level this row needs, so clicking it
		// is expected to raise the refusal toast.
		assertTrue(Person.toasted("您还不是VIP3"));
		Person.click(settings, R.id.btn_login_out);
		// Logging out must clear the session store, and Person.open is expected to find the main
		// screen that logout leads to.
		assertFalse(SessionStore.isLoggedIn());
		assertNotNull(Person.open(MainActivity.class));
	}

	/** The one-time rename, confirmed in a dialog, returns the new name to the hub. */
	@Test
	public void renameReturnsNewName() throws Exception {
		String phone = Person.login();
		SettingActivity settings = Person.settings();
		Person.click(settings, R.id.layout_name);
		PaersonUserNameChangeActivity rename = Person.open(PaersonUserNameChangeActivity.class);
		// The new name is built from the phone, "u" plus the phone, so it differs for every user
		// the tests create.
		Person.type(rename, R.id.your_name, "u" + phone);
		Person.click(rename, R.id.titlebarlayout_top_title_Rightbtn);
		// The confirmation dialog has to echo the typed name before it is confirmed; confirming is
		// what sends the rename.
		Person.dialog(R.id.dialog_message, "u" + phone);
		Person.confirm();
		// The screen finishes only after the rename is answered, so the wait must pass before the
		// shadow's result code and result intent mean anything.
		assertTrue(AppHost.waitFor(rename::isFinishing, Person.WAIT));
		assertEquals(Activity.RESULT_OK, shadowOf(rename).getResultCode());
		// The caller reads the new name from the "newname" extra, so that key and the RESULT_OK
		// code are what the hub depends on.
		assertEquals("u" + phone, shadowOf(rename).getResultIntent().getStringExtra("newname"));
	}

	/** The VIP row shows the user's level. */
	@Test
	public void vipShowsLevel() throws Exception {
		Person.login();
		SettingActivity settings = Person.settings();
		Person.click(settings, R.id.layout_vip);
		PersonVipActivity vip = Person.open(PersonVipActivity.class);
		// A freshly created user is expected to read as level "1" in the pass-result field.
		assertEquals("1", Person.text(vip, R.id.txt_pass_result).toString());
	}

	/**
	 * The push switch goes to the server; the gesture-lock switch turned off makes
	 * its settings row refuse; about shows the version and the check's answer.
	 */
	@Test
	public void pushSwitchAndAbout() throws Exception {
		Person.login();
		SettingActivity settings = Person.settings();
		Person.click(settings, R.id.layout_manage);
		PersonSettingActivity manage = Person.open(PersonSettingActivity.class);
		// The user centre held by the application starts with push_set at 1; clicking the row
		// sends the change, and the field is expected to drop to 0 once the server answers.
		assertEquals(1, RJSApplication.instance.getUserCenter().push_set);
		Person.click(manage, R.id.txt_user_push_set);
		assertTrue(AppHost.waitFor(() -> RJSApplication.instance.getUserCenter().push_set == 0, Person.WAIT));
		// The checkbox with id cb_setpush is the gesture-lock switch here; its checked state is
		// set after the screen loads, so it is awaited before being toggled.
		CheckBox gesture = manage.findViewById(R.id.cb_setpush);
		assertTrue(AppHost.waitFor(gesture::isChecked, Person.WAIT));
		// Turning the switch off must come before clicking the manager row, because that row's
		// refusal toast is what proves the switch took effect.
		Person.click(manage, R.id.cb_setpush);
		Person.click(manage, R.id.set_person_manager);
		assertTrue(Person.toasted("您尚未开启手势密码"));
		Person.click(manage, R.id.set_about_version);
		PersonAboutActivity about = Person.open(PersonAboutActivity.class);
		// The version label begins with "Android " followed by the version, so only the prefix is
		// checked.
		assertTrue(Person.text(about, R.id.current_version).toString().startsWith("Android "));
		assertTrue(AppHost.waitFor(() -> "当前为最新版本".contentEquals(Person.text(about, R.id.copyright)), Person.WAIT));
	}
}
