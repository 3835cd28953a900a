/*
 * Handles the response to the withdraw verification-code request. When the response succeeds with
 * status 1, it starts a one-second Timer running CountdownTask from 60 seconds. If resultStr holds
 * a "code" field, that value goes to timerHandler as message 3. Errors send message 2 to the same
 * handler. All UI work goes through timerHandler, since the timer runs off the main thread.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.R;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

class WithdrawCodeListener implements ResponseListener {
    final PersonTixianActivity activity;

    WithdrawCodeListener(PersonTixianActivity personTixianActivity) {
        this.activity = personTixianActivity;
    }


    @Override
    public void onError(ResponseData responseData) {
        ToastUtils.showToast(responseData.message);
        this.activity.closeLoadingProgressBar();
        this.activity.timerHandler.sendEmptyMessage(2);
    }

    @Override
    public void onSuccess(ResponseData responseData) {
        if (!responseData.isSuccess()) {
            // On this path the loading bar is not closed; closeLoadingProgressBar runs only on the
            // success branch below.
            ToastUtils.showToast(R.string.withdraw_code_failed);
        } else {
            if (responseData.status == 1) {
                // The counter is set before the timer is scheduled so the first tick at 0 ms
                // already sees 60.
                this.activity.countdownSeconds = 60;
                this.activity.timer = new Timer();
                // The delay is 0 and the period is 1000 ms, so ticks run immediately and then once
                // per second.
                this.activity.timer.schedule(new CountdownTask(this), 0, 1000);
                // A null or empty resultStr skips parsing; the countdown still runs.
                if (!(responseData.resultStr == null || responseData.resultStr.equals(""))) {
                    try {
                        String string = new JSONObject(responseData.resultStr).getString("code");
                        // obtainMessage(3, string) carries the code as the message's obj, for the
                        // handler to read.
                        this.activity.timerHandler.sendMessage(this.activity.timerHandler.obtainMessage(3, string));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            this.activity.closeLoadingProgressBar();
        }
    }
}
