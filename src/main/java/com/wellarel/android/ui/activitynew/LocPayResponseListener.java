/*
 * Handles the payment-order reply for UserRechargeActivity: a successful reply with a result is
 * passed to requestSign, and any other outcome hides the loading bar and toasts the server
 * message.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.eneitynew.LocPayResult;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class LocPayResponseListener implements ResponseListener {
	final UserRechargeActivity activity;

	LocPayResponseListener(UserRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ResponseData arg0) {
		activity.closeLoadingProgressBar();
		ToastUtils.showToast(arg0.message);
	}


	@Override
	public void onSuccess(ResponseData arg0) {
		// The loading bar is left open on this path; only the failure paths close it.
		if (arg0.isSuccess() && arg0.result != null) {
			activity.requestSign((LocPayResult) arg0.result);
		} else {
			activity.closeLoadingProgressBar();
			ToastUtils.showToast(arg0.message);
		}
	}
}
