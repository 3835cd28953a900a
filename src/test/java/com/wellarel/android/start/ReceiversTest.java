/*
 * Sends broadcasts into the application and checks what its receivers do. A pushed message payload
 * is saved in shared preferences and posted as a notification. The home-key and screen-on system
 * broadcasts reach receivers registered at start. The crash handler writes a trace file and passes
 * the exception on to the default handler it found when initialised.
 */
package com.wellarel.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.ui.activity.GeneratorActivity;
import com.wellarel.android.ui.activitynew.WebActivity;
import com.wellarel.android.utils.CrashHandler;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class ReceiversTest {

	/** A pushed message is stored and shown as a notification that opens its url. */
	@Test
	public void pushedMessageIsStoredAndNotified() throws Exception {
		Start.device();
		// setPackage keeps the broadcast inside the app; the payload travels as the UTF-8 bytes of
		// a JSON object with title, content and url.
		Intent push = new Intent("com.igexin.sdk.action.wellarel").setPackage(AppHost.app().getPackageName())
				.putExtra("action", 10001).putExtra("taskid", "t1").putExtra("messageid", "m1")
				.putExtra("payload", "{\"title\":\"活动\",\"content\":\"新活动上线\",\"url\":\"https://m.lendingsite.example/safe.html\"}"
						.getBytes(StandardCharsets.UTF_8));
		AppHost.app().sendBroadcast(push);
		AppHost.idle();
		// The "message" preferences hold the content followed by an underscore under the key
		// "messages".
		assertEquals("新活动上线_", AppHost.app().getSharedPreferences("message", 0).getString("messages", ""));
		List<Notification> shown = shadowOf((NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(1, shown.size());
		// The notification's PendingIntent is opened through its shadow to get the intent it would
		// launch.
		Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
		assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("https://m.lendingsite.example/safe.html", open.getStringExtra("website"));
	}

	/** With the receivers the app registers, the screen coming on opens the gesture check; the home key is only noted; a crash is written to a trace file. */
	@Test
	public void screenOnHomeKeyAndCrash() throws Exception {
		Start.device();
		// Close-system-dialogs with reason "homekey" is how a home-key press arrives; it must not
		// start any activity.
		AppHost.app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
		AppHost.idle();
		// A null result shows that no start was requested.
		assertNull(Start.nextIntent(0));
		AppHost.app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		AppHost.idle();
		// Screen-on must request the gesture screen.
		assertTrue(Start.is(Start.nextIntent(0), GeneratorActivity.class));

		// One-element array so the lambda can store the throwable it receives.
		Throwable[] passedOn = new Throwable[1];
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// The recording handler is installed before CrashHandler.init, so it is the default
		// handler init finds; the original is restored in finally.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn[0] = e);
		try {
			CrashHandler.getInstance().init(AppHost.app());
			Thread crashing = new Thread(() -> {
				throw new IllegalStateException("crash for the test");
			});
			crashing.start();
			// join makes sure the uncaught exception has been handled before the assertions run.
			crashing.join();
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
		assertEquals("crash for the test", passedOn[0].getMessage());
		// logDir is read by reflection as a static field, hence get(null).
		java.lang.reflect.Field dir = CrashHandler.class.getDeclaredField("logDir"); // <external storage>/.rjs/log/, read once per process
		dir.setAccessible(true);
		File[] traces = new File((String) dir.get(null)).listFiles();
		// listFiles returns null when the directory does not exist, so the null check comes first;
		// at least one file ending in ".trace" must be present.
		assertTrue(traces != null && traces.length > 0 && traces[0].getName().endsWith(".trace"));
	}
}
