/*
 * Handles the reply to a registration code request on RegisterActivity. Both callbacks close the
 * loading bar. On success it disables sendCodeText, sets countdown to 60 and starts a
 * RegisterCountdownThread. It then toasts that the code was sent and fills verifyCodeInput from
 * the reply's "code" field.
 */
package com.wellarel.android.ui.activity;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterCodeResponseListener implements ResponseListener {

    final RegisterActivity activity;

    RegisterCodeResponseListener(RegisterActivity activity) {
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
        // A failed reply returns early, so the button stays enabled and no countdown starts.
        if (!data.isSuccess()) {
            ToastUtils.showToast(data.message);
            return;
        }
        activity.sendCodeText.setEnabled(false);
        // countdown must be set before the thread starts, because the thread's loop reads it
        // immediately.
        activity.countdown = 60;
        Thread countDownThread = new RegisterCountdownThread(this);
        countDownThread.start();
        ToastUtils.showToast("验证码已发送");
        try {
            // A parse failure or a missing "code" is only printed, and by then the countdown is
            // already running.
            JSONObject o = new JSONObject(data.resultStr);
            activity.verifyCodeInput.setText(o.getString("code"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
