/*
 * Handles the reply to an SMS code request on the bind screen. Status 1 starts a one-second
 * countdown from 60. If the reply also carries a code, it goes to the handler to fill the dialog's
 * input.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.R;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

class SendSmsCodeListener implements ResponseListener {
	final UserMobileBindActivity activity;

	SendSmsCodeListener(UserMobileBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ResponseData error) {
		ToastUtils.showToast(error.message);
		activity.closeLoadingProgressBar();
		// Message 2 resets the SMS button display to 0.
		activity.timerHandler.sendEmptyMessage(2);
	}

	@Override
	public void onSuccess(ResponseData success) {
		if (!success.isSuccess()) {
			ToastUtils.showToast(R.string.error_unknown_system_error);
		} else {
			if (success.status == 1) {
				activity.countdown = 60;
				activity.countdownTimer = new Timer();
				activity.countdownTimer.schedule(new SmsCountdownTask(this), 0,
						1000);
				if (success.resultStr != null && !success.resultStr.equals("")) {
					try {
						JSONObject resultObj = new JSONObject(success.resultStr);
						String code = resultObj.getString("code");
						// Message 3 carries the code as its obj. An empty or malformed resultStr
						// skips this step, and a parse error is only logged.
						activity.timerHandler.sendMessage(activity.timerHandler
								.obtainMessage(3, code));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			activity.closeLoadingProgressBar();
		}
	}
}
