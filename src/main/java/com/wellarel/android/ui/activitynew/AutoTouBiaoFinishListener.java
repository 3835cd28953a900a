/*
 * Closes the auto-bid screen once a request completes. Both callbacks close the loading indicator.
 * An error toasts the server message and keeps the screen open, while any success callback
 * finishes the activity.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;

class AutoTouBiaoFinishListener implements ResponseListener {

    private final AutoTouBiaoActivity activity;
 
    AutoTouBiaoFinishListener(AutoTouBiaoActivity activity) {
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
    activity.finish();
    }

}
