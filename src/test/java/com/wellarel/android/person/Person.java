/*
 * Holds the shared steps of the personal-centre tests: creating users on the stub server, logging
 * them in through the app's own login screen, and moving between screens. Users come either from
 * the HTTP registration flow or from StubServer.addUser, and each gets a fresh phone from one
 * counter shared by the JVM. Navigation works on Robolectric's queue of started intents: a click
 * queues an intent, and open() drains the queue until the wanted screen appears, then starts it
 * through AppHost. Every wait polls through AppHost.waitFor for at most WAIT milliseconds.
 */
package com.wellarel.android.person;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.wellarel.android.AppHost;
import com.wellarel.android.R;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.activity.LoginActivity;
import com.wellarel.android.ui.activitynew.MainActivity;
import com.wellarel.android.ui.activitynew.SettingActivity;
import com.wellarel.android.ui.fragmentnew.PersonFragment2;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The personal-centre tests' user: registered on the server, then logged in through the app. */
final class Person {
	static final String PASSWORD = "abc12345";
	static final String PAY_PASSWORD = "pay12345";
	/** How long a test waits for the app and the server (generous: the first test of a JVM is slow). */
	static final long WAIT = 20000;
	/**
	 * Seeded from the clock so that separate JVMs are unlikely to start from the same number; the
	 * value is only ever used modulo 100,000,000.
	 */
	private static final AtomicLong NEXT = new AtomicLong(System.nanoTime() % 100_000_000L);

	private Person() {
	}

	/** A phone number no test used before in this JVM. */
	static String newPhone() {
		// Produces eight digits after 139; for example, a counter at 99,999,999 steps to
		// 100,000,000, wraps to 0 and gives 13900000000.
		return "139" + String.format("%08d", NEXT.incrementAndGet() % 100_000_000L);
	}

	/** A fresh phone number, registered on the server as a user of the app did before. */
	static String register() throws Exception {
		return register("");
	}

	/** The same, invited by the given code (empty: not invited). */
	static String register(String inviteCode) throws Exception {
		String phone = newPhone();
		// Asking for the code first makes the stub server record one, which lastSmsCode then
		// supplies to the registration request.
		post("/service/v1/user/getRegisteCodeEncrypt.json", "phone=" + phone);
		post("/service/v2/user/registe.json", "phone=" + phone + "&password=" + PASSWORD + "&code=" + StubServer.lastSmsCode(phone)
				+ "&recommend_id=" + inviteCode);
		return phone;
	}

	/** The server up, then a new user logged in through the app's login screen; returns the phone. */
	static String login() throws Exception {
		AppHost.startServer();
		AppHost.grantPermissions();
		// The server must be up before registration posts to it.
		return login(register());
	}

	/**
	 * The server up, then a new user with a real name, pay password PAY_PASSWORD, the given bank
	 * card, rate cards and balance, logged in through the app; returns the phone.
	 */
	static String loginWith(boolean card, int rateCards, double balance) throws Exception {
		AppHost.startServer();
		AppHost.grantPermissions();
		String phone = newPhone();
		// Creates the user directly in the stub server, skipping the app's registration and
		// binding screens.
		StubServer.addUser(phone, PASSWORD, PAY_PASSWORD, card, rateCards, balance);
		return login(phone);
	}

	/** The ID number a loginWith user has: 17 digits from the phone, then their check character. */
	static String idCard(String phone) {
		// Builds seventeen digits from the fixed ten-digit prefix followed by the phone's last
		// seven.
		String digits = "1101011990" + phone.substring(4);
		int[] w = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
		int sum = 0;
		// The weighted sum modulo 11 picks the check character: phone 13900000001 gives digits
		// 11010119900000001, sum 92, 92 mod 11 = 4, which selects character 8.
		for (int k = 0; k < 17; k++) sum += (digits.charAt(k) - '0') * w[k];
		return digits + "10X98765432".charAt(sum % 11);
	}

	private static String login(String phone) throws Exception {
		LoginActivity login = AppHost.start(new Intent(AppHost.app(), LoginActivity.class));
		((EditText) login.findViewById(R.id.act_login_username_editText)).setText(phone);
		((EditText) login.findViewById(R.id.act_login_pwd_editText)).setText(PASSWORD);
		login.findViewById(R.id.act_login_login_btn).performClick();
		// The login screen finishes only after a successful login, so finishing is the success
		// signal.
		if (!AppHost.waitFor(login::isFinishing, WAIT)) throw new AssertionError("login failed");
		return phone;
	}

	/**
	 * The server up, then a new user (as loginWith) who has put the given amount into the first
	 * seeded product (one-key invest, done before this login), logged in through the app.
	 */
	static String loginInvested(double amount) throws Exception {
		AppHost.startServer();
		AppHost.grantPermissions();
		String phone = newPhone();
		// The user has no card and a balance equal to the amount, and the invest request below
		// names no amount.
		StubServer.addUser(phone, PASSWORD, PAY_PASSWORD, false, 0, amount);
		// The stub's login answer carries the session token in its JSON, and the regex captures
		// its word characters.
		Matcher token = Pattern.compile("\"session_token\":\"(\\w+)\"").matcher(post("/service/v2/user/login", "username=" + phone + "&password=" + PASSWORD));
		if (!token.find()) throw new AssertionError("no session");
		post("/service/v2/invest/shortcutinvest?session_token=" + token.group(1), "borrow_id=100");
		// The app logs in only after the investment, so its first loads already include it.
		return login(phone);
	}

	/** The main screen with the personal tab open (the user is logged in). */
	static MainActivity personTab() throws Exception {
		MainActivity main = AppHost.start(new Intent(AppHost.app(), MainActivity.class));
		// Child 3 of the tab group is the personal tab.
		RadioGroup tabs = main.findViewById(R.id.radio_group);
		((RadioButton) tabs.getChildAt(3)).performClick();
		// this tab's own answer (screens of earlier tests may still touch the cache through
		// broadcasts); if the cache is gone again, the user pulls the page to refresh it
		PersonFragment2 tab = null;
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (f instanceof PersonFragment2) tab = (PersonFragment2) f;
		View page = tab.getView();
		// Waits for a money figure such as 1,000.00 or 0.00; the wait's result is not checked, and
		// the cache check below decides what happens next.
		AppHost.waitFor(() -> text(page, R.id.txt_available_money).toString().matches("[\\d,]+\\.\\d\\d"), WAIT);
		if (RJSApplication.instance.getUserCenter() == null) {
			((PullToRefreshBase<?>) page.findViewById(R.id.pull_ptrsv)).pull(PullToRefreshBase.Mode.PULL_FROM_START);
			AppHost.waitFor(() -> RJSApplication.instance.getUserCenter() != null, WAIT);
		}
		return main;
	}

	static CharSequence text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText();
	}

	static CharSequence text(android.view.View v, int id) {
		return ((TextView) v.findViewById(id)).getText();
	}

	static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/**
	 * Waits for the app to ask for a screen of the given class and starts it, passing over the
	 * others it asked for (the gesture-lock screen a new user's first screen asks for).
	 */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Class<T> type) throws Exception {
		// Uses a one-element array because the lambda can only change the contents of an
		// effectively final variable.
		Intent[] found = new Intent[1];
		AppHost.waitFor(() -> {
			// Each getNextStartedActivity call removes its intent, so screens requested before the
			// wanted one are dropped, and intents after it stay queued.
			for (Intent i; found[0] == null && (i = shadowOf(AppHost.app()).getNextStartedActivity()) != null;)
				if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found[0] = i;
			return found[0] != null;
		}, WAIT);
		if (found[0] == null) throw new AssertionError(type.getSimpleName() + " not started");
		// The cast holds because the matched intent's component class is the requested type.
		return (T) AppHost.start(found[0]);
	}

	/** Clicks a view of an activity. */
	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Runs the work the click posted to the main looper before the caller asserts.
		AppHost.idle();
	}

	/** The dialog shown last, once it shows the given text in the view of the id. */
	static Dialog dialog(int id, String text) throws InterruptedException {
		// Both the view and the text must be present, so a dialog with the same layout still
		// showing older text does not match.
		boolean shown = AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null
				&& ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString().contains(text), WAIT);
		if (!shown) throw new AssertionError("no dialog showing " + text);
		return ShadowDialog.getLatestDialog();
	}

	/** Clicks the positive button of the shown dialog. */
	static void confirm() {
		// Does not wait, so it must be called after dialog() has found the dialog shown.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
		AppHost.idle();
	}

	static boolean toasted(String text) throws InterruptedException {
		// Checks only the latest toast, and only for the given substring.
		return AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains(text), WAIT);
	}

	/** Settings reached from the personal tab: the title bar's settings entry. */
	static SettingActivity settings() throws Exception {
		MainActivity main = personTab();
		click(main, R.id.titlebarlayout_top_title_settingentry);
		return open(SettingActivity.class);
	}

	/** Fetches a page of the server stand-in, as the web view's user following a link. */
	static void get(String path) throws Exception {
		// Reads the whole body so the server has handled the request before the test continues;
		// the content is discarded.
		try (InputStream in = new URL("http://127.0.0.1" + path).openStream()) {
			in.readAllBytes();
		}
	}

	private static String post(String path, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1" + path).openConnection();
		// Enabling output makes the connection send a POST with the form as its body.
		c.setDoOutput(true);
		try (OutputStream o = c.getOutputStream()) {
			o.write(form.getBytes(StandardCharsets.UTF_8));
		}
		// Returns the response body; an error status makes getInputStream throw, which fails the
		// calling test.
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
