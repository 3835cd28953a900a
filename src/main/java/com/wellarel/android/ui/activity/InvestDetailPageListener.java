/*
 * Reacts only to page selection in the invest detail ViewPager: when the child view at the
 * selected index is a LoanDetailOtherView, its a() is called. The two scroll callbacks do nothing.
 */
package com.wellarel.android.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.wellarel.android.ui.widget.LoanDetailOtherView;

class InvestDetailPageListener implements ViewPager.OnPageChangeListener {

	final InvestDetailActivity activity;
	
	InvestDetailPageListener(InvestDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// The page's view is looked up by child index. If there is no child there, null fails the
		// instanceof check, and any other view type is also ignored.
		View view = this.activity.viewPager.getChildAt(position);
		if (view instanceof LoanDetailOtherView) {
			LoanDetailOtherView detailOtherView = (LoanDetailOtherView) view;
			detailOtherView.a();
		}
	}

}
