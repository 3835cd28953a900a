package com.wellarel.android.ui.activitynew;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.m;

/**
 * Both gestures are ignored while a load is running.
 */
class InterCardRefreshListener implements m {

    final InterCardListActivity activity;

    InterCardRefreshListener(InterCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e refreshView) {
        // 下拉刷新
        if (activity.loading == false) {
            activity.pageNo = 1;
            activity.loadList();
        }
    }

    @Override
    public void b(e refreshView) {
        // 上拉加载下一页
        if (activity.loading == false) {
            // pageNo advances before loading and is not rolled back if the load fails.
            activity.pageNo++;
            activity.loadList();
        }
    }
}
