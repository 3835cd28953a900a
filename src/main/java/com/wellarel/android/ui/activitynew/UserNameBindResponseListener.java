/*
 * Handles the ID-card submission reply. An error shows the confirm dialog with type 4, and a
 * successful reply shows it with type 5. A failed reply only hides the loading bar.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;

class UserNameBindResponseListener implements ResponseListener {
	final UserNameBindingActivity activity;

	UserNameBindResponseListener(UserNameBindingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ResponseData error) {
		activity.closeLoadingProgressBar();
		activity.showConfirmDialog(error.message, 4);
	}

	@Override
	public void onSuccess(ResponseData success) {
		activity.closeLoadingProgressBar();
		if (success.isSuccess()) {
			activity.showConfirmDialog("认证成功", 5);
		}
	}
}
