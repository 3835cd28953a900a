/*
 * Handles the reply to an SMS-code request for MyBankCardAddActivity. On success it disables the
 * get-code button, sets pendingType to 60 and starts a CountdownThread, which re-enables the
 * button through the activity's handler when the count ends. It then reads the code field of the
 * raw JSON reply into the code input.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SmsCodeListener implements ResponseListener {

	final MyBankCardAddActivity activity;

	SmsCodeListener(MyBankCardAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ResponseData data) {
		activity.closeLoadingProgressBar();
		ToastUtils.showToast(data.message);
	}

	@Override
	public void onSuccess(ResponseData data) {
		String smscode;
		activity.closeLoadingProgressBar();
		if (!data.isSuccess()) {
			ToastUtils.showToast(data.message);
		} else {
			ToastUtils.showToast("验证码已发送");
			activity.getSmsCodeButton.setEnabled(false);
			activity.pendingType = 60;
			new CountdownThread(this).start();
			try {
				// A missing code field throws JSONException, which is only logged, so the
				// countdown still runs.
				JSONObject json = new JSONObject(data.resultStr);
				smscode = json.getString("code");
				activity.smsCodeInput.setText(smscode);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
