/*
 * Push-list handler for TixianListFragment: refresh sets page to 1 and reloads, and load-more
 * increments page first, so from page 2 it requests page 3.
 */
package com.wellarel.android.ui.fragmentnew;

import com.wellarel.android.ui.widget.push.PushRefreshListener;

/**
 *  refresh reloads the first page, load more loads the next page
 */
class TixianListPullListener implements PushRefreshListener {
    final TixianListFragment fragment;

    TixianListPullListener(TixianListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.page = fragment.page + 1;
        fragment.loadData();
    }

    @Override
    public void onRefresh() {
        fragment.page = 1;
        fragment.loadData();
    }
}
