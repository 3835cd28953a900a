/*
 * Static helpers that tests call in order: startServer and grantPermissions before any activity,
 * newProcess when a cold start matters, then start, launchLauncher or next to open screens. idle
 * and waitFor drive Robolectric's main looper and let background threads progress, and screenshot
 * renders the decor view to a PNG. Starting activities relies on the shadow application's queue of
 * started intents, which next drains one at a time. Network state goes through the shadow
 * ConnectivityManager, which NetworkUtils2 is pointed at by newProcess.
 */
package com.wellarel.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.wellarel.android.crypto.RsaEncryptor;
import com.wellarel.android.ui.activity.GeneratorActivity;
import com.wellarel.android.ui.activitynew.MainActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.service.DownloadService;
import com.wellarel.android.utils.NetworkUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubserver.StubServer;

/**
 * What a device and its user do for the app under Robolectric: the server stand-in up and its
 * key in place, the manifest's permissions granted, activities started as the system starts them,
 * waiting, and screenshots.
 */
public final class AppHost {

	/**
	 * Holds only static helpers, so it is never instantiated.
	 */
	private AppHost() {
	}

	/** Starts the server stand-in and points the app's signed requests at its key. */
	public static void startServer() {
		StubServer.start();
		StubServer.trustInThisJvm();
		// Puts StubServer's key into RsaEncryptor so requests the app signs match what StubServer
		// expects.
		RsaEncryptor.publicKey = StubServer.publicKey();
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Grants every permission the manifest asks for, as the user does at the prompt, and gives the
	 * installed package the signing certificate an installed app has.
	 */
	public static void grantPermissions() throws Exception {
		Application app = app();
		PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_PERMISSIONS);
		// requestedPermissions is null when the manifest declares none, which grantPermissions
		// would not accept.
		if (info.requestedPermissions != null) {
			shadowOf(app).grantPermissions(info.requestedPermissions);
		}
		// Edits the package manager's own record rather than a copy, so later getPackageInfo calls
		// by the app return this signature, built from StubServer's certificate.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] { new Signature(StubServer.certificate().getEncoded()) };
	}

	/**
	 * What a new process of the app starts with (added for the start area; any test of a cold
	 * start may use it). Robolectric keeps the app's classes loaded between tests, so the static
	 * state the app keeps per process is set back as a fresh process has it: MainActivity's
	 * first-resume count and flags, the gesture check's flags, BaseActivity's user, NetworkUtils2's
	 * connectivity service and DownloadService's manager.
	 */
	public static void newProcess() throws Exception {
		// The private fields are reached by reflection; resumeCount goes back to 1 and exitPending
		// to false.
		Field count = MainActivity.class.getDeclaredField("resumeCount");
		count.setAccessible(true);
		count.setInt(null, 1);
		Field exit = MainActivity.class.getDeclaredField("exitPending");
		exit.setAccessible(true);
		exit.setBoolean(null, false);
		MainActivity.mainVisible = false;
		MainActivity.needRelogin = false;
		MainActivity.webReload = false;
		GeneratorActivity.patternVerified = false;
		GeneratorActivity.patternSetupDone = false;
		BaseActivity.user = null;
		Field network = NetworkUtils2.class.getDeclaredField("connectivityManager");
		network.setAccessible(true);
		// Points NetworkUtils2 at this run's connectivity service, the same one online changes,
		// instead of one kept from an earlier test.
		network.set(null, app().getSystemService(Context.CONNECTIVITY_SERVICE));
		Field downloads = DownloadService.class.getDeclaredField("downloadManager");
		downloads.setAccessible(true);
		downloads.set(null, null);
	}

	/** Takes the device's network away (false) or gives a connected Wi-Fi network back (true). */
	public static void online(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the device look offline.
		shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/** Starts the manifest's launcher activity. */
	public static Activity launchLauncher() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app().getPackageName());
		// Takes the first launcher activity found; with none, get(0) throws
		// IndexOutOfBoundsException.
		List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(main, 0);
		main.setClassName(app(), found.get(0).activityInfo.name);
		return start(main);
	}

	/** Starts the activity an intent names, through its whole start-up. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Intent intent) throws Exception {
		// Needs an explicit component; an intent without one fails here with a
		// NullPointerException.
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// setup drives the activity through create, start, post-create and resume and makes it
		// visible. The idle afterwards runs whatever those steps posted.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** The next activity the app asked to start, started; null when it asked for none. */
	public static Activity next() throws Exception {
		// getNextStartedActivity removes the intent from the queue, so each started request is
		// seen once. An intent without a component is dropped and gives null.
		Intent intent = shadowOf(app()).getNextStartedActivity();
		return intent == null || intent.getComponent() == null ? null : start(intent);
	}

	/** Runs what is due on the main thread. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the app's threads and the main thread run until the condition holds or time is up. */
	public static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			// Idles before each check because posted main-thread work runs only when the looper is
			// idled. The check comes before the deadline test, so a condition met exactly at
			// time-up still returns true. An always-false condition turns this into a pause of
			// millis that keeps the main thread running.
			idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			Thread.sleep(25);
		}
	}

	/** Writes what the activity shows to target/screens/NAME.png. */
	public static File screenshot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		// A fixed 480 x 800 measure and layout makes screenshots independent of the emulated
		// display size.
		int width = 480, height = 800;
		root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory; mkdirs creates target/screens when it is
		// missing.
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
