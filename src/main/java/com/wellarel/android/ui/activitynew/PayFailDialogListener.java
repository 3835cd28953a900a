/*
 * Click handler of the failure notice built by PaymentResultHandler. It reaches the recharge
 * screen through that handler's activity field.
 */
package com.wellarel.android.ui.activitynew;

import android.content.DialogInterface;

/**
 * The quick-pay channel refused the recharge: closing the notice leaves the recharge screen, so
 * the user can pick another way to pay.
 */
class PayFailDialogListener implements DialogInterface.OnClickListener {
	final PaymentResultHandler handler;

	PayFailDialogListener(PaymentResultHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		handler.activity.finish();
	}
}
