/*
 * Handles the reply to the register-code request in RegisterSendCodeActivity. On success it opens
 * RegisterActivity with the phone number as an extra, without finishing the current screen. On
 * failure it toasts the server message.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class SendCodeResponseListener implements ResponseListener {
    final RegisterSendCodeActivity activity;

    SendCodeResponseListener(RegisterSendCodeActivity registerSendCodeActivity) {
        this.activity = registerSendCodeActivity;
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
            Intent intent = new Intent(this.activity, RegisterActivity.class);
            // The phone extra is read from the input field when the response arrives, not from the
            // value that was sent.
            intent.putExtra("phone", this.activity.phoneInput.getText().toString());
            // The sending screen stays on the back stack under RegisterActivity.
            this.activity.startActivity(intent);
            return;
        }
        ToastUtils.showToast(responseData.message);
    }
}
