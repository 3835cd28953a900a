/*
 * Handles the pay-password dialog's cancel button: it calls the dialog's cancel listener when one
 * is set, then dismisses the dialog in either case.
 */
package com.wellarel.android.ui.fragmentnew;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final PayPasswordDialog owner;

	CancelClickListener(PayPasswordDialog dialog) {
		this.owner = dialog;
	}

	public void onClick(View v) {
		if (this.owner.cancelListener != null) {
			this.owner.cancelListener.onCancel();
		}
		this.owner.dismiss();
	}
}
