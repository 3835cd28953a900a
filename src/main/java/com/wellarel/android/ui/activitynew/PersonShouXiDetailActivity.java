package com.wellarel.android.ui.activitynew;

import android.support.v4.view.ViewPager;

import com.wellarel.android.R;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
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
	/**
	 * Order matters: the adapter maps positions 0 and 1 to ShouXiFragment and position 2 to
	 * DaiShouFragment.
	 */
	String[] tabTitles = new String[] {"回收中", "已回收","待收统计" };
	PersonShouXiDetailActivity$MyAdapter pagerAdapter;
	PagerSlidingTabStrip tabStrip;
	int initialMode;
	ShouXiFragment collectingFragment;
	ShouXiFragment collectedFragment;
	DaiShouFragment pendingStatFragment;

	private void setupViewPager() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.psts_tabs);
		pagerAdapter = new PersonShouXiDetailActivity$MyAdapter(this, getSupportFragmentManager(), tabTitles);
		viewPager.setAdapter(pagerAdapter);
		// The limit equals the tab count, so all three pages stay alive while switching tabs.
		viewPager.setOffscreenPageLimit(tabTitles.length);
		tabStrip.setViewPager(viewPager);
		viewPager.addOnPageChangeListener(new ShouXiPageChangeListener(this));
	}
	
	@Override
	protected void onActivityViewCreated() {
		// The "mode" extra picks the starting tab, 0 by default.
		initialMode=getIntent().getIntExtra("mode", 0);
		setupViewPager();
		// Must come after setupViewPager, because the adapter has to be set first. ViewPager
		// clamps out-of-range values to 0..2.
		viewPager.setCurrentItem(initialMode);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
