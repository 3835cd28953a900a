/*
 * Confirmation dialog callbacks for a recharge: cancel does nothing, while confirm shows the
 * loading bar and posts the entered amount to the charge detail endpoint, with the reply going to
 * the activity's signInfoListener.
 */
package com.wellarel.android.ui.activitynew;

import android.os.Bundle;

import com.wellarel.android.eneitynew.LocPayResult;
import com.wellarel.android.net.GenerateRequest;
import com.wellarel.android.ui.fragment.QueryDialogListener;

class RechargeConfirmListener implements QueryDialogListener {
	final UserRechargeActivity activity;

	RechargeConfirmListener(UserRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNageclick() {
	}

	@Override
	public void onPosiclick() {
		activity.showLoadingProgressBar();

		Bundle bundle = new Bundle();
		// The amount is the trimmed text of etAmount, unbind is fixed at "0", and the reply is
		// parsed as LocPayResult.
		bundle.putString("money", activity.etAmount.getText().toString().trim());
		bundle.putString("unbind", "0");
		activity.goPost(activity.signInfoListener,
				GenerateRequest.postSubmit("https://www.finance-portal.example/service/v2/charge/detail", bundle,
						new String[] { "money", "unbind" }, LocPayResult.class));
	}
}
