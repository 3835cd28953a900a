/*
 * Handles the countdown query reply for ActivitiesActivity. The result is stored in the activity's
 * countdownInfo, and its value picks one of three screen states. A value of 0 shows the shake
 * entry, and -1 shows a toast and closes the screen. Any other value is shown as a formatted
 * duration before the activity's countdown starts. Every path first dismisses the loading bar, and
 * a failed or empty reply closes the screen after a toast.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.TimeFormatter;
import com.wellarel.android.utils.ToastUtils;

/**
 * 倒计时 回调
 */
class ActivitiesResponseListener implements ResponseListener {
    final ActivitiesActivity activity;

    ActivitiesResponseListener(ActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ResponseData data) {
        activity.closeLoadingProgressBar();
        ToastUtils.showToast(data.message);
    }

    @Override
    public void onSuccess(ResponseData data) {
        activity.closeLoadingProgressBar();
        if (data.isSuccess() && data.result != null) {
            activity.countdownInfo = (LongValueHolder) data.result;

            if (activity.countdownInfo.value == 0) { // 可以开始摇啊摇了
                activity.shackEntryView.setVisibility(View.VISIBLE);
            } else if (activity.countdownInfo.value == -1) {
                ToastUtils.showToast("活动已经结束，感谢期待！");
                activity.finish();
            } else {
                // 需要开始计时了
                activity.shackEntryView.setVisibility(View.GONE);
                activity.countdownView.setText(TimeFormatter
                        .formatDuration(activity.countdownInfo.value));
                activity.countdownView.setVisibility(View.VISIBLE);

                // The countdown starts only after the text and visibility are set, so the first
                // value shown is the starting one.
                activity.startCountdown();
            }
        } else {
            ToastUtils.showToast(data.message);
            activity.finish();
        }
    }

}
