/*
 * Pull-to-refresh handler for the main fragment's scroll view. Each pull calls getData(), and
 * ending the refresh is left to the response handlers, which call onRefreshComplete.
 */
package com.wellarel.android.ui.fragmentnew;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullToRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final MainFragment fragment;

    PullToRefreshListener(MainFragment mainfragment) {
        fragment = mainfragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        fragment.getData();
    }
}
