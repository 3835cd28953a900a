/*
 * Handles the reply to a withdrawal SMS code request. Both callbacks close the loading bar.
 * Failures toast the message, and success copies the reply's "code" field into smsCodeEdit.
 */
package com.wellarel.android.ui.activity;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.JsonUtils;
import com.wellarel.android.utils.ToastUtils;

class WithdrawCodeResponseListener implements ResponseListener {

    final WithdrawActivity activity;

    WithdrawCodeResponseListener(WithdrawActivity activity) {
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
        if (!data.isSuccess()) {
            ToastUtils.showToast(data.message);
        } else {
            String result = data.resultStr;
            // No countdown or button change happens here. A null resultStr leaves the field as it
            // was.
            if (result != null) {

                final String code = JsonUtils.getJsonField(result, "code");
                activity.smsCodeEdit.setText(code);

            }
        }
    }
}
