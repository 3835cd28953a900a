/*
 * Handles a request reply for AutoTouziEditActivity. Both callbacks close the loading indicator
 * and toast the server message. Only a reply whose isSuccess() is true finishes the activity; an
 * error callback or a failed result keeps the editor open.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;

class AutoTouziEditFinishListener implements ResponseListener {

    private final AutoTouziEditActivity activity;

    AutoTouziEditFinishListener(AutoTouziEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ResponseData data) {
        activity.closeLoadingProgressBar();
        com.wellarel.android.utils.ToastUtils.showToast(data.message);
    }

    @Override
    public void onSuccess(ResponseData data) {
        activity.closeLoadingProgressBar();
        com.wellarel.android.utils.ToastUtils.showToast(data.message);
        if (data.isSuccess()) {
            activity.finish();
        }
    }
}
