/*
 * Handles the pay-password change reply on PersonChangePayPwd. A successful reply is toasted and
 * status 1 finishes the screen; failures write into findPwdText and reveal cardTipLayout.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;

import com.wellarel.android.R;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class PersonChangePayPwdListener implements ResponseListener {
	
	final PersonChangePayPwd activity;

	PersonChangePayPwdListener(PersonChangePayPwd PersonChangePayPwd) {
		activity = PersonChangePayPwd;
	}

	@Override
	public void onError(ResponseData responseData) {
		activity.closeLoadingProgressBar();
		activity.findPwdText.setText(responseData.message);
		activity.cardTipLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(ResponseData responseData) {
		activity.closeLoadingProgressBar();
		if (responseData.isSuccess()) {
			ToastUtils.showToast(responseData.message);
			if(responseData.status == 1) {
				activity.finish();
			}
		} else {
			// Server errors show the server's own message, while replies that are not marked
			// successful show the generic error text instead.
			activity.cardTipLayout.setVisibility(View.VISIBLE);
			activity.findPwdText.setText(R.string.text_error);		
		}
	}

}
