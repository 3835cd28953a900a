/*
 * On a successful bind submission, hides the loading bar and the SMS dialog, opens the binding
 * screen and finishes this one, so going back does not return here. An error only shows a toast
 * with the message.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class UserMobileBindSubmitListener implements ResponseListener {
	final UserMobileBindActivity activity;

	UserMobileBindSubmitListener(UserMobileBindActivity activity) {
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
		activity.smsDialog.dismiss();
		Intent intent = new Intent(activity,
				UserMobileBindingActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
