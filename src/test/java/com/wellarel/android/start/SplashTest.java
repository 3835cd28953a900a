/*
 * Follows the launcher path through the splash screen. With nothing cached, it hands straight to
 * main, whose first resume prepares the app: init flag, unpacked www files, version checks and ad
 * download. Later launches find the cached ad, whose file path is stored under the "advert"
 * preference, and show it with a countdown, a skip label and a tap target. That path is the shared
 * signal: tests wait for it to name a non-empty file before relying on the ad.
 */
package com.wellarel.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.ui.activity.SplashActivity;
import com.wellarel.android.ui.activitynew.AdvertActivity;
import com.wellarel.android.ui.activitynew.MainActivity;
import com.wellarel.android.utils.PreferenceUtil;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.StubServer;

@RunWith(AppTestRunner.class)
public class SplashTest {

	/** No cached ad: the splash hands on at once; main's first resume checks, unpacks, checks version.json, fetches the ad. */
	@Test
	public void firstStartGoesToMainWhichPreparesTheApp() throws Exception {
		Start.device();
		// Both counters are read before launch, so the assertions measure only this start's
		// requests.
		int checks = StubServer.hits("/service/v2/system/checkversion"), versions = StubServer.hits("/app/version.json");
		Activity splash = AppHost.launchLauncher();
		// With no cached ad, the splash finishes at once.
		assertTrue(splash.isFinishing());
		MainActivity main = (MainActivity) AppHost.next();
		// The ad counts as cached once the stored path names a file with content; the version.json
		// counter rising shows that check ran too.
		assertTrue(AppHost.waitFor(() -> new File(PreferenceUtil.getString(main, "advert", "")).length() > 0
				&& StubServer.hits("/app/version.json") > versions, 10_000));
		// The first start must call checkversion exactly once.
		assertEquals(checks + 1, StubServer.hits("/service/v2/system/checkversion"));
		assertTrue(PreferenceUtil.getBoolean(main, "isInit", false));
		// The unpacked www tree includes the share page that the logged-in share button opens.
		assertTrue(new File(main.getFilesDir(), "www/activity/invitefriend/mshare.html").exists());
		assertEquals("https://m.app.example/activity/startad.html", PreferenceUtil.getString(main, "advert_url", ""));
	}

	/** The ad cached by the first start: shown with its countdown, which hands on; skip hands on; a tap opens the ad page. */
	@Test
	public void cachedAdCountsDownSkipsOrOpens() throws Exception {
		Start.device();
		MainActivity first = Start.main();
		assertTrue(AppHost.waitFor(() -> new File(PreferenceUtil.getString(first, "advert", "")).length() > 0, 10_000));

		SplashActivity splash = (SplashActivity) AppHost.launchLauncher();
		TextView tips = splash.findViewById(R.id.splash_tips);
		// The countdown label must read "2s 跳过" within three seconds.
		assertTrue(AppHost.waitFor(() -> tips.getText().toString().equals("2s 跳过"), 3_000));
		// When the countdown ends, main must be requested within four seconds.
		assertTrue(Start.is(Start.nextIntent(4_000), MainActivity.class));
		assertTrue(splash.isFinishing());

		splash = (SplashActivity) AppHost.launchLauncher();
		// Tapping the countdown label skips: main is requested at once.
		splash.findViewById(R.id.splash_tips).performClick();
		assertTrue(Start.is(Start.nextIntent(0), MainActivity.class));

		splash = (SplashActivity) AppHost.launchLauncher();
		splash.findViewById(R.id.splash_ad_background_iv).performClick();
		Intent ad = Start.nextIntent(0);
		assertTrue(Start.is(ad, AdvertActivity.class));
		assertEquals("https://m.app.example/activity/startad.html", ad.getStringExtra("website"));
		assertTrue(ad.getBooleanExtra("isAdvert", false));
		// After a tap on the ad, the countdown must not also start main; 3.5 seconds with nothing
		// requested covers the countdown.
		assertEquals(null, Start.nextIntent(3_500));
	}

	/** Once the server withdraws the start ad, the next start deletes the cached one, and the launch after goes straight to main. */
	@Test
	public void withdrawnAdIsDropped() throws Exception {
		Start.device();
		MainActivity first = Start.main();
		assertTrue(AppHost.waitFor(() -> new File(PreferenceUtil.getString(first, "advert", "")).length() > 0, 10_000));
		File cached = new File(PreferenceUtil.getString(first, "advert", ""));
		// setStartAd returns the previous setting, which finally restores so that other tests
		// still get an ad.
		boolean before = StubServer.setStartAd(false);
		try {
			// A new process makes the next main act as a fresh start that asks the server for the
			// ad again.
			AppHost.newProcess();
			MainActivity main = AppHost.start(new Intent(AppHost.app(), MainActivity.class));
			// The default "x" tells a missing key apart from a cleared one: only a stored empty
			// value passes, together with the file being gone.
			assertTrue(AppHost.waitFor(() -> !cached.exists() && PreferenceUtil.getString(main, "advert", "x").isEmpty(), 10_000));
		} finally {
			StubServer.setStartAd(before);
		}
		// With the ad dropped, the splash finishes at once again.
		assertTrue(AppHost.launchLauncher().isFinishing());
	}
}
