/*
 * Turns pull gestures on the card list into loads. Both directions are ignored while
 * activity.loading is true. Pulling down reloads from page 1, and pulling up requests the next
 * page.
 */
package com.wellarel.android.ui.activitynew;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class InterCardRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final InterCardListActivity activity;

    InterCardRefreshListener(InterCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // 下拉刷新
        if (activity.loading == false) {
            activity.pageNo = 1;
            activity.loadList();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // 上拉加载下一页
        if (activity.loading == false) {
            // pageNo advances before loading; a failed load rolls it back.
            activity.pageNo++;
            activity.loadList();
        }
    }
}
