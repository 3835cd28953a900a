/*
 * Handles the server reply to the card submission made from MyBankCardAddActivity. Every reply
 * hides the loading bar and toasts the server message. Only a successful reply returns RESULT_OK
 * to the caller and closes the screen.
 */
package com.wellarel.android.ui.activitynew;

import android.app.Activity;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class BankCardAddListener implements ResponseListener {

	final MyBankCardAddActivity activity;

	BankCardAddListener(MyBankCardAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseData data) {
		activity.closeLoadingProgressBar();
		ToastUtils.showToast(data.message);
		if (data.isSuccess()) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}

	@Override
	public void onError(ResponseData data) {
		activity.closeLoadingProgressBar();
		ToastUtils.showToast(data.message);
	}
}
