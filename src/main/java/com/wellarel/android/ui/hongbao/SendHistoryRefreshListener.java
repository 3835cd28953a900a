/*
 * Connects pull-to-refresh gestures on the send-history list to page loading. Pulling down reloads
 * page 1. Pulling up asks for the page after activity.page.
 */
package com.wellarel.android.ui.hongbao;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SendHistoryRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final RedpacketsSendHistory activity;

    SendHistoryRefreshListener(RedpacketsSendHistory redpacketsSendHistory) {
        activity = redpacketsSendHistory;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadPage(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // activity.page only changes when a reply arrives, so two pull-ups before a reply both
        // request the same page.
        activity.loadPage(activity.page + 1);
    }
}
