/*
 * Pull-to-refresh handler for DaiShouFragment; it resets mPage to 1 before loadData, so the reload
 * asks for the first page again.
 */
package com.wellarel.android.ui.fragmentnew;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 *  OnRefreshListener that reloads the first page
 */
class DaiShouPullListener implements
        PullToRefreshBase.OnRefreshListener {

    final DaiShouFragment fragment;

    DaiShouPullListener(DaiShouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        fragment.mPage = 1;
        fragment.loadData();
    }
}
