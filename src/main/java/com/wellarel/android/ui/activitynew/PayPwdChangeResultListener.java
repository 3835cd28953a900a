/*
 * Handles the reply to a pay-password change on PersonPayPwdChange. Status 1 finishes the screen;
 * failures put a message in titleText and reveal the container.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;

import com.wellarel.android.R;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class PayPwdChangeResultListener implements ResponseListener {
	
	final PersonPayPwdChange activity;

	PayPwdChangeResultListener(PersonPayPwdChange PersonPayPwdChange) {
		activity = PersonPayPwdChange;
	}

	@Override
	public void onError(ResponseData responseData) {
		activity.closeLoadingProgressBar();
		activity.titleText.setText(responseData.message);
		activity.container.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(ResponseData responseData) {
		activity.closeLoadingProgressBar();
		// Replies that are not marked successful show the generic error text rather than the
		// server message.
		if (responseData.isSuccess()) {
			ToastUtils.showToast(responseData.message);
			// Any successful reply is toasted, but only status 1 closes the screen.
			if(responseData.status == 1) {
				activity.finish();
			}
		} else {
			activity.container.setVisibility(View.VISIBLE);
			activity.titleText.setText(R.string.text_error);		
		}
	}

}
