/*
 * Handles a reply for MyBankCardAddActivity by hiding the loading bar and showing the form again,
 * whatever the outcome. A toast appears only on a network error, or on a success that carries no
 * result.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class BankCardBindListener implements ResponseListener {

	final MyBankCardAddActivity activity;

	BankCardBindListener(MyBankCardAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseData data) {
		activity.closeLoadingProgressBar();
		activity.showForm();
		if ((!data.isSuccess()) || (data.result == null)) {
			ToastUtils.showToast(data.message);
		}
	}

	@Override
	public void onError(ResponseData data) {
		activity.closeLoadingProgressBar();
		activity.showForm();
		ToastUtils.showToast(data.message);
	}
}
