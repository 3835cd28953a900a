/*
 * Drives data loading for the detail pager. Selecting page 1 or 2 makes the matching fragment
 * fetch its data; other pages and the scroll events do nothing.
 */
package com.wellarel.android.ui.activitynew;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.wellarel.android.ui.fragmentnew.DaiShouFragment;
import com.wellarel.android.ui.fragmentnew.ShouXiFragment;

class ShouXiPageChangeListener implements OnPageChangeListener {
	
	final PersonShouXiDetailActivity activity;
	
	ShouXiPageChangeListener(
			PersonShouXiDetailActivity personShouXiDetailActivity) {
		this.activity = personShouXiDetailActivity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 1:
			// getItem is cast to the fragment type expected at each position, so the adapter must
			// keep ShouXiFragment at position 1 and DaiShouFragment at position 2.
			ShouXiFragment fragment1 = (ShouXiFragment) activity.pagerAdapter.getItem(1);
			fragment1.getData();
			break;
		case 2:
			DaiShouFragment fragment2 = (DaiShouFragment) activity.pagerAdapter.getItem(2);
			fragment2.getData();
			break;

		default:
			break;
		}
		
	}

}
