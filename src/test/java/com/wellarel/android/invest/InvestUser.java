/*
 * Creates users at the stub server and drives the app as them, and offers view-tree queries that
 * the tests use for their checks. signedIn registers a user with raw HTTP posts, then logs in
 * through the app's login screen, which leaves the session token in SessionStore. funded reuses
 * that token for the verify, id-card, bank-card and recharge calls, so it only works after
 * signedIn in the same run. opened drains Robolectric's queue of started intents, and shows and
 * texts look only at visible views.
 */
package com.wellarel.android.invest;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.wellarel.android.AppHost;
import com.wellarel.android.R;
import com.wellarel.android.ui.activity.LoginActivity;
import com.wellarel.android.utils.SessionStore;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * A user of the investing tests: registered at the server stand-in as its register path asks
 * (SMS code from the stand-in's log hook), then signed in through the app's own login screen.
 * funded() also passes the real-name check, binds a card and pays a recharge order through the
 * stand-in's test hook, as a user who recharged.
 */
final class InvestUser {
	/**
	 * Added into the phone suffix so that two users made in the same microsecond still get
	 * different numbers.
	 */
	private static int counter;

	final String phone;
	final String password = "pass1234";

	private InvestUser(String phone) {
		this.phone = phone;
	}

	/** A new user, registered and signed in through LoginActivity. */
	static InvestUser signedIn() throws Exception {
		AppHost.startServer();
		AppHost.grantPermissions();
		// The phone is 139 followed by eight digits: the microsecond clock plus the counter, mod
		// 100000000 and zero-padded. For example, a sum of 1234 gives 13900001234.
		String phone = "139" + String.format("%08d", (System.nanoTime() / 1000 + counter++) % 100000000);
		InvestUser u = new InvestUser(phone);
		post("/service/v2/user/getsmscode2", null, new JSONObject().put("telephone", phone));
		// Register sends the SMS code that the stub server logged for the getsmscode2 post above,
		// so these two posts must stay in this order.
		post("/service/v2/user/register", null, new JSONObject().put("username", "u" + phone).put("phone", phone).put("password", u.password)
				.put("code", StubServer.lastSmsCode(phone)));
		Activity login = AppHost.start(new Intent(AppHost.app(), LoginActivity.class));
		((EditText) login.findViewById(R.id.act_login_username_editText)).setText(phone);
		((EditText) login.findViewById(R.id.act_login_pwd_editText)).setText(u.password);
		login.findViewById(R.id.act_login_login_btn).performClick();
		// The login screen finishing is the only sign of success; if it has not finished within 10
		// seconds the test fails instead of going on with a user who is not signed in.
		if (!AppHost.waitFor(login::isFinishing, 10000)) throw new AssertionError("login did not finish");
		return u;
	}

	/** A new signed-in user with a real name, a bank card and the given balance from a paid recharge. */
	static InvestUser funded(double balance) throws Exception {
		InvestUser u = signedIn();
		// The token from the app's own login is reused for the direct calls, so they act on the
		// same user the screens show.
		String token = SessionStore.getSessionToken();
		get("https://www.lendingsite.example/service/v2/call/verify.json?session_token=" + token);
		// The id number is built from the phone so each user's is different: "11", the 11-digit
		// phone, then five zeros, 18 characters in all.
		post("/service/v2/user/checkidcard.json", token, new JSONObject().put("name", "张三").put("idcard", "11" + u.phone + "00000")
				.put("code", StubServer.lastCaptcha(token)));
		post("/service/v2/user/getsmscode1", token, new JSONObject());
		// The card number ends in the phone's last three digits (substring(8) of an 11-digit
		// phone), and the SMS code is the one getsmscode1 just asked for.
		post("/service/v2/charge/doaddcard", token, new JSONObject().put("bank_num", "6222020200112233" + u.phone.substring(8)).put("bank_name", "工商银行")
				.put("smscode", StubServer.lastSmsCode(u.phone)));
		post("/service/v2/charge/detail", token, new JSONObject().put("money", String.valueOf(balance)));
		// The recharge order is paid through the stub server's hook; the balance is funded only
		// once this succeeds.
		if (!StubServer.payRecharge(StubServer.lastRechargeOrder(u.phone))) throw new AssertionError("recharge not paid");
		return u;
	}

	/** Waits for the app to ask for an activity of the given class (skipping others it asks for) and starts it. */
	static <T extends Activity> T opened(Class<T> type) throws Exception {
		// Intents for other classes are taken off the queue and dropped, and if several match, the
		// last one wins. On a 10-second timeout the latest toast goes into the error message.
		Intent[] found = new Intent[1];
		if (!AppHost.waitFor(() -> {
			for (Intent i; (i = shadowOf(AppHost.app()).getNextStartedActivity()) != null;)
				if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found[0] = i;
			return found[0] != null;
		}, 10000)) throw new AssertionError(type.getSimpleName() + " not opened; toast: " + ShadowToast.getTextOfLatestToast());
		return AppHost.start(found[0]);
	}

	/** Whether a shown text view of the activity's screen contains the text. */
	static boolean shows(Activity activity, String text) {
		return shows(activity.getWindow().getDecorView(), text);
	}

	/** The texts the screen shows, for a failure message. */
	static String texts(View v) {
		// Invisible views and everything under them are skipped, as in shows; each TextView's text
		// is followed by a | separator.
		if (v.getVisibility() != View.VISIBLE) return "";
		String t = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
		if (v instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) t += texts(((ViewGroup) v).getChildAt(k));
		return t;
	}

	/**
	 * Searches depth-first and stops at the first visible TextView whose text contains the string;
	 * an invisible or gone parent hides its whole subtree.
	 */
	static boolean shows(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) return false;
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
		if (v instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++)
			if (shows(((ViewGroup) v).getChildAt(k), text)) return true;
		return false;
	}

	/** Posts data to the stand-in as the app's plain requests do; fails unless it answers status 1. */
	private static JSONObject post(String path, String token, JSONObject data) throws Exception {
		// The body puts the data under "data" and adds session_token at the top level only when a
		// token is given.
		JSONObject body = new JSONObject().put("data", data);
		if (token != null) body.put("session_token", token);
		HttpURLConnection c = (HttpURLConnection) new URL("https://www.lendingsite.example" + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/json");
		try (OutputStream o = c.getOutputStream()) {
			o.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		JSONObject answer;
		try (InputStream in = c.getInputStream()) {
			answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		// Any status other than 1 fails the test with the path and the whole answer; a missing
		// status makes getInt throw a JSONException instead.
		if (answer.getInt("status") != 1) throw new AssertionError(path + ": " + answer);
		return answer;
	}

	/**
	 * The body is read in full and ignored; only the request's effect on the server matters.
	 */
	private static void get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			in.readAllBytes();
		}
	}
}
