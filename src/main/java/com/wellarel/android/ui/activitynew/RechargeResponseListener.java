/*
 * Loads the bank card for the recharge screen and routes failures by keywords found in the error
 * message.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.eneity.Bank;
import com.wellarel.android.lianlian.BaseHelper;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class RechargeResponseListener implements ResponseListener {
	final UserRechargeActivity activity;

	RechargeResponseListener(UserRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ResponseData arg0) {
		activity.closeLoadingProgressBar();

		String message = arg0.message;

		// Keywords are checked in order (mobile verification, bank binding, identity
		// verification), and each match shows a dialog with its own listener. Any other error
		// toasts the message and finishes the activity.
		if (message.indexOf("手机认证") != -1) {
			BaseHelper.showDialog(activity, "提示", arg0.message,
					new RechargeBindMobileDialogListener(this));
		} else if (message.indexOf("绑定银行") != -1) {
			BaseHelper.showDialog(activity, "提示", arg0.message,
					new RechargeAddBankCardDialogListener(this));
		} else if (message.indexOf("身份认证") != -1) {
			BaseHelper.showDialog(activity, "提示", arg0.message,
					new BindNameDialogListener(this));
		} else {
			ToastUtils.showToast(arg0.message);
			activity.finish();
		}
	}


	@Override
	public void onSuccess(ResponseData arg0) {
		activity.closeLoadingProgressBar();

		// Only a successful reply that carries a result is cast to Bank and shown; a success flag
		// without a result leaves the screen unchanged.
		if (arg0.isSuccess() && arg0.result != null) {
			activity.showBankInfo((Bank) arg0.result);
		}
	}
}
