/*
 * Robolectric test that opens the guide pager and the ad page directly and checks that each one
 * leaves for MainActivity.
 */
package com.wellarel.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.ui.activitynew.AdvertActivity;
import com.wellarel.android.ui.activitynew.FirstActivity;
import com.wellarel.android.ui.activitynew.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class GuideAndAdvertTest {

	/** The guide shows its pages and back goes to main; the ad page loads its url and back goes to main. */
	@Test
	public void guideAndAdPagesOpenByTheirIntents() throws Exception {
		Start.device();
		FirstActivity guide = AppHost.start(new Intent(AppHost.app(), FirstActivity.class));
		ViewPager pages = guide.findViewById(R.id.viewpager);
		// The guide has three pages; on the last one, index 2, a touch down at x 400 then moves to
		// 250 and 200. That 200 pixel drag to the left must start MainActivity exactly once, since
		// no further started activity is queued.
		assertEquals(3, pages.getAdapter().getCount());
		pages.setCurrentItem(2);
		guide.onTouch(pages, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 100, 0));
		guide.onTouch(pages, MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 250, 100, 0));
		guide.onTouch(pages, MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 200, 100, 0));
		assertTrue(Start.is(Start.nextIntent(0), MainActivity.class));
		assertEquals(null, shadowOf(AppHost.app()).getNextStartedActivity());

		guide = AppHost.start(new Intent(AppHost.app(), FirstActivity.class));
		guide.onBackPressed();
		Intent main = Start.nextIntent(0);
		assertTrue(Start.is(main, MainActivity.class));
		// Back from the guide starts main with exactly clear-top and single-top set and no other
		// flags.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, main.getFlags());

		String url = "https://m.app.example/activity/startad.html";
		// The ad page takes its address under website and must load it unchanged; back also goes
		// to main and finishes the ad.
		AdvertActivity ad = AppHost.start(new Intent(AppHost.app(), AdvertActivity.class).putExtra("website", url)
				.putExtra("title", "").putExtra("isValidate", false).putExtra("isAdvert", true));
		assertEquals(url, shadowOf((WebView) ad.findViewById(R.id.wv_advert)).getLastLoadedUrl());
		ad.onBackPressed();
		assertTrue(Start.is(Start.nextIntent(0), MainActivity.class));
		assertTrue(ad.isFinishing());
	}
}
