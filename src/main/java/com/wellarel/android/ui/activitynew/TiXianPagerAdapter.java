/*
 * Supplies the two pages of UserTiXianActivity's pager. Each fragment is created once and stored
 * on the activity, which lets the page-change listener reach the list fragment.
 */
package com.wellarel.android.ui.activitynew;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.wellarel.android.ui.base.BaseFragment;
import com.wellarel.android.ui.fragmentnew.TixianListFragment;
import com.wellarel.android.ui.fragmentnew.TixianNowFragment;

class TiXianPagerAdapter extends FragmentPagerAdapter {
	final UserTiXianActivity activity;

	/**
	 * @param fm
	 */
	public TiXianPagerAdapter(UserTiXianActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	/**
	 * @param arg0  position
	 * @return Fragment
	 */
	@Override
	public Fragment getItem(int arg0) {
		// Position 0 maps to TixianNowFragment and every other position to TixianListFragment;
		// reusing the stored field makes repeated getItem calls return the same instance.
		BaseFragment fragment;
		if (arg0 == 0) {
			if (activity.tixianNowFragment == null) {
				activity.tixianNowFragment = TixianNowFragment.getIntance(null);
			}
			fragment = activity.tixianNowFragment;
		} else {
			if (activity.tixianListFragment == null) {
				activity.tixianListFragment = TixianListFragment.getIntance(null);
			}
			fragment = activity.tixianListFragment;
		}

		return fragment;
	}

	/**
	 * @return int
	 */
	@Override
	public int getCount() {
		return 2;
	}
}
