/*
 * Handles the response to saving the AutoYuYueActivity settings. Both paths hide the loading bar
 * and show the server message, and only a response that reports success finishes the activity.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class AutoYuYueFinishListener implements ResponseListener {
    final AutoYuYueActivity activity;

    AutoYuYueFinishListener(AutoYuYueActivity autoYuYueActivity) {
        activity = autoYuYueActivity;
    }

    @Override
    public void onError(ResponseData info) {
        activity.closeLoadingProgressBar();
        ToastUtils.showToast(info.message);
    }

    @Override
    public void onSuccess(ResponseData info) {
        activity.closeLoadingProgressBar();
        ToastUtils.showToast(info.message);
        // A failed save keeps the form open for another try.
        if (info.isSuccess()) {
            activity.finish();
        }
    }
}
