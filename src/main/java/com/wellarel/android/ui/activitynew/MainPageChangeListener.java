/*
 * Keeps the tab bar in step with the main pager and triggers data loading for the selected page.
 * On selection it checks the matching tab, takes the fragment at that index from the fragment
 * manager's list, and calls its getData. Static flags on MainActivity force a reload: when a flag
 * is set, it is cleared and the fragment's isLoad is reset first.
 */
package com.wellarel.android.ui.activitynew;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.wellarel.android.ui.fragmentnew.LoanFragment;
import com.wellarel.android.ui.fragmentnew.PersonFragment2;
import com.wellarel.android.ui.fragmentnew.WebFragment;
import com.wellarel.android.utils.SessionStore;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {

	final MainActivity activity;

	MainPageChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("incomplete-switch")
	@Override
	public void onPageSelected(int position) {
		RadioButton rb = (RadioButton) this.activity.tabGroup
				.getChildAt(position);
		rb.setChecked(true);

		// 在tab切换的时候，判断是否需要获取信息了
		switch (position) {
		case 1: // 投资tab
			// The fragment at the same index as the pager position is used, and the instanceof
			// check guards the cast.
			this.activity.currentFragment = this.activity.getSupportFragmentManager()
					.getFragments().get(position);
			if (this.activity.currentFragment instanceof LoanFragment) {
				LoanFragment loanFragment = (LoanFragment) this.activity.currentFragment;
				// mainVisible is consumed once. The first selection after it is set reloads, and
				// later selections call getData with isLoad unchanged.
				if (MainActivity.mainVisible) {
					MainActivity.mainVisible = false;
					loanFragment.isLoad = false; // 重置 isLoad，使 getData 重新加载数据
				}
				loanFragment.getData();
			}
			break;
		case 2:
			this.activity.currentFragment = this.activity.getSupportFragmentManager()
					.getFragments().get(position);
			if (this.activity.currentFragment instanceof WebFragment) {
				WebFragment webFragment = (WebFragment) this.activity.currentFragment;
				if (MainActivity.webReload) {
					MainActivity.webReload = false;
					webFragment.isLoad = false;
				}
				webFragment.getData();
			}
			break;
		case 3: // 个人中心
			// The person page loads only when a session exists, which matches the login redirect
			// in MainCheckedChangeListener.
			if (SessionStore.isLoggedIn()) {
				this.activity.currentFragment = this.activity.getSupportFragmentManager()
						.getFragments().get(position);
				if (this.activity.currentFragment instanceof PersonFragment2) {
					PersonFragment2 personFragment = (PersonFragment2) this.activity.currentFragment;
					personFragment.getData();
				}
			}
			break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
