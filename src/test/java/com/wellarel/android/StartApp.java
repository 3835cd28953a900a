/*
 * A single runner test that walks the app from launch through each main-screen tab. It starts
 * StubServer, grants permissions, launches the launcher activity and follows the activity it
 * starts to the main screen. It then clicks each remaining tab, pauses with the looper running and
 * saves a numbered screenshot of whatever is showing.
 */
package com.wellarel.android;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the server stand-in, then the app as Android starts it, from the
 * launcher to the main screen and each of its tabs, with a screenshot of each under
 * target/screens/. Not part of the test run.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppHost.startServer();
		AppHost.grantPermissions();
		Activity screen = AppHost.launchLauncher();
		AppHost.screenshot(screen, "0-launcher");
		Activity main = AppHost.next();
		// A condition that is never true makes waitFor a three-second pause while main-thread work
		// keeps running.
		AppHost.waitFor(() -> false, 3000);
		AppHost.screenshot(main, "1-main");
		RadioGroup tabs = main.findViewById(R.id.radio_group);
		// Starts at 1 because the first tab is the main screen already captured. Example: i = 1
		// saves "2-tab1".
		for (int i = 1; i < tabs.getChildCount(); i++) {
			((RadioButton) tabs.getChildAt(i)).performClick();
			AppHost.waitFor(() -> false, 3000);
			Activity shown = AppHost.next();
			// When the tab started no new activity, the main screen itself is captured.
			AppHost.screenshot(shown == null ? main : shown, (i + 1) + "-tab" + i);
		}
	}
}
