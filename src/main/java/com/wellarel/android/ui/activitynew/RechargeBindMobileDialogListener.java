/*
 * Click handler of a dialog raised by RechargeResponseListener. It reaches the recharge screen
 * through that listener's activity field and sends the user to UserMobileBindingActivity.
 */
package com.wellarel.android.ui.activitynew;

import android.content.DialogInterface;
import android.content.Intent;

class RechargeBindMobileDialogListener implements DialogInterface.OnClickListener {
	final RechargeResponseListener owner;

	RechargeBindMobileDialogListener(RechargeResponseListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(owner.activity, UserMobileBindingActivity.class);
		// Opens phone binding with request code 1 and closes the recharge screen right away.
		owner.activity.startActivityForResult(intent, 1);
		owner.activity.finish();
	}
}
