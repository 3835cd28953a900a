/*
 * Builds test users by posting straight through the app's request layer to the stub server, and
 * reads SMS codes, captchas and recharge orders back from the stub server instead of from any
 * screen. register, login, payer and vip4 stack in that order: each later one calls the earlier,
 * and each step needs the session or data the step before it left. call blocks the test until a
 * listener fills a one-slot array, ok adds the success check, and next drains the started-activity
 * queue to find a screen the app asked for.
 */
package com.wellarel.android.events;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.wellarel.android.AppHost;
import com.wellarel.android.R;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.RJSApplication;
import com.wellarel.android.ui.activity.LoginActivity;
import com.wellarel.android.utils.SessionStore;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

import stubserver.StubServer;

/**
 * A user of the events tests: registered and made ready to pay through the app's own requests
 * (the screens for those belong to other areas), then logged in through the app's login screen.
 */
final class Users {
	static final String PASSWORD = "abc12345";
	static final String PAY_PASSWORD = "pay54321";
	/**
	 * Seeded from the clock so numbers differ between runs, and incremented atomically, so one run
	 * repeats no number until 100000000 increments have passed.
	 */
	private static final AtomicLong NEXT = new AtomicLong(System.nanoTime() % 100000000L);

	private Users() {
	}

	/** Sends one request through the app's request layer and waits for its reply. */
	static ResponseData call(String url, Object... keyValues) throws Exception {
		HashMap<String, Object> params = new HashMap<>();
		// Arguments are read as key, value pairs; an odd trailing argument is dropped, and a key
		// that is not a String throws ClassCastException.
		for (int k = 0; k + 1 < keyValues.length; k += 2) params.put((String) keyValues[k], keyValues[k + 1]);
		// A one-element array lets the anonymous listener hand its result back, because an inner
		// class can only capture effectively final locals.
		ResponseData[] got = new ResponseData[1];
		RJSApplication.instance.sendRequest(new ResponseListener() {
			public void onSuccess(ResponseData data) { got[0] = data; }

			// Errors land in the same slot as successes, so callers of call must check isSuccess
			// themselves.
			public void onError(ResponseData data) { got[0] = data; }
		}, GenerateRequest.postSubmit(url, params, null));
		// Waits up to 10000 ms; if no reply comes, got[0] stays null and null is returned, which
		// ok reports as "no reply".
		AppHost.waitFor(() -> got[0] != null, 10000);
		return got[0];
	}

	static ResponseData ok(String url, Object... keyValues) throws Exception {
		ResponseData r = call(url, keyValues);
		if (r == null || !r.isSuccess()) throw new AssertionError(url + ": " + (r == null ? "no reply" : r.message));
		return r;
	}

	/**
	 * Starts the next activity of the given type the app asked for, passing over others it asked
	 * for meanwhile (such as the gesture-password prompt every fresh login brings up).
	 */
	static <T extends Activity> T next(Class<T> type) throws Exception {
		// Ten-second deadline. Intents for other activities are taken off the queue and dropped,
		// so a later call cannot see them.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			AppHost.idle();
			Intent i = shadowOf(AppHost.app()).getNextStartedActivity();
			// Nothing queued yet: sleep briefly, then idle again, so background work has time to
			// start the activity.
			if (i == null) Thread.sleep(25);
			else if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return AppHost.start(i);
		}
		throw new AssertionError("not started: " + type.getSimpleName());
	}

	/** Registers a new user (a fresh phone number) and returns the phone number. */
	static String register() throws Exception {
		AppHost.startServer();
		AppHost.grantPermissions();
		// The counter is zero-padded to eight digits, so the number is always 11 digits; for
		// example, a counter of 123 gives "13900000123".
		String phone = "139" + String.format("%08d", NEXT.incrementAndGet() % 100000000L);
		ok("https://www.lendingsite.example/service/v2/user/getsmscode2", "telephone", phone);
		// Registration needs the code the stub server recorded for the SMS request just sent, so
		// these two requests must stay in this order.
		ok("https://www.lendingsite.example/service/v2/user/register", "username", "u" + phone, "phone", phone, "password", PASSWORD,
				"code", StubServer.lastSmsCode(phone), "invite", "", "is_invite", 0);
		// Drops any session, so the user is only logged in after going through login().
		SessionStore.clearSession();
		return phone;
	}

	/** Logs in through LoginActivity as its user does. */
	static void login(String phone) throws Exception {
		LoginActivity login = AppHost.start(new Intent(AppHost.app(), LoginActivity.class));
		((EditText) login.findViewById(R.id.act_login_username_editText)).setText(phone);
		((EditText) login.findViewById(R.id.act_login_pwd_editText)).setText(PASSWORD);
		login.findViewById(R.id.act_login_login_btn).performClick();
		// The login screen finishing within 10000 ms is the only success signal checked.
		if (!AppHost.waitFor(login::isFinishing, 10000)) throw new AssertionError("login did not finish");
	}

	/** A logged-in user with a real name, a bank card, the pay password and a paid recharge. */
	static String payer(double money) throws Exception {
		String phone = register();
		login(phone);
		// The token is read right after login, because the captcha for the ID check is looked up
		// by it.
		String token = SessionStore.getSessionToken();
		// Only call is used here, not ok, so the reply is not checked and a failure does not stop
		// the setup.
		call("https://japi.lending.example/service/v2/call/verify.json");
		// Derived from the phone so it is unique per user: for "13900000123", substring(4) is
		// "0000123", which gives the 18 characters "110101199000000123".
		String idCard = "11010119900" + phone.substring(4);
		ok("https://japi.lending.example/service/v2/user/checkidcard.json", "name", "张三", "idcard", idCard, "code",
				StubServer.lastCaptcha(token));
		ok("https://www.lendingsite.example/service/v2/user/getsmscode1");
		// 7 + 11 + 2 = 20 digits, unique per phone.
		String card = "6222020" + phone + "01";
		// The newest SMS code recorded for this phone is read after the getsmscode1 request above.
		ok("https://www.platform.example/service/v2/charge/doaddcard", "bank_num", card, "bank_name", "工商银行", "smscode",
				StubServer.lastSmsCode(phone));
		ok("https://api.lendco.example/service/v1/user/validateBankInfo.json", "bankNum", card, "idcard", idCard);
		ok("https://japi.lendapp.example/service/v1/user/setPayPassword.json", "newPassword", PAY_PASSWORD);
		ok("https://japi.finance-app.example/service/v1/recharge/getRechargePostInfo", "money", money, "way", "1");
		// The recharge order is paid on the stub server, not through the app; a false return fails
		// the setup.
		if (!StubServer.payRecharge(StubServer.lastRechargeOrder(phone))) throw new AssertionError("recharge not paid");
		return phone;
	}

	/** A payer who has invested 30000 yuan, which makes a VIP4 user. */
	static String vip4() throws Exception {
		// Recharges 30100 so that the 30000 invested below fits within the balance.
		String phone = payer(30100);
		// The reply is not checked, as with verify.json before the ID check.
		call("https://www.lendingsite.example/service/v2/invest/iverify");
		// Invests in item "100" with the captcha recorded for the current session token.
		ok("https://www.lendingsite.example/service/v2/invest/investmoney", "id", "100", "money", 30000, "vcode",
				StubServer.lastCaptcha(SessionStore.getSessionToken()));
		return phone;
	}
}
