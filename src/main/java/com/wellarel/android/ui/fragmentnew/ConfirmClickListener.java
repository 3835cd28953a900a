package com.wellarel.android.ui.fragmentnew;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final PayPasswordDialog owner;

	ConfirmClickListener(PayPasswordDialog paramPayPasswordDialog) {
		this.owner = paramPayPasswordDialog;
	}

	/**
	 * Calls onConfirm before dismiss, so the listener runs while the dialog and its field are
	 * still showing.
	 */
	public void onClick(View paramView) {
		if (this.owner.confirmListener != null) {
			this.owner.confirmListener.onConfirm();
		}
		this.owner.dismiss();
	}
}
