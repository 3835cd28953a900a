/*
 * Handles the reply to saving quick-bid settings. Only a successful reply with status 1 confirms
 * the change and closes the screen; any other reply toasts the server message. An error only hides
 * the loading bar.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class QuickInvertSaveListener implements ResponseListener {
	final UserQueklyInvertActivity activity;

	QuickInvertSaveListener(UserQueklyInvertActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ResponseData error) {
		activity.closeLoadingProgressBar();
	}

	@Override
	public void onSuccess(ResponseData success) {
		activity.closeLoadingProgressBar();
		if (success.isSuccess() && success.status == 1) {
			ToastUtils.showToast("您的一键投标设置已更改");
			activity.finish();
		} else {
			ToastUtils.showToast(success.message);
		}
	}
}
