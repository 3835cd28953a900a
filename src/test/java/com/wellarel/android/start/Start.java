/*
 * Helpers shared by the start tests. device gives each test a running stub server, granted
 * permissions and a fresh process, and should come before main or login. login creates a user on
 * the stub server and logs in through the real login screen. nextIntent and is read the
 * application's queue of requested activity starts. Each read removes one entry, which is why
 * login empties the queue before returning.
 */
package com.wellarel.android.start;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.wellarel.android.AppHost;
import com.wellarel.android.R;
import com.wellarel.android.ui.activity.LoginActivity;
import com.wellarel.android.ui.activitynew.MainActivity;

import java.util.concurrent.atomic.AtomicLong;

import stubserver.StubServer;

/** What the start tests share: a fresh process on a device, the launch to the main screen, a logged-in user. */
final class Start {
	static final String PASSWORD = "start123";
	/**
	 * Seeded from nanoTime modulo 10^8 so that phone numbers from separate runs are unlikely to
	 * repeat; each login takes the next value.
	 */
	private static final AtomicLong NEXT = new AtomicLong(System.nanoTime() % 100_000_000L);

	private Start() {
	}

	/** The server up, the permissions granted, and the app's per-process state as a new process has it. */
	static void device() throws Exception {
		AppHost.startServer();
		AppHost.grantPermissions();
		AppHost.newProcess();
	}

	/** Launches the app from the launcher (no cached ad, so the splash hands straight on) and returns the main screen. */
	static MainActivity main() throws Exception {
		AppHost.launchLauncher();
		return (MainActivity) AppHost.next();
	}

	/** A new user on the server, logged in through the app's login screen; returns the phone. */
	static String login() throws Exception {
		return login(0);
	}

	/** The same, for a user whose balance is the given amount. */
	static String login(double balance) throws Exception {
		// "136" plus the counter zero-padded to eight digits, 11 digits in all; for example a
		// counter of 42 gives "13600000042", and the modulus keeps the suffix to eight digits.
		String phone = "136" + String.format("%08d", NEXT.incrementAndGet() % 100_000_000L);
		// The user is registered with the shared PASSWORD before the screen is used, so the UI
		// login must succeed against it.
		StubServer.addUser(phone, PASSWORD, "pay12345", false, 0, balance);
		LoginActivity login = AppHost.start(new Intent(AppHost.app(), LoginActivity.class));
		((EditText) login.findViewById(R.id.act_login_username_editText)).setText(phone);
		((EditText) login.findViewById(R.id.act_login_pwd_editText)).setText(PASSWORD);
		login.findViewById(R.id.act_login_login_btn).performClick();
		// Finishing the login screen is taken as success; if it does not finish within ten
		// seconds, login throws AssertionError.
		if (!AppHost.waitFor(login::isFinishing, 10_000)) throw new AssertionError("login failed");
		// Takes queued start requests until none is left, so a later nextIntent sees only what the
		// test itself triggers.
		while (org.robolectric.Shadows.shadowOf(AppHost.app()).getNextStartedActivity() != null) {
			// what the login screen asked to start is not what these tests look at
		}
		return phone;
	}

	/** The next activity the app asked to start, as an intent (not started); waits up to ms for it. */
	static Intent nextIntent(long ms) throws Exception {
		Intent[] got = new Intent[1];
		// The assignment inside the condition keeps the last value polled, so the result is null
		// when nothing was requested in time.
		AppHost.waitFor(() -> (got[0] = org.robolectric.Shadows.shadowOf(AppHost.app()).getNextStartedActivity()) != null, ms);
		return got[0];
	}

	static String name(Intent intent) {
		// Returns null for a null intent, so is() with a null intent is false rather than
		// throwing.
		return intent == null ? null : intent.getComponent().getClassName();
	}

	static boolean is(Intent intent, Class<? extends Activity> screen) {
		return screen.getName().equals(name(intent));
	}
}
