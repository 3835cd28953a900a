/*
 * Shared steps for the account tests. host brings up StubServer and a logged-out QQ state, newUser
 * registers a fresh phone number with PASSWORD on StubServer, and login and personTab drive the
 * real screens. Each waits up to 10 s for its end state and throws AssertionError when that state
 * is not reached. started drains the shadow application's queue of started intents.
 */
package com.wellarel.android.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wellarel.android.AppHost;
import com.wellarel.android.R;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.activity.LoginActivity;
import com.wellarel.android.ui.activitynew.MainActivity;

import com.tencent.tauth.Tencent;

import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.Shadows;

import stubserver.StubServer;

/** The account tests' users and the few steps they share. */
final class Account {
	static final String PASSWORD = "abc12345";
	/**
	 * Seeded from the clock so separate runs against the same StubServer are unlikely to reuse
	 * numbers. The atomic counter keeps numbers distinct across threads.
	 */
	private static final AtomicLong NEXT = new AtomicLong(System.nanoTime() % 100_000_000L);

	private Account() {
	}

	/** The server up, the app's permissions granted and, as on a fresh device, no QQ session. */
	static void host() throws Exception {
		AppHost.startServer();
		AppHost.grantPermissions();
		// Logs out any QQ session a previous test left in the SDK.
		Tencent.createInstance("YOUR_QQ_APP_ID", AppHost.app()).logout(AppHost.app());
	}

	/** A phone number no test has used yet. */
	static String newPhone() {
		// Example: a counter value of 12345 gives "13800012345", 11 digits, which matches the
		// app's phone check. The modulo wraps after 100,000,000 numbers.
		return "138" + String.format("%08d", NEXT.incrementAndGet() % 100_000_000L);
	}

	/** A new user registered on the server; returns the phone number. */
	static String newUser() {
		String phone = newPhone();
		StubServer.addUser(phone, PASSWORD);
		return phone;
	}

	/** Logs the user in through the app's login screen. */
	static void login(String phone, String password) throws Exception {
		LoginActivity login = AppHost.start(new Intent(AppHost.app(), LoginActivity.class));
		type(login, R.id.act_login_username_editText, phone);
		type(login, R.id.act_login_pwd_editText, password);
		login.findViewById(R.id.act_login_login_btn).performClick();
		// A finishing login screen is taken as success; after 10 s without it, the test fails.
		if (!AppHost.waitFor(login::isFinishing, 10000)) throw new AssertionError("login failed");
	}

	/** The main screen with the personal tab open, once it has loaded the user centre. */
	static Activity personTab() throws Exception {
		Activity main = AppHost.start(new Intent(AppHost.app(), MainActivity.class));
		RadioGroup tabs = main.findViewById(R.id.radio_group);
		((RadioButton) tabs.getChildAt(3)).performClick();
		// Waits for both the loaded user centre and a non-empty asset total on screen.
		if (!AppHost.waitFor(() -> RJSApplication.instance.getUserCenter() != null
				&& text(main, R.id.txt_all_assets).length() > 0, 10000)) throw new AssertionError("no user centre");
		return main;
	}

	static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The last intent the app started for this screen, dropping every start asked for until now; null if none. */
	static Intent started(Class<? extends Activity> screen) {
		Intent intent = null;
		// Drains the whole queue, keeping the last intent aimed at the given screen, so later
		// calls see only newer starts.
		for (Intent i; (i = Shadows.shadowOf(AppHost.app()).getNextStartedActivity()) != null;) {
			if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) intent = i;
		}
		return intent;
	}
}
