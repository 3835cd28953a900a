/*
 * Fills the real-name and ID-card views from the loaded Username. The loading bar is hidden on
 * every outcome, and errors or failed replies show a toast with the server message.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.eneitynew.Username;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class UserNameLoadListener implements ResponseListener {
	final UserNameBindActivity activity;

	UserNameLoadListener(UserNameBindActivity activity) {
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
		if (success.isSuccess() && success.result != null) {
			Username username = (Username) success.result;
			// Each field is set only when non-empty, so a missing value keeps whatever the view
			// already shows.
			if (username.name != null && !username.name.equals("")) {
				activity.realNameView.setText(username.name);
			}
			if (username.idcard != null && !username.idcard.equals("")) {
				activity.idCardView.setText(username.idcard);
			}
		} else {
			ToastUtils.showToast(success.message);
		}
	}
}
