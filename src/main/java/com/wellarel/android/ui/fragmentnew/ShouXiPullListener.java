/*
 * Pull handler for ShouXiFragment's two-way list: pulling down resets mPage to 1 and reloads, and
 * pulling up advances mPage and loads that page.
 */
package com.wellarel.android.ui.fragmentnew;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * pull down reloads the first page, pull up loads the next page
 */
class ShouXiPullListener implements PullToRefreshBase.OnRefreshListener2 {
    final ShouXiFragment fragment;

    ShouXiPullListener(ShouXiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.mPage = 1;
        fragment.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        ShouXiFragment target = fragment;
        // An mPage of 3 becomes 4 before loadData runs.
        target.mPage = (1 + target.mPage);
        fragment.loadData();
    }
}
