/*
 * Handles the balance reply for the money-info screen by storing the UserYue result on the
 * activity and copying its five amounts into the matching text views.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.eneitynew.UserYue;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class MoneyInfoListener implements ResponseListener {
	
	final PersonInfoMoneyActivity activity;
	
	MoneyInfoListener(PersonInfoMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ResponseData responseData) {
		// Errors only close the progress bar; no message is shown.
		activity.closeLoadingProgressBar();
	}

	@Override
	public void onSuccess(ResponseData responseData) {
		activity.closeLoadingProgressBar();
		// The reply needs both a success status and a result; otherwise the server message is
		// toasted and the previous amounts stay.
		if (responseData.isSuccess() && responseData.result != null) {
			activity.userYue = (UserYue) responseData.result;
			// Each amount is set as returned, with no formatting.
			activity.totalText.setText(activity.userYue.total_money);
			activity.balanceText.setText(activity.userYue.account_money);
			activity.frozenText.setText(activity.userYue.money_freeze);
			activity.investText.setText(activity.userYue.available_money);
			activity.interestText.setText(activity.userYue.free_money);
		} else {
			ToastUtils.showToast(responseData.message);
		}
	}

}
