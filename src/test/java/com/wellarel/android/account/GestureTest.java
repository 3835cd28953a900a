/*
 * Drives the gesture-lock screen through the modes these tests use: 1 to create a pattern after
 * login, 2 to check it, and 3 to change it. Each test logs in a fresh user with Account and lets
 * the app ask for GeneratorActivity. It then feeds the pattern pad synthetic touch drags built
 * from dot numbers and asserts hints, finishing state, stored flags and the session.
 * loggedInWithPattern sets pattern L first, so the later tests share that starting state.
 * generatorAsked must run before anything else drains the started-activity queue.
 */
package com.wellarel.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.ui.activity.GeneratorActivity;
import com.wellarel.android.ui.activity.LoginActivity;
import com.wellarel.android.ui.activitynew.MainActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.fragment.QueryDialog;
import com.wellarel.android.ui.widget.photoview.generator.LockPatternView;
import com.wellarel.android.utils.SessionStore;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

@RunWith(AppTestRunner.class)
public class GestureTest {
	/**
	 * Dots are numbered row * 3 + column, so 0, 3, 6, 7 runs down the left column and then one
	 * step right along the bottom row. TOP (0, 1, 2, 5) runs along the top row and then one step
	 * down. The two share only dot 0, so neither ever matches the other.
	 */
	private static final int[] L = { 0, 3, 6, 7 };
	private static final int[] TOP = { 0, 1, 2, 5 };

	@Before
	public void setUp() throws Exception {
		Account.host();
	}

	/** After login the first screen asks for a pattern; too short and a mismatch are refused, twice the same is kept. */
	@Test
	public void setPatternAfterLogin() throws Exception {
		Account.login(Account.newUser(), Account.PASSWORD);
		AppHost.start(new Intent(AppHost.app(), MainActivity.class));
		GeneratorActivity gen = generatorAsked(1);
		// Three dots are refused before any confirmation step, and the next draw still counts as
		// the first entry.
		draw(gen, 0, 1, 4);
		assertEquals("请输入大于4位的密码", hint(gen));
		draw(gen, L);
		assertEquals("再次输入手势密码", hint(gen));
		// A differing second entry discards the first, so L has to be drawn twice more afterwards.
		draw(gen, TOP);
		assertEquals("密码前后不一致,请重新创建", hint(gen));
		draw(gen, L);
		draw(gen, L);
		assertTrue(gen.isFinishing());
		// The finished screen reports result code 1, and "isset" is recorded in preferences named
		// after the user's uid.
		assertEquals(1, shadowOf(gen).getResultCode());
		assertTrue(gen.getSharedPreferences(BaseActivity.user.uid, Context.MODE_PRIVATE).getBoolean("isset", false));
	}

	/** Three minutes away brings the lock back; a wrong pattern is counted, the right one lets the user in. */
	@Test
	public void lockAgainAfterThreeMinutesAway() throws Exception {
		ActivityController<MainActivity> main = loggedInWithPattern();
		// the user leaves the app: its process is no longer in the foreground when the screen stops
		ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(AppHost.app().getPackageName(), 1, null);
		background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf((ActivityManager) AppHost.app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(background));
		main.pause().stop();
		// four minutes away: the stop time the app stored lies that far back
		SharedPreferences away = AppHost.app().getSharedPreferences("xiumian", Context.MODE_PRIVATE);
		// The stored stop time, read as 0 if absent, is moved back by 4 * 60 * 1000 = 240000 ms
		// before the restart reads it.
		away.edit().putLong("time", away.getLong("time", 0) - 4 * 60 * 1000).commit();
		main.restart().resume();
		GeneratorActivity gen = generatorAsked(2);
		draw(gen, TOP);
		// One wrong draw leaves four tries, which with fifthWrongPatternLogsOut makes five in all.
		assertEquals("输入错误，还可以再输入4次", hint(gen));
		assertFalse(gen.isFinishing());
		draw(gen, L);
		assertTrue(gen.isFinishing());
		// patternVerified is static, so it can still be read after the screen has finished.
		assertTrue(GeneratorActivity.patternVerified);
	}

	/** Forgotten pattern: the user is logged out and sent back to the main screen, whose personal tab asks to log in. */
	@Test
	public void forgottenPatternLeadsToLogin() throws Exception {
		loggedInWithPattern();
		// Mode 2 is opened directly; the uid and user name extras come from the user the login
		// stored in BaseActivity.user.
		GeneratorActivity gen = AppHost.start(new Intent(AppHost.app(), GeneratorActivity.class)
				.putExtra("mode", 2).putExtra("uid", BaseActivity.user.uid).putExtra("userName", BaseActivity.user.username));
		gen.findViewById(R.id.tv_forget_pwd).performClick();
		AppHost.idle();
		// The confirmation dialog is looked up by its "dialog" tag only after idle has returned.
		QueryDialog dialog = (QueryDialog) gen.getSupportFragmentManager().findFragmentByTag("dialog");
		dialog.getView().findViewById(R.id.btn_pos).performClick();
		assertFalse(SessionStore.isLoggedIn());
		Activity main = AppHost.start(Account.started(MainActivity.class));
		((android.widget.RadioGroup) main.findViewById(R.id.radio_group)).getChildAt(3).performClick();
		// Child 3 of the tab group is the personal tab; with no session, its click starts
		// LoginActivity.
		assertTrue(AppHost.next() instanceof LoginActivity);
	}

	/** The fifth wrong pattern ends the session and asks the user to log in again. */
	@Test
	public void fifthWrongPatternLogsOut() throws Exception {
		loggedInWithPattern();
		GeneratorActivity gen = AppHost.start(new Intent(AppHost.app(), GeneratorActivity.class)
				.putExtra("mode", 2).putExtra("uid", BaseActivity.user.uid));
		// Four wrong draws leave one try and keep the session.
		for (int k = 0; k < 4; k++) draw(gen, TOP);
		assertEquals("输入错误，还可以再输入1次", hint(gen));
		assertTrue(SessionStore.isLoggedIn());
		draw(gen, TOP);
		assertFalse(SessionStore.isLoggedIn());
		assertTrue(gen.getSupportFragmentManager().findFragmentByTag("dialog") instanceof QueryDialog);
	}

	/** A pattern change: the old pattern first (a wrong one refused), then the new one twice. */
	@Test
	public void changePattern() throws Exception {
		loggedInWithPattern();
		GeneratorActivity gen = AppHost.start(new Intent(AppHost.app(), GeneratorActivity.class)
				.putExtra("mode", 3).putExtra("uid", BaseActivity.user.uid).putExtra("userName", BaseActivity.user.username));
		draw(gen, TOP);
		assertEquals("原密码输入错误,请重新输入", hint(gen));
		draw(gen, L);
		// After the old pattern L is accepted, TOP is drawn twice as the new pattern, which the
		// mode 2 check below then accepts.
		draw(gen, TOP);
		draw(gen, TOP);
		assertTrue(gen.isFinishing());
		GeneratorActivity check = AppHost.start(new Intent(AppHost.app(), GeneratorActivity.class)
				.putExtra("mode", 2).putExtra("uid", BaseActivity.user.uid));
		draw(check, TOP);
		assertTrue(check.isFinishing());
	}

	/** A logged-in user whose pattern L is set, on the main screen. */
	private static ActivityController<MainActivity> loggedInWithPattern() throws Exception {
		Account.login(Account.newUser(), Account.PASSWORD);
		// setup runs create, start and resume; the controller is returned so
		// lockAgainAfterThreeMinutesAway can pause, stop and restart the same instance.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		GeneratorActivity gen = generatorAsked(1);
		draw(gen, L);
		draw(gen, L);
		assertTrue(gen.isFinishing());
		return main;
	}

	/** The gesture screen the app asked for, in the given mode, started. */
	private static GeneratorActivity generatorAsked(int mode) throws Exception {
		// A one-element array, because the lambda can only write through an effectively final
		// holder.
		Intent[] found = new Intent[1];
		assertTrue(AppHost.waitFor(() -> {
			// Every started intent is drained and the last one naming GeneratorActivity is kept,
			// so other screens started meanwhile are skipped; the wait gives up after 10000 ms.
			for (Intent i; (i = shadowOf(AppHost.app()).getNextStartedActivity()) != null;) {
				if (i.getComponent().getClassName().equals(GeneratorActivity.class.getName())) found[0] = i;
			}
			return found[0] != null;
		}, 10000));
		// A missing mode extra reads as 0 and fails any mode checked here.
		assertEquals(mode, found[0].getIntExtra("mode", 0));
		return AppHost.start(found[0]);
	}

	private static String hint(GeneratorActivity gen) {
		return Account.text(gen, R.id.hintText);
	}

	/** Drags a finger over the pad's dots (row * 3 + column), in order. */
	private static void draw(Activity a, int... cells) {
		LockPatternView pad = a.findViewById(R.id.pattern_view);
		View root = a.getWindow().getDecorView();
		// Layout happens only on first use, on an exact 480 by 800 window, so the pad has a real
		// size to aim at.
		if (pad.getWidth() == 0) {
			root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 480, 800);
		}
		float w = pad.getWidth() - pad.getPaddingLeft() - pad.getPaddingRight();
		float h = pad.getHeight() - pad.getPaddingTop() - pad.getPaddingBottom();
		// The grid is the largest square that fits inside the padding, centred on the spare axis.
		// Example: a 480 by 600 pad with no padding gives side 480, cell 160 and top 60. Dot 7 is
		// column 1, row 2, so x = 160 + 80 = 240 and y = 60 + 320 + 80 = 460.
		float side = Math.min(w, h), cell = side / 3;
		float left = pad.getPaddingLeft() + (w - side) / 2, top = pad.getPaddingTop() + (h - side) / 2;
		// All events share down time t and use event time t + k, so the times rise with each dot.
		long t = SystemClock.uptimeMillis();
		for (int k = 0; k < cells.length; k++) {
			float x = left + cell * (cells[k] % 3) + cell / 2, y = top + cell * (cells[k] / 3) + cell / 2;
			MotionEvent e = MotionEvent.obtain(t, t + k, k == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0);
			pad.dispatchTouchEvent(e);
			e.recycle();
		}
		// The up event comes one step after the last move and ends the drag begun by ACTION_DOWN.
		MotionEvent up = MotionEvent.obtain(t, t + cells.length, MotionEvent.ACTION_UP, 0, 0, 0);
		pad.dispatchTouchEvent(up);
		up.recycle();
		AppHost.idle();
	}
}
