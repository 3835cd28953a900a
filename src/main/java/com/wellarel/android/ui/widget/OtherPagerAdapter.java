/*
 * Feeds a ViewPager with one fragment per entry in the owning LoanDetailOtherView's tabs array.
 * Each OtherFragment is built on first request from the tab, the detail and the type, then cached
 * in the owner's fragments array so later calls for that position return the same instance.
 */
package com.wellarel.android.ui.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class OtherPagerAdapter extends FragmentPagerAdapter {

    final LoanDetailOtherView owner;

    public OtherPagerAdapter(LoanDetailOtherView loanDetailOtherView, FragmentManager fm) {
        super(fm);
        owner = loanDetailOtherView;
    }

    @Override
    public int getCount() {
        return this.owner.tabs.length;
    }

    @Override
    public Fragment getItem(int position) {
        // fragments must be at least as long as tabs.
        if (this.owner.fragments[position] == null) {
            this.owner.fragments[position] = LoanDetailOtherView.OtherFragment
                    .newInstance(this.owner.tabs[position],
                            this.owner.detail, this.owner.type);
        }

        return this.owner.fragments[position];
    }

}
