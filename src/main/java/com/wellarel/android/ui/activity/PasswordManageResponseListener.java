/*
 * Handles the real-name status response for PasswordManageActivity. A successful response whose
 * JSON has realNameStatus 1 makes the verify-code and SMS layouts visible, and any other status
 * leaves them unchanged. An error whose message contains 「系统正在加载中」 opens a retry dialog; any other
 * error only toasts.
 */
package com.wellarel.android.ui.activity;

import android.view.View;

import com.wellarel.android.R;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;
import com.tencent.sdkutil.JsonUtil;

import org.json.JSONException;

class PasswordManageResponseListener implements ResponseListener {
    final PasswordManageActivity activity;

    PasswordManageResponseListener(PasswordManageActivity aActivity) {
        this.activity = aActivity;
    }

    @Override // com.wellarel.android.net.ResponseListener
    public void onSuccess(ResponseData data) {
        this.activity.closeLoadingProgressBar();
        if (!data.isSuccess()) {
            ToastUtils.showToast(data.message);
            return;
        }
        try {
            // getInt throws JSONException when the key is missing or not numeric. The exception is
            // caught and printed, and the layouts stay as they were.
            if (JsonUtil.parseJson(data.resultStr).getInt("realNameStatus") == 1) {
                this.activity.verifyCodeLayout.setVisibility(View.VISIBLE);
                this.activity.findViewById(R.id.sms_layout).setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override // com.wellarel.android.net.ResponseListener
    public void onError(ResponseData data) {
        this.activity.closeLoadingProgressBar();
        // The retry dialog is chosen by a substring match on the server message, so data.message
        // has to be non-null here.
        if (data.message.contains("系统正在加载中")) {
            this.activity.showRetryDialog("系统繁忙，请重试");
        } else {
            ToastUtils.showToast(data.message);
        }
    }
}
