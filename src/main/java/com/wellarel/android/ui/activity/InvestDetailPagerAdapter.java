/*
 * Supplies the two pages of InvestDetailActivity's ViewPager, creating each PlaceholderFragment
 * lazily and caching it in the activity's fragments array so repeated getItem calls for a position
 * return the same instance.
 */
package com.wellarel.android.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class InvestDetailPagerAdapter extends FragmentPagerAdapter {
    final InvestDetailActivity activity;

    public InvestDetailPagerAdapter(InvestDetailActivity aActivity, FragmentManager fm) {
        super(fm);
        this.activity = aActivity;
    }

    @Override // android.support.v4.app.FragmentPagerAdapter
    public Fragment getItem(int position) {
        // A fragment is built from investDetail as it stands on first request, and a cached
        // fragment does not see later changes to it.
        if (this.activity.fragments[position] == null) {
            this.activity.fragments[position] = InvestDetailActivity.PlaceholderFragment.newInstance(position, this.activity.investDetail, this.activity);
        }
        return this.activity.fragments[position];
    }

    @Override // android.support.v4.view.PagerAdapter
    public int getCount() {
        // The count is fixed at 2, so the fragments array needs at least two slots, and the pager
        // never asks for the title of position 2.
        return 2;
    }

    @Override // android.support.v4.view.PagerAdapter
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "PAGE 1";
            case 1:
                return "PAGE 2";
            case 2:
                return "PAGE 3";
            default:
                return null;
        }
    }
}
