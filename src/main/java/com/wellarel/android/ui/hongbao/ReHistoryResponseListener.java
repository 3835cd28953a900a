/*
 * Applies one page of the received-history reply. It always ends the pull-to-refresh animation,
 * fills the three totals, and takes the page number from the reply. It then either replaces or
 * appends the rows. Failed replies only toast the server message.
 */
package com.wellarel.android.ui.hongbao;

import com.wellarel.android.eneity.RedpacketRe;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class ReHistoryResponseListener implements ResponseListener {
    final RedpacketsReHistory history;

    ReHistoryResponseListener(RedpacketsReHistory redpacketsReHistory) {
        this.history = redpacketsReHistory;
    }

    @Override
    public void onError(ResponseData data) {
        history.listView.onRefreshComplete();
        ToastUtils.showToast(data.message);
    }

    @Override
    public void onSuccess(ResponseData data) {
        history.listView.onRefreshComplete();

        if (data.isSuccess() && data.result != null) {
            RedpacketRe re = (RedpacketRe) data.result;

            history.totalAmountText.setText("" + re.sumMoney);
            history.luckyCountText.setText(re.count + "个");
            history.luckyAmountText.setText(re.sumBestCount + "次");

            // Taking page from curPage lets the next pull-up ask for curPage + 1. Page 1 replaces
            // the rows and later pages append, so pages 1 then 2 show both sets.
            history.page = re.curPage;

            if (history.page == 1) {
                history.details.clear();
            }

            history.details.addAll(re.list);
            history.adapter.notifyDataSetChanged();

            // An empty later page shows the no-more-data toast, while an empty first page just
            // leaves the list empty.
            if (re.list.size() == 0 && history.page != 1) {
                ToastUtils.showToast("没有更多数据了");

            }

        } else {
            ToastUtils.showToast(data.message);
        }

    }
}
