/*
 * Handles the phone-change reply. Success shows a toast and closes the screen. A failed reply or
 * an error shows the confirm dialog with the server message.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class MobileChangeResponseListener implements ResponseListener {
	final UserMobileBindingActivity activity;

	MobileChangeResponseListener(UserMobileBindingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ResponseData error) {
		activity.closeLoadingProgressBar();
		// Errors use mode 2 and failed replies use mode 0, so showConfirmDialog receives different
		// modes for the two cases.
		activity.showConfirmDialog(error.message, 2);
	}

	@Override
	public void onSuccess(ResponseData success) {
		activity.closeLoadingProgressBar();
		if (success.isSuccess()) {
			ToastUtils.showToast("手机修改成功");
			activity.finish();
		} else {
			activity.showConfirmDialog(success.message, 0);
		}
	}
}
