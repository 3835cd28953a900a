/*
 * Handles the registration response. On success it stores the session token read from the "token"
 * field of resultStr. It then shows a success toast, sends a local broadcast, and replaces
 * RegisterActivity with MainActivity. On failure it toasts the server message.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.JsonUtils;
import com.wellarel.android.utils.SessionStore;
import com.wellarel.android.utils.ToastUtils;

class RegisterSuccessListener implements ResponseListener {
    final RegisterActivity activity;

    RegisterSuccessListener(RegisterActivity registerActivity) {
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
            // The token is saved before the broadcast and the new activity, so both find the
            // session already stored.
            SessionStore.saveSessionToken(JsonUtils.getJsonField(responseData.resultStr, "token"));
            ToastUtils.showToast("注册成功");
            Intent intent = new Intent("com.wellarel.android.MainFragment.Register_CHANGE");
            // LocalBroadcastManager delivers the intent only to receivers registered in this app's
            // process for that action string.
            LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intent);
            this.activity.startActivity(new Intent(this.activity, MainActivity.class));
            // Finishing removes the register screen from the back stack once MainActivity is
            // started.
            this.activity.finish();
            return;
        }
        ToastUtils.showToast(responseData.message);
    }
}
