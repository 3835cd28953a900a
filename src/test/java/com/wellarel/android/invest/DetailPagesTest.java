/*
 * Drives a product's detail screen to its second vertical page and opens the full-screen pawn,
 * borrower, schedule and record screens, checking the texts they show once the stub server has
 * answered. Data loads asynchronously, so each check polls with AppHost.waitFor for up to 8
 * seconds. Where a check can fail, it passes the screen's visible texts as its message, so a miss
 * shows what was on screen. The private find helper walks the view tree to reach the photo widget
 * by its class.
 */
package com.wellarel.android.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.wellarel.android.AppHost;
import com.wellarel.android.AppTestRunner;
import com.wellarel.android.R;
import com.wellarel.android.ui.activity.InvestInfoActivity;
import com.wellarel.android.ui.activity.InvestPhotoActivity;
import com.wellarel.android.ui.activity.InvestRecordActivity;
import com.wellarel.android.ui.activity.InvestScheduleActivity;
import com.wellarel.android.ui.activitynew.TouziActivity;
import com.wellarel.android.ui.widget.InvestPhotoView;
import com.wellarel.android.ui.widget.VerticalViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;

/** A product's second detail page (borrower, pawn, photos) and the full-screen info, photo, record and schedule screens. */
@RunWith(AppTestRunner.class)
public class DetailPagesTest {

	@Test
	public void secondPageShowsBorrowerAndPawnAndOpensPhotos() throws Exception {
		InvestUser.signedIn();
		// InvestTest.detail already waits for the first page to show a period label, so the switch
		// to item 1 happens on a loaded detail.
		Activity detail = InvestTest.detail("101");
		((VerticalViewPager) detail.findViewById(R.id.pager)).setCurrentItem(1);
		// The brand text appears only after the second page has bound its data, so a plain check
		// right after setCurrentItem could fail.
		assertTrue(InvestUser.texts(detail.getWindow().getDecorView()), AppHost.waitFor(() -> InvestUser.shows(detail, "示例品牌"), 8000));
		InvestPhotoView photos = find(detail.getWindow().getDecorView(), InvestPhotoView.class);
		// The photo list is loaded explicitly here; the grid below is then polled until its
		// adapter reports three items.
		photos.loadData();
		GridView grid = photos.findViewById(R.id.gridView);
		assertTrue(AppHost.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3, 8000));
		// Position 2 is the third photo, and the full-screen viewer must open on that same index,
		// which getCurrentItem checks below.
		grid.performItemClick(null, 2, 0);
		InvestPhotoActivity full = InvestUser.opened(InvestPhotoActivity.class);
		ViewPager pager = full.findViewById(R.id.photo_pager);
		assertTrue(AppHost.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3, 8000));
		assertEquals(2, pager.getCurrentItem());

		// a leased device's purchase price, in the 万元 the page reads
		Activity device = InvestTest.detail("102");
		((VerticalViewPager) device.findViewById(R.id.pager)).setCurrentItem(1);
		// Product 102 is a leased device, so its second page must show the purchase price as 60.0
		// in the unit the page reads.
		assertTrue(InvestUser.texts(device.getWindow().getDecorView()), AppHost.waitFor(() -> InvestUser.shows(device, "60.0万元"), 8000));
	}

	@Test
	public void fullScreenInfoRecordAndScheduleScreens() throws Exception {
		InvestUser.funded(100);
		// The shortcut on product 104 starts one-key invest; the test only waits for the result
		// activity to be asked for.
		InvestTest.detail("104").findViewById(R.id.shortcut).performClick();
		InvestUser.opened(TouziActivity.class);
		// info_type picks what the info screen shows: 0 gives the pawn details and 1 the borrower,
		// as the two checks below expect.
		Activity pawn = AppHost.start(new Intent(AppHost.app(), InvestInfoActivity.class).putExtra("invest_id", "101")
				.putExtra("cooperate_flag", "0").putExtra("info_type", 0));
		assertTrue(InvestUser.texts(pawn.getWindow().getDecorView()), AppHost.waitFor(() -> InvestUser.shows(pawn, "轿车"), 8000));
		Activity borrower = AppHost.start(new Intent(AppHost.app(), InvestInfoActivity.class).putExtra("invest_id", "101")
				.putExtra("cooperate_flag", "0").putExtra("info_type", 1));
		assertTrue(InvestUser.texts(borrower.getWindow().getDecorView()), AppHost.waitFor(() -> InvestUser.shows(borrower, "借款人2"), 8000));
		Activity schedule = AppHost.start(new Intent(AppHost.app(), InvestScheduleActivity.class).putExtra("invest_id", "101"));
		assertTrue(InvestUser.texts(schedule.getWindow().getDecorView()), AppHost.waitFor(() -> InvestUser.shows(schedule, "资金募集"), 8000));
		Activity records = AppHost.start(new Intent(AppHost.app(), InvestRecordActivity.class).putExtra("invest_id", "104"));
		assertTrue(InvestUser.texts(records.getWindow().getDecorView()), AppHost.waitFor(() -> InvestUser.shows(records, "100.00"), 8000));
	}

	/**
	 * Returns the first view of the given type in a depth-first, pre-order walk, counting the root
	 * itself, or null when the tree has none.
	 */
	private static <T extends View> T find(View v, Class<T> type) {
		if (type.isInstance(v)) return type.cast(v);
		if (v instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
			T found = find(((ViewGroup) v).getChildAt(k), type);
			if (found != null) return found;
		}
		return null;
	}
}
