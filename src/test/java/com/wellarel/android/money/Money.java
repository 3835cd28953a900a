/*
 * Shared helpers for the money tests. Each test gets a fresh user on the stub server and logs in
 * through the real login screen. It then reaches screens either directly or from the main screen's
 * personal tab. The other helpers type, click and read views by id, idling after clicks so posted
 * work runs before the next check, and wait for dialogs or text that arrive after server answers.
 */
package com.wellarel.android.money;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.wellarel.android.AppHost;
import com.wellarel.android.R;
import com.wellarel.android.ui.activity.LoginActivity;

import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** What the money tests share: a user of their own, the app's login, and reading the screen. */
final class Money {
	static final String PASSWORD = "login123";
	static final String PAY_PASSWORD = "pay12345";
	/**
	 * Counts the users made in this JVM, so two users created in the same millisecond still get
	 * different phones.
	 */
	private static final AtomicInteger COUNT = new AtomicInteger();

	private Money() {
	}

	/** A new user on the server stand-in (see StubServer.addUser), logged in through LoginActivity. */
	static String loggedInUser(boolean card, int rateCards, double balance) throws Exception {
		AppHost.startServer();
		AppHost.grantPermissions();
		String phone = newUser(card, rateCards, balance);
		LoginActivity login = AppHost.start(new Intent(AppHost.app(), LoginActivity.class));
		type(login, R.id.act_login_username_editText, phone);
		type(login, R.id.act_login_pwd_editText, PASSWORD);
		click(login, R.id.act_login_login_btn);
		// Login finishes its screen on success. If it never does, the error text on the login
		// screen becomes the failure message.
		if (!AppHost.waitFor(login::isFinishing, 10_000)) throw new AssertionError("login failed: " + text(login, R.id.act_login_error_textView));
		return phone;
	}

	/** A new user on the server stand-in (see StubServer.addUser); returns its phone, also its user name. */
	static String newUser(boolean card, int rateCards, double balance) {
		// Eight digits from the clock and the counter follow the 137 prefix and make an 11-digit
		// phone. For example, 123456789012345 (millis times 100 plus count) mod 100000000 is
		// 89012345, so the phone is 13789012345.
		String phone = String.format("137%08d", (System.currentTimeMillis() * 100 + COUNT.incrementAndGet()) % 100_000_000L);
		StubServer.addUser(phone, PASSWORD, PAY_PASSWORD, card, rateCards, balance);
		return phone;
	}

	/** Opens the main screen, its personal tab, and the screen one of the tab's buttons starts. */
	static Activity fromPersonalTab(int button) throws Exception {
		Activity main = AppHost.start(new Intent(AppHost.app(), com.wellarel.android.ui.activitynew.MainActivity.class));
		android.widget.RadioGroup tabs = main.findViewById(R.id.radio_group);
		// Child 3 is the fourth tab, the personal one.
		tabs.getChildAt(3).performClick();
		if (!AppHost.waitFor(() -> main.findViewById(button) != null && main.findViewById(button).isShown(), 10_000)) throw new AssertionError("no personal tab");
		// Clears earlier starts so that AppHost.next yields the screen this button starts, not one
		// started before.
		shadowOf(AppHost.app()).clearNextStartedActivities();
		main.findViewById(button).performClick();
		return AppHost.next();
	}

	static <T extends Activity> T start(Class<T> screen) throws Exception {
		return AppHost.start(new Intent(AppHost.app(), screen));
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Idles so that any work the click posts has run before the caller reads the screen.
		AppHost.idle();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Waits until the view shows text containing the given part; returns what it shows. */
	static String waitText(Activity a, int id, String part) throws Exception {
		AppHost.waitFor(() -> text(a, id).contains(part), 10_000);
		return text(a, id);
	}

	/** The text of a view in row i of a list, as its adapter shows the row. */
	static String rowText(android.widget.ListView list, int i, int id) {
		// Row i is counted after the list's header views, and a fresh row view is built from the
		// adapter instead of read from the screen.
		android.view.View row = list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Clicks a button of the app's dialog fragment shown under the tag. */
	static void clickInDialog(FragmentActivity a, String tag, int button) {
		AppHost.idle();
		DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
		(d.getView() != null ? d.getView() : d.getDialog().getWindow().getDecorView()).findViewById(button).performClick();
		AppHost.idle();
	}

	/** Waits for a new alert dialog (other than the one given) and returns its message. */
	static String waitAlert(AlertDialog before) throws Exception {
		AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog() != before, 10_000);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null when no new alert came before the wait ended. String.valueOf turns a
		// missing message into the text "null".
		return d == before ? null : String.valueOf(shadowOf(d).getMessage());
	}
}
