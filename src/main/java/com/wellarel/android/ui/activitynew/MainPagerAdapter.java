/*
 * Feeds the main screen's pager, with the page count taken from the number of children in the
 * activity's tabGroup. getItem builds a new fragment for positions 0 to 3 and returns null for any
 * other position, so tabGroup must not hold more than four children. Returning POSITION_NONE from
 * getItemPosition makes the pager drop and re-instantiate every page whenever notifyDataSetChanged
 * is called.
 */
package com.wellarel.android.ui.activitynew;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.wellarel.android.ui.base.BaseFragment;
import com.wellarel.android.ui.fragmentnew.LoanFragment;
import com.wellarel.android.ui.fragmentnew.MainFragment;
import com.wellarel.android.ui.fragmentnew.PersonFragment2;
import com.wellarel.android.ui.fragmentnew.WebFragment;

/**
 * Supplies one fragment per tab of the main screen.
 */
class MainPagerAdapter extends FragmentPagerAdapter {

	final MainActivity activity;

	public FragmentManager fragmentManager;

	public MainPagerAdapter(MainActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
		this.fragmentManager = fm;
	}

	/**
	 * Delegates to the superclass, which reuses a fragment the FragmentManager already holds for
	 * this position, or else calls getItem.
	 */
	public Fragment instantiateFragment(ViewGroup container, int position) {
		Fragment mSelfFragment = (Fragment) super.instantiateItem(container, position);
		return mSelfFragment;
	}

	@Override
	public int getCount() {
		return activity.tabGroup.getChildCount();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = instantiateFragment(container, position);
		return fragment;
	}

	@Override
	public Fragment getItem(int i) {
		BaseFragment fragment = null;
		switch (i) {
			case 0 :
				fragment = MainFragment.newInstance(null);
				break;
			case 1 :
				fragment = LoanFragment.newInstance(null);
				break;
			case 2 :
				fragment = new WebFragment();
				break;
			case 3 :
				fragment = PersonFragment2.newInstance(null);
				break;
		}
		return fragment;
	}

	@Override
	public int getItemPosition(Object object) {
		return FragmentPagerAdapter.POSITION_NONE;
	}

}
