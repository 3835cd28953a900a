/*
 * Reacts to page changes of the owner's pager: on selection it asks the newly shown page to load
 * its data, then moves the owner's tab state to that page. Scroll events are ignored.
 */
package com.wellarel.android.ui.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

class LoanDetailPageChangeListener implements ViewPager.OnPageChangeListener {
    final LoanDetailOtherView owner;

    LoanDetailPageChangeListener(LoanDetailOtherView loanDetailOtherView) {
        owner = loanDetailOtherView;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Pages fetch their data only when selected. InvestPhotoView.loadData does nothing once it
        // holds a list.
        View other = this.owner.viewPager.getChildAt(position);

        if (other instanceof InvestPhotoView) {
            InvestPhotoView photoView = (InvestPhotoView) other;
            photoView.loadData();
        }
        // Both checks run independently, so a view of either type gets its load call.
        if (other instanceof BorrowerDetailView) {
            BorrowerDetailView pageView = (BorrowerDetailView) other;
            pageView.loadDataIfNeeded();
        }

        // The tab state is synced after the page's load has been triggered.
        this.owner.setCurView(position);
    }
}
