/*
 * Handles the reply to a buy request on the invest detail screen. On success it broadcasts the
 * RECEIVER_UPDATE action, which InvestDetailReceiver handles by requesting the detail again. It
 * then opens TouziActivity with the preloan flag as "mode", the borrow name as "title" and the
 * TouziNowResult as "result". Errors and unsuccessful replies toast the server message, and the
 * indicator is closed first on every path.
 */
package com.wellarel.android.ui.activity;

import android.content.Intent;

import com.wellarel.android.eneitynew.TouziNowResult;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.ui.activitynew.TouziActivity;
import com.wellarel.android.utils.ToastUtils;

class InvestDetailBuyListener implements ResponseListener {

	final InvestDetailActivity activity;
	
	InvestDetailBuyListener(InvestDetailActivity activity) {
		this.activity = activity;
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
			// The update broadcast is sent before the result screen starts, so the detail reload
			// is requested even while the user is on that screen.
			Intent intent = new Intent("com.wellarel.android.ui.RECEIVER_UPDATE");
			this.activity.sendBroadcast(intent);
			TouziNowResult touZiResult=(TouziNowResult)data.result;
			Intent toAlert = new Intent(this.activity,
					TouziActivity.class);
			toAlert.putExtra("mode", this.activity.investDetail.ispreloan);
			toAlert.putExtra("title", this.activity.investDetail.borrow_name);
			toAlert.putExtra("result", touZiResult);
			this.activity.startActivity(toAlert);
		} else {
			ToastUtils.showToast(data.message);
		}
	}

}
