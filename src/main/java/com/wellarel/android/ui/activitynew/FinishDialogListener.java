/*
 * Dialog button handler for the withdraw-restricted error raised by FindPayPwdWithdrawListener;
 * pressing the button only finishes the owning activity.
 */
package com.wellarel.android.ui.activitynew;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class FinishDialogListener implements OnClickListener {
	
	final FindPayPwdWithdrawListener parent;
	
	FinishDialogListener(FindPayPwdWithdrawListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.finish();
	}

}
