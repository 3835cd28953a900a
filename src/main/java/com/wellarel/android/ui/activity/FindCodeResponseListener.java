/*
 * Handles the reply to a find-password verification code request on FindActivity. Both callbacks
 * first close the loading bar. On success it reveals the old-code row when the reply asks for it,
 * disables the code button and starts a FindCountdownThread. It then shows a "code sent" toast and
 * copies any returned code into oldPasswordInput.
 */
package com.wellarel.android.ui.activity;

import android.view.View;

import com.wellarel.android.R;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.JsonUtils;
import com.wellarel.android.utils.ToastUtils;
import com.tencent.sdkutil.JsonUtil;

import org.json.JSONException;

class FindCodeResponseListener implements ResponseListener {

    final FindActivity activity;

    FindCodeResponseListener(FindActivity activity) {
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
            try {
                // An idStatus of "1" makes codeLayout and the oldcode view visible. A
                // JSONException is only printed, and the countdown below still starts.
                if(JsonUtil.parseJson(data.resultStr).getString("idStatus").contentEquals("1")) {
                    activity.codeLayout.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.oldcode).setVisibility(View.VISIBLE);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            activity.getCodeButton.setEnabled(false);
            // mode is the seconds counter that FindCountdownThread decrements. Its handler
            // messages redraw the button.
            activity.mode = 60;
            Thread countDownThread = new FindCountdownThread(this);
            countDownThread.start();
            ToastUtils.showToast("验证码已发送");
            String result=data.resultStr;
            if (result != null) {
                // When resultStr is non-null, its "code" field is written into the old password
                // field.
                final String code = JsonUtils.getJsonField(result, "code");
                activity.oldPasswordInput.setText(code);

            }
        }
    }
}
