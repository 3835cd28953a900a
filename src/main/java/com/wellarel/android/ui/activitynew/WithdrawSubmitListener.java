/*
 * Handles the withdraw submission response. On success it shows a confirmation toast and closes
 * PersonTixianActivity; otherwise it toasts the server message and leaves the screen open for
 * another try.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class WithdrawSubmitListener implements ResponseListener {
    final PersonTixianActivity activity;

    WithdrawSubmitListener(PersonTixianActivity personTixianActivity) {
        this.activity = personTixianActivity;
    }


    @Override
    public void onError(ResponseData responseData) {
        // The loading bar is closed in both callbacks before any message is shown.
        this.activity.closeLoadingProgressBar();
        ToastUtils.showToast(responseData.message);
    }

    @Override
    public void onSuccess(ResponseData responseData) {
        this.activity.closeLoadingProgressBar();
        if (responseData.isSuccess()) {
            ToastUtils.showToast("提现申请提交成功");
            // The screen closes only when the response reports success.
            this.activity.finish();
            return;
        }
        ToastUtils.showToast(responseData.message);
    }
}
