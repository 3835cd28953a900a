/*
 * Handles a reply on the invest detail screen that leads to recharge. On success it opens
 * ChongZhiActivity with the invest detail as "info", the current user as "user" and the experience
 * flag given at construction as "isTiYan". Otherwise it toasts the server message, and the
 * indicator is closed first on every path.
 */
package com.wellarel.android.ui.activity;

import android.content.Intent;

import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.activitynew.ChongZhiActivity;
import com.wellarel.android.utils.ToastUtils;

class InvestDetailRechargeListener implements ResponseListener {

	final InvestDetailActivity activity;
	
	/**
	 * Set once by the constructor; it decides whether the recharge screen opens in experience
	 * mode.
	 */
	boolean experience = false;
	
	public InvestDetailRechargeListener(InvestDetailActivity activity, boolean isExperience) {
		this.activity = activity;
		this.experience = isExperience;
	}
	
	@Override
	public void onError(ResponseData data) {
		activity.closeLoadingProgressBar();
		ToastUtils.showToast(data.message);
	}

	@Override
	public void onSuccess(ResponseData data) {
		activity.closeLoadingProgressBar();
		if (data.isSuccess() && data.result != null) {
			Intent i = new Intent(this.activity,
					ChongZhiActivity.class);
			i.putExtra("info", this.activity.investDetail);
			i.putExtra("user", this.activity.userCenter);
			i.putExtra("isTiYan", experience);
			this.activity.startActivity(i);
		} else {
			ToastUtils.showToast(data.message);
		}
	}

}
