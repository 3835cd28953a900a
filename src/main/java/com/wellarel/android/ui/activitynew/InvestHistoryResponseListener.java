/*
 * Fills InvestHistoryActivity's record list from each page of the investment history request. Both
 * callbacks end the pull-to-refresh and dismiss the loading bar. A successful page 1 clears the
 * records before appending. The adapter is created on the first non-empty page, over the same
 * records list. The empty view is shown on an error at page 1, on a failed reply at any page, and
 * on an empty page.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.eneitynew.UserListBean;
import com.wellarel.android.log.LogUtil;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.adapternew.InvestHistoryAdapter;
import com.wellarel.android.utils.ToastUtils;

/**
 * 投资记录网络请求
 */
class InvestHistoryResponseListener implements ResponseListener {
    final InvestHistoryActivity activity;

    InvestHistoryResponseListener(InvestHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ResponseData data) {
        activity.closeLoadingProgressBar();
        activity.listView.onRefreshComplete();
        ToastUtils.showToast(data.message);
        // Errors on later pages keep the records already shown.
        if (activity.pageNo == 1) {
            activity.showEmptyView();
        }
    }

    @Override
    public void onSuccess(ResponseData data) {
        activity.listView.onRefreshComplete();
        activity.closeLoadingProgressBar();
        if (data.isSuccess() && data.result != null) {
            if (activity.pageNo == 1) {
                LogUtil.debug("清理", "清理list");
                activity.records.clear();
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }
            }
            UserListBean userList = (UserListBean) data.result;
            if (userList.list != null && userList.list.size() != 0) {
                // firstLoad is true for a page of fewer than 12 records and false for 12 or more,
                // so a page of 5 records sets it true.
                if (userList.list.size() < 12) {
                    activity.firstLoad = true;
                } else {
                    activity.firstLoad = false;
                }
                activity.records.addAll(userList.list);
                if (activity.adapter == null) {
                    activity.adapter = new InvestHistoryAdapter(activity,
                            activity.records);
                    activity.listView.setAdapter(activity.adapter);
                }
                activity.adapter.notifyDataSetChanged();
            } else {
                // An empty page shows the empty view even when earlier pages already added
                // records.
                activity.showEmptyView();
            }

        } else {
            ToastUtils.showToast(data.message);
            activity.showEmptyView();
        }
    }

}
