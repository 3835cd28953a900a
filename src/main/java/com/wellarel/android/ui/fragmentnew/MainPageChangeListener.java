/*
 * Page-change listener for the ad pager that moves the page indicator to the selected position
 * modulo pageList.size(). For example, with 3 pages, position 7 selects index 1. pageList must not
 * be empty.
 */
package com.wellarel.android.ui.fragmentnew;

import java.util.List;

class MainPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final MainFragment fragment;

    MainPageChangeListener(MainFragment mainfragment, List list) {
        fragment = mainfragment;
        pageList = list;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageSelected(int i) {
        fragment.page_ind.setcurIndex(i % pageList.size());
    }

    private final List pageList;
}
