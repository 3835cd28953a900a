/*
 * Keeps InvestPhotoActivity's indicator dots in step with the ViewPager. When a page is selected,
 * that dot gets dot_small2 and every other dot gets dot_small, while the scroll callbacks do
 * nothing.
 */
package com.wellarel.android.ui.activity;

import android.support.v4.view.ViewPager;

import com.wellarel.android.R;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    final InvestPhotoActivity activity;

    PhotoPageChangeListener(InvestPhotoActivity aActivity) {
        this.activity = aActivity;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        for (int i = 0; i < this.activity.indicators.length; i++) {
            // The selected dot is set again on each pass of the loop. This needs one indicator per
            // page, or position can index past the end of the array.
            this.activity.indicators[position].setBackgroundResource(R.drawable.dot_small2);
            if (position != i) {
                this.activity.indicators[i].setBackgroundResource(R.drawable.dot_small);
            }
        }
    }
}
