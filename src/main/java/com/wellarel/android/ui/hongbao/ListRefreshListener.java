/*
 * Maps the history list's pull gestures to paging: pulling down loads page 1 and pulling up loads
 * history.page + 1. Page is only updated from a reply, so two pulls made before a reply request
 * the same page.
 */
package com.wellarel.android.ui.hongbao;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final RedpacketsReHistory history;

    ListRefreshListener(RedpacketsReHistory redpacketsReHistory) {
        this.history = redpacketsReHistory;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        history.loadPage(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        history.loadPage(history.page + 1);
    }

}
