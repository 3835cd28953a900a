/*
 * Reports the outcome of a card transfer in a message dialog. Every outcome first dismisses the
 * loading bar. A successful reply shows a fixed message, while an error or failed reply shows the
 * server's message. All three calls pass true to showMessageDialog.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;

/**
 * 转赠的结果回调监听
 */
class InterCardTransferListener implements ResponseListener {

    final InterCardListActivity activity;

    InterCardTransferListener(InterCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ResponseData data) {
        activity.closeLoadingProgressBar();
        activity.showMessageDialog(data.message, true);
    }

    @Override
    public void onSuccess(ResponseData data) {
        activity.closeLoadingProgressBar();
        if (data.isSuccess()) {
            activity.showMessageDialog("恭喜你！转赠成功！", true);
        } else {
            activity.showMessageDialog(data.message, true);
        }
    }

}
