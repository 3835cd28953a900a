/*
 * Hosts three tabs of collection details in a ViewPager under a sliding tab strip: two
 * ShouXiFragment pages and one DaiShouFragment page. The "mode" extra picks the starting tab,
 * defaulting to 0. The adapter stores each fragment on the activity, so a page that is asked for
 * again gets the same instance.
 */
package com.wellarel.android.ui.activitynew;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.wellarel.android.R;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.base.BaseFragment;
import com.wellarel.android.ui.fragmentnew.DaiShouFragment;
import com.wellarel.android.ui.fragmentnew.ShouXiFragment;
import com.wellarel.android.ui.widget.PagerSlidingTabStrip;

/**
 * 
 * @功能描述 : 收息详情
 * 
 */
@InjectActivity(id = R.layout.activity_person_shou_xi_detail)
public class PersonShouXiDetailActivity extends BaseActivity {
	ViewPager viewPager;
	String[] tabTitles = new String[] {"回收中", "已回收","待收统计" };
	MyAdapter pagerAdapter;
	PagerSlidingTabStrip tabStrip;
	int initialMode;
	ShouXiFragment collectingFragment;
	ShouXiFragment collectedFragment;
	DaiShouFragment pendingStatFragment;

	private void setupViewPager() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.psts_tabs);
		pagerAdapter = new MyAdapter(this, getSupportFragmentManager(), tabTitles);
		viewPager.setAdapter(pagerAdapter);
		// With the limit equal to the tab count, all three pages stay alive while the user swipes.
		viewPager.setOffscreenPageLimit(tabTitles.length);
		tabStrip.setViewPager(viewPager);
		viewPager.addOnPageChangeListener(new ShouXiPageChangeListener(this));
	}
	
	@Override
	protected void onActivityViewCreated() {
		initialMode=getIntent().getIntExtra("mode", 0);
		setupViewPager();
		// Must run after setupViewPager, since the pager only exists once that method has found it
		// and set its adapter.
		viewPager.setCurrentItem(initialMode);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * A static class with an explicit owner reference; it reaches the activity's fragment fields
	 * only through that reference.
	 */
	public static class MyAdapter extends FragmentPagerAdapter {
		final PersonShouXiDetailActivity owner;
		String[] titles;

		public MyAdapter(PersonShouXiDetailActivity activity, FragmentManager fm, String[] titles) {
			super(fm);
			this.owner = activity;
			this.titles = titles;
		}

		public int getCount() {
			// The count comes from the titles array, three here, which matches the three cases in
			// getItem.
			return this.titles.length;
		}

		public android.support.v4.app.Fragment getItem(int position) {
			Bundle args = null;
			BaseFragment fragment = null;
			switch (position) {
			case 0:
				if (this.owner.collectingFragment == null) {
					args = new Bundle();
					// The flag is the position itself, so the in-collection page gets 0 and the
					// collected page gets 1.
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
				if (this.owner.pendingStatFragment == null)
					this.owner.pendingStatFragment =DaiShouFragment.newInstance(null);
				fragment = this.owner.pendingStatFragment;
				break;
			}

			return fragment;
		}

		/**
		 * On notifyDataSetChanged, every page is treated as removed
		 * and is requested again.
		 */
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		public CharSequence getPageTitle(int position) {
			return this.titles[position];
		}
	}
}
