/*
 * Handles the server reply for one page of send history. It always stops the refresh spinner
 * first. It then shows the totals and merges the page's records into the list behind the adapter:
 * page 1 replaces the list, later pages append to it.
 */
package com.wellarel.android.ui.hongbao;

import com.wellarel.android.eneity.RedpacketRe;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class SendHistoryResponseListener implements ResponseListener {
    final RedpacketsSendHistory activity;

    SendHistoryResponseListener(RedpacketsSendHistory sendHistory) {
        activity = sendHistory;
    }

    @Override
    public void onError(ResponseData data) {
        activity.listView.onRefreshComplete();
        ToastUtils.showToast(data.message);
    }

    @Override
    public void onSuccess(ResponseData data) {
        // Stopping the spinner before any check means a failed or empty reply still ends the
        // refresh.
        activity.listView.onRefreshComplete();
        if (data.isSuccess() && data.result != null) {
            RedpacketRe result = (RedpacketRe) data.result;
            activity.totalAmountText.setText(result.sumMoney + "");
            activity.totalCountText.setText(result.count + "");
            // The page number comes from the server, not from the request, and the next pull-up
            // requests this value + 1.
            activity.page =result.curPage;
            if (activity.page == 1) {
                activity.details.clear();
            }
            activity.details.addAll(result.list);
            activity.adapter.notifyDataSetChanged();
            // An empty later page marks the end; e.g. page 3 with zero items shows the notice,
            // while an empty page 1 just leaves an empty list.
            if(result.list.size()==0&&activity.page!=1){
            	ToastUtils.showToast("没有更多数据了");
            }
        } else {
            ToastUtils.showToast(data.message);
        }
    }
}
