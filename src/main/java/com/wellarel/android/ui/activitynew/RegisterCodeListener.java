/*
 * Handles the register-code request response. On success it starts a 60-second countdown in
 * RegisterActivity; on failure it toasts the server message.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class RegisterCodeListener implements ResponseListener {
    final RegisterActivity activity;

    RegisterCodeListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }


    @Override
    public void onError(ResponseData responseData) {
        this.activity.closeLoadingProgressBar();
        ToastUtils.showToast(responseData.message);
    }

    @Override
    public void onSuccess(ResponseData responseData) {
        this.activity.closeLoadingProgressBar();
        if (responseData.isSuccess()) {
            // The counter is set before startCountdown so the countdown begins at 60.
            this.activity.countdownSeconds = 60;
            this.activity.startCountdown();
            return;
        }
        ToastUtils.showToast(responseData.message);
    }
}
