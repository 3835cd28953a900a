/*
 * Handles the award reply for PersonAwardMenuActivity by showing the raw result string in rateView
 * with a yuan suffix.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class PersonAwardMenuListener implements ResponseListener {
	
	final PersonAwardMenuActivity activity;
	
	PersonAwardMenuListener(PersonAwardMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ResponseData responseData) {
		activity.closeLoadingProgressBar();
		ToastUtils.showToast(responseData.message);

	}

	@Override
	public void onSuccess(ResponseData responseData) {
		activity.closeLoadingProgressBar();
		if (!responseData.isSuccess()) {
			ToastUtils.showToast(responseData.message);
			return;
		}
		String result = responseData.resultStr;
		// A null result or the exact string 0 leaves rateView unchanged, so a zero amount is not
		// written; e.g. 12.5 is shown as 12.5元.
		if (result != null && !result.contentEquals("0")) {
			activity.rateView.setText(result + "元");
		}
	}

}
