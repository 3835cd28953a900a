/*
 * Handles the response to saving the AutoYuYue2Activity settings. Both paths hide the loading bar
 * and show the server message, and only a response that reports success closes the activity.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class AutoYuYue2FinishListener implements ResponseListener {
    final AutoYuYue2Activity activity;

    AutoYuYue2FinishListener(AutoYuYue2Activity activity) {
        this.activity = activity;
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
        // A failed save keeps the screen open so the user can correct the settings.
        if (info.isSuccess()) {
            activity.finish();
        }
    }
}
