/*
 * Handles the reply to submitting a red packet, and both callbacks close the loading bar first. A
 * successful reply toasts the server message, opens RedpacketSendShare and finishes the send
 * activity, so back does not return to the form. An unsuccessful reply shows the fixed
 * connect-failed string instead of the server message.
 */
package com.wellarel.android.ui.hongbao;

import android.content.Intent;

import com.wellarel.android.R;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class SendResponseListener implements ResponseListener {
    final RedpacketSendActivity activity;

    SendResponseListener(RedpacketSendActivity redpacketSendActivity) {
        this.activity = redpacketSendActivity;
    }

    @Override
    public void onError(ResponseData data) {
        activity.closeLoadingProgressBar();
        ToastUtils.showToast(data.message);
    }

    @Override
    public void onSuccess(ResponseData data) {
        activity.closeLoadingProgressBar();
        if (!data.isSuccess()) {
            ToastUtils.showToast(R.string.connect_failed_hint);
        } else {
            ToastUtils.showToast(data.message);

            Intent intent = new Intent(activity, RedpacketSendShare.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }

}
