/*
 * Handles the pay-password dialog's confirm button: it runs the registered confirm listener if
 * there is one, then dismisses the dialog either way.
 */
package com.wellarel.android.ui.fragmentnew;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final PayPasswordDialog owner;

	ConfirmClickListener(PayPasswordDialog dialog) {
		this.owner = dialog;
	}

	public void onClick(View v) {
		if (this.owner.confirmListener != null) {
			this.owner.confirmListener.onConfirm();
		}
		this.owner.dismiss();
	}
}
