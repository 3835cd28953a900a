package com.wellarel.android.ui.activitynew;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.wellarel.android.ui.base.BaseFragment;
import com.wellarel.android.ui.fragmentnew.DaiShouFragment;
import com.wellarel.android.ui.fragmentnew.ShouXiFragment;

/**
 * Caches each page's fragment in the owner's fields, so each position is created at most once per
 * activity instance.
 */
public class PersonShouXiDetailActivity$MyAdapter extends FragmentPagerAdapter {
	final PersonShouXiDetailActivity owner;
	String[] titles;

	public PersonShouXiDetailActivity$MyAdapter(PersonShouXiDetailActivity activity, FragmentManager fm, String[] titles) {
		super(fm);
		this.owner = activity;
		this.titles = titles;
	}

	public int getCount() {
		return this.titles.length;
	}

	/**
	 * Returns null for any position outside 0..2, so titles must hold no more than three entries.
	 */
	public android.support.v4.app.Fragment getItem(int position) {
		Bundle args = null;
		BaseFragment fragment = null;
		switch (position) {
		case 0:
			if (this.owner.collectingFragment == null) {
				args = new Bundle();
				// flag equals the position, 0 or 1, and is what separates the two ShouXiFragment
				// lists.
				args.putInt("flag", position);
				this.owner.collectingFragment = ShouXiFragment.newInstance(args);
			}
			fragment = this.owner.collectingFragment;
			break;
		case 1:
			if (this.owner.collectedFragment == null) {
				args = new Bundle();
				args.putInt("flag", position);
				this.owner.collectedFragment = ShouXiFragment.newInstance(args);
			}
			fragment = this.owner.collectedFragment;
			break;
		case 2:
			// DaiShouFragment gets no arguments.
			if (this.owner.pendingStatFragment == null)
				this.owner.pendingStatFragment =DaiShouFragment.newInstance(null);
			fragment = this.owner.pendingStatFragment;
			break;
		}

		return fragment;
	}

	/**
	 * -2 is PagerAdapter.POSITION_NONE. On notifyDataSetChanged, every page is treated as removed
	 * and is requested again.
	 */
	public int getItemPosition(Object object) {
		return -2;
	}

	public CharSequence getPageTitle(int position) {
		// No bounds check; position must be below titles.length.
		return this.titles[position];
	}
}
