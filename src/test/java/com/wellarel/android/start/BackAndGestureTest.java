/*
 * Covers what happens around entering and leaving the main screen. A start with a live session
 * sends the user to the gesture-password screen. Two back presses end the process. The exit is
 * made observable by a SecurityManager whose checkExit throws, which turns System.exit into a
 * catchable SecurityException. The previous manager is restored in finally so later tests are
 * unaffected.
 */
package com.wellarel.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.view.KeyEvent;

import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.ui.activity.GeneratorActivity;
import com.wellarel.android.ui.activitynew.MainActivity;
import com.wellarel.android.AppHost;
import com.wellarel.android.utils.SessionStore;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class BackAndGestureTest {

	/** A logged-in start asks for the gesture password (create it: mode 1) for the user the server names. */
	@Test
	public void loggedInStartOpensGestureCheck() throws Exception {
		Start.device();
		String phone = Start.login();
		Start.main();
		// The gesture screen request comes only after main has started and checked the session, so
		// up to ten seconds are allowed for it.
		Intent gesture = Start.nextIntent(10_000);
		assertTrue(Start.is(gesture, GeneratorActivity.class));
		// getIntExtra falls back to 0 when the extra is absent, so reading 1 proves mode was set.
		assertEquals(1, gesture.getIntExtra("mode", 0));
		assertEquals(phone, gesture.getStringExtra("userName"));
	}

	/** The first back asks to confirm; the second within 2 s ends the app and, not kept, the session. */
	@Test
	public void backTwiceLeavesTheApp() throws Exception {
		Start.device();
		MainActivity main = Start.main();
		// The login happens after main is already showing, so the exit path has a logged-in
		// session to clear.
		Start.login();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// The first press must only toast the confirm-exit text and leave the activity running.
		assertEquals(main.getString(R.string.confirm_exit), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		SecurityManager before = System.getSecurityManager();
		// Only exit is blocked; both checkPermission overloads are emptied so that no other
		// operation in the test is refused while this manager is installed.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkPermission(Permission perm, Object context) {
			}
		});
		try {
			main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
			// Reached only if the second press returned without calling System.exit.
			fail("the app did not exit");
		} catch (SecurityException exit) {
			// The message carries the status passed to System.exit, so "exit 0" shows a normal
			// exit status.
			assertEquals("exit 0", exit.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
		assertTrue(main.isFinishing());
		assertFalse(SessionStore.isLoggedIn());
		// Lets work still pending after the exit run here instead of spilling into the next test.
		AppHost.idle();
	}
}
