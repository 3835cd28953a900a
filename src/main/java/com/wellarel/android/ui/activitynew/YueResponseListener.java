/*
 * Fills UserYueActivity's balance fields from the account reply, or else toasts the message and
 * shows the recharge button. The loading bar closes on every callback, and an error shows no
 * button.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.eneitynew.UserYue;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.ToastUtils;

class YueResponseListener implements ResponseListener {
	final UserYueActivity activity;

	YueResponseListener(UserYueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ResponseData arg0) {
		activity.closeLoadingProgressBar();
	}


	@Override
	public void onSuccess(ResponseData arg0) {
		activity.closeLoadingProgressBar();
		if (arg0.isSuccess() && arg0.result != null) {
			// The result is kept in activity.userYue, and each text view gets its field after the
			// yuan sign; for example, a total_money of 100.5 shows as ￥100.5.
			activity.userYue = (UserYue) arg0.result;

			activity.tvTotal.setText("￥" + activity.userYue.total_money);
			activity.tvAvailable.setText("￥" + activity.userYue.account_money);
			activity.tvInterest.setText("￥" + activity.userYue.free_money);
			activity.tvCollected.setText("￥" + activity.userYue.collect_money);
			activity.tvWithdrawable.setText("￥" + activity.userYue.available_money);
			activity.tvFrozen.setText("￥" + activity.userYue.money_freeze);

		} else {
			ToastUtils.showToast(arg0.message);
			activity.showRechargeButton();
		}
	}
}
