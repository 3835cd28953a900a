/*
 * Keeps UserTiXianActivity's static mode in step with the selected pager page and recolors the
 * tabs after each selection.
 */
package com.wellarel.android.ui.activitynew;

import android.support.v4.view.ViewPager;

class TiXianPageChangeListener implements ViewPager.OnPageChangeListener {
	final UserTiXianActivity activity;

	TiXianPageChangeListener(UserTiXianActivity activity) {
		this.activity = activity;
	}

	/**
	 * @param arg0  state
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {

	}


	/**
	 * @param arg0  position
	 * @param arg1  positionOffset
	 * @param arg2  positionOffsetPixels
	 */
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}


	/**
	 * @param arg0  position
	 */
	@Override
	public void onPageSelected(int arg0) {
		// Page 0 sets mode 1. Any other page sets mode 2 and reloads the list fragment, but only
		// if the adapter has already created it.
		if (arg0 == 0) {
			UserTiXianActivity.mode = 1;
		} else {
			UserTiXianActivity.mode = 2;
			if (activity.tixianListFragment != null) {
				activity.tixianListFragment.loadData();
			}
		}
		activity.updateTabColors();
	}
}
