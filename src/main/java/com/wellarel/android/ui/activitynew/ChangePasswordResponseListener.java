/*
 * Handles the password-change reply on the auth-code screen. Both paths first hide the loading
 * bar. An error shows the server message, while success shows a confirmation toast and closes the
 * screen.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class ChangePasswordResponseListener implements ResponseListener {
	final UserMobileBindAuthCodeActivity activity;

	ChangePasswordResponseListener(UserMobileBindAuthCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ResponseData error) {
		activity.closeLoadingProgressBar();
		ToastUtils.showToast(error.message);
	}

	@Override
	public void onSuccess(ResponseData success) {
		activity.closeLoadingProgressBar();
		ToastUtils.showToast("修改成功");
		activity.finish();
	}
}
