/*
 * Handles the reply to the bind screen's code request, and both paths close the loader first. A
 * successful reply with a result shows the sent notice and starts the countdown; any other reply
 * puts the server's message into phoneView.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;

class BindAuthCodeSendListener implements ResponseListener {
	final UserMobileBindAuthCodeActivity activity;

	BindAuthCodeSendListener(UserMobileBindAuthCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ResponseData error) {
		activity.closeLoadingProgressBar();
		// Errors are shown inline in phoneView rather than as a toast.
		activity.phoneView.setText(error.message);
	}

	@Override
	public void onSuccess(ResponseData success) {
		activity.closeLoadingProgressBar();
		// A reply that succeeds but has no result is handled like a failure: its message is shown
		// and the countdown never starts.
		if (success.isSuccess() && success.result != null) {
			SendCodeResult result = (SendCodeResult) success.result;
			activity.phoneView.setText("验证码发送至您手机");
			// A non-empty phone field from the result is copied into codeInput before the
			// countdown starts.
			if (result.phone != null && !result.phone.equals("")) {
				activity.codeInput.setText(result.phone);
			}
			activity.startCountdown();
		} else {
			activity.phoneView.setText(success.message);
		}
	}
}
