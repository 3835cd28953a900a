/*
 * Applies each page of the card list request to InterCardListActivity. Both callbacks clear the
 * loading flag, end the pull-to-refresh and dismiss the loading bar. Page 1 replaces the items and
 * later pages append to them. The adapter is created and attached on the first non-empty page.
 * bottomLayout is shown when the list ends up empty or a request fails, and hidden once items are
 * added.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;

import com.wellarel.android.eneitynew.JiaXika;
import com.wellarel.android.eneitynew.JiaXikaList;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 加息卡列表的网络请求结果回调
 */
class InterCardListListener implements ResponseListener {

    final InterCardListActivity activity;

    InterCardListListener(InterCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ResponseData data) {
        activity.closeLoadingProgressBar();
        activity.loading = false;
        // Rolls back the pageNo advanced by a pull-up, never below 1.
        if (activity.pageNo > 1) {
            activity.pageNo--;
        }
        activity.listView.onRefreshComplete();
        activity.bottomLayout.setVisibility(View.VISIBLE);
        if (activity.items != null) {
            // On error every loaded item is cleared, not only the failed page.
            activity.items.clear();
            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
        }
        ToastUtils.showToast(data.message);
    }

    @Override
    public void onSuccess(ResponseData data) {
        activity.closeLoadingProgressBar();
        activity.listView.onRefreshComplete();
        activity.loading = false;
        // A failed reply shows the toast but still runs the code below; with a null result it
        // falls into the no-data branch.
        if (!data.isSuccess() || data.result == null) {
            ToastUtils.showToast(data.message);
            activity.bottomLayout.setVisibility(View.VISIBLE);
        }
        if (activity.items == null) {
            activity.items = new ArrayList<JiaXika>();
        }
        if (activity.pageNo == 1) {
            activity.items.clear();
            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
        }
        // A non-null result is cast to JiaXikaList.
        List<JiaXika> nextPageItems = data.result == null ? null : ((JiaXikaList) data.result).list;
        // An empty page keeps the existing items, so pulling up past the end leaves the list as it
        // was.
        if (nextPageItems == null || nextPageItems.size() <= 0) {// 没有数据
            if (activity.items == null || activity.items.size() == 0) {
                activity.bottomLayout.setVisibility(View.VISIBLE);
            }
        } else {
            activity.items.addAll(((JiaXikaList) data.result).list);
            if (activity.adapter == null) {
                activity.adapter = new InterCardListAdapter(activity);
                activity.listView.setAdapter(activity.adapter);
            }
            activity.bottomLayout.setVisibility(View.GONE);
            activity.adapter.notifyDataSetChanged();
        }
    }

}
