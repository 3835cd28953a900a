/*
 * Handles the reply to the identity check on the find-pay-password screen. A successful reply with
 * status 1 moves on to PersonPayPwdChange; an error reveals idcardLayout and puts a tip in
 * tipText.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;
import android.view.View;

import com.wellarel.android.R;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class FindPayPwdVerifyListener implements ResponseListener {
	
	final PersonFindPayPasswordActivity activity;
	
	FindPayPwdVerifyListener(PersonFindPayPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ResponseData responseData) {
		activity.closeLoadingProgressBar();
		activity.tipText.setText(responseData.message);
		activity.idcardLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(ResponseData responseData) {
		activity.closeLoadingProgressBar();
		// A reply that reaches onSuccess but is not marked successful shows the generic error text
		// instead of the server message.
		if (responseData.isSuccess()) {
			ToastUtils.showToast(responseData.message);
			// Any successful reply is toasted, but the screen advances and finishes only when
			// status is 1.
			if(responseData.status == 1) {
				Intent intent = new Intent(activity, PersonPayPwdChange.class);
				activity.startActivity(intent);
				activity.finish();
			}
		} else {
			activity.idcardLayout.setVisibility(View.VISIBLE);
			activity.tipText.setText(R.string.text_error);
		}
	}

}
