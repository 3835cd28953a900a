/*
 * Dialog button handler for the withdraw-info error that mentions phone verification; it opens the
 * mobile-binding screen and then finishes the current activity.
 */
package com.wellarel.android.ui.activitynew;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

class BindMobileDialogListener implements OnClickListener {
	
	final FindPayPwdWithdrawListener parent;
	
	BindMobileDialogListener(FindPayPwdWithdrawListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(parent.activity, UserMobileBindingActivity.class);
		parent.activity.startActivity(intent);
		// Finishing after startActivity leaves the binding screen in place of this one.
		parent.activity.finish();
	}

}
