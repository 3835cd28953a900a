/*
 * Handles the time-left reply that starts the countdown. Success stores the TimeLeft on the
 * activity and starts CountdownThread. A network error or unsuccessful reply shows the message and
 * closes the screen.
 */
package com.wellarel.android.ui.listener;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class TimeLeftListener implements ResponseListener {
    final ShackActivity activity;

    TimeLeftListener(ShackActivity shake) {
        activity = shake;
    }

    @Override
    public void onError(ResponseData data) {
        activity.closeLoadingProgressBar();
        ToastUtils.showToast(data.message);
        activity.finish();
    }

    @Override
    public void onSuccess(ResponseData data) {
        activity.closeLoadingProgressBar();
        if (data.isSuccess() && data.result != null) {
            // Assigned before the thread starts, because CountdownThread reads it straight away.
            activity.timeLeft = (TimeLeft) data.result;
            new CountdownThread(this).start();
        } else {
            ToastUtils.showToast(data.message);
            activity.finish();
        }
    }
}
