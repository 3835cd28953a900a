/*
 * Handles the withdraw-info reply for the find-pay-password screen. Errors are sorted by
 * substrings of the server message into dialogs, whose handlers open the mobile-binding screen,
 * open the card-adding screen or just finish. A successful reply fills in the first bank card's
 * name and number.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;

import com.wellarel.android.eneity.Bank;
import com.wellarel.android.eneity.WithdrawInfo;
import com.wellarel.android.lianlian.BaseHelper;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;

class FindPayPwdWithdrawListener implements ResponseListener {
	
	final PersonFindPayPasswordActivity activity;
	
	FindPayPwdWithdrawListener(PersonFindPayPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ResponseData responseData) {
		activity.closeLoadingProgressBar();
		String msg = responseData.message;
		// The checks run in order and the first matching substring wins. The message must not be
		// null, because indexOf is called on it.
		if (msg.indexOf("手机认证") != -1) {
			BaseHelper.showDialog(activity, "提示", responseData.message,
					new BindMobileDialogListener(this));
		} else if (msg.indexOf("绑定银行") != -1) {
			BaseHelper.showDialog(activity, "提示", responseData.message,
					 new AddBankCardDialogListener(this));
		} else if (msg.indexOf("被限制提现") != -1) {
			BaseHelper.showDialog(activity, "提示", responseData.message,
					new FinishDialogListener(this));

		} else {
			// An error that matches none of the substrings sets the tip and then finishes the
			// activity at once.
			activity.idcardLayout.setVisibility(View.VISIBLE);
			activity.tipText.setText(responseData.message);
			activity.finish();
		}

	}

	@Override
	public void onSuccess(ResponseData responseData) {
		activity.closeLoadingProgressBar();
		if (responseData.isSuccess()) {
			if (responseData.result != null) {
				activity.withdrawInfo = (WithdrawInfo) responseData.result;
				// Only the first bank in banklist is shown; a null or empty list leaves both texts
				// unchanged.
				if (activity.withdrawInfo.banklist != null
						&& activity.withdrawInfo.banklist.size() > 0) {
					Bank bank = activity.withdrawInfo.banklist.get(0);
					// The name is followed by the number in parentheses, e.g. a name Bank and
					// number 1234 give Bank(1234). bankLimitText receives real_name.
					activity.bankNameText.setText(bank.bank_name + "("+ bank.bank_num + ")");
					activity.bankLimitText.setText(activity.withdrawInfo.real_name);
				}
			}
		}
	}

}
