/*
 * Handles the reply to a security-code request on the binding screen. A successful reply with
 * status 1 starts a one-second timer counting down from 60. An error resets the countdown display
 * through the handler.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.R;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

import java.util.Timer;

class MobileBindingSendCodeListener implements ResponseListener {
	final UserMobileBindingActivity activity;

	MobileBindingSendCodeListener(UserMobileBindingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ResponseData error) {
		ToastUtils.showToast(error.message);
		activity.closeLoadingProgressBar();
		// Message 2 makes the handler show 0, which leaves the display in its finished state.
		activity.countdownHandler.sendEmptyMessage(2);
	}

	@Override
	public void onSuccess(ResponseData success) {
		if (!success.isSuccess()) {
			ToastUtils.showToast(R.string.error_unknown_system_error);
		} else {
			if (success.status == 1) {
				activity.countdown = 60;
				activity.countdownTimer = new Timer();
				activity.countdownTimer.schedule(new MobileBindingCountdownTask(this), 0,
						1000);
			}
			activity.closeLoadingProgressBar();
		}
	}
}
