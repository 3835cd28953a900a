/*
 * Click handler of a dialog raised by RechargeResponseListener. It opens MyBankCardAddActivity
 * through that listener's activity and asks for a result with request code 1.
 */
package com.wellarel.android.ui.activitynew;

import android.content.DialogInterface;
import android.content.Intent;

class RechargeAddBankCardDialogListener implements DialogInterface.OnClickListener {
	final RechargeResponseListener owner;

	RechargeAddBankCardDialogListener(RechargeResponseListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(owner.activity, MyBankCardAddActivity.class);
		// Unlike the phone and identity dialogs, this one leaves the recharge screen open while
		// the card is added.
		owner.activity.startActivityForResult(intent, 1);
	}
}
