/*
 * Dialog button handler for the bank-card error raised by FindPayPwdWithdrawListener; it may open
 * the card-adding screen, and it always finishes the activity.
 */
package com.wellarel.android.ui.activitynew;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

class AddBankCardDialogListener implements OnClickListener {
	
	final FindPayPwdWithdrawListener parent;
	
	AddBankCardDialogListener(FindPayPwdWithdrawListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// The card-adding screen opens only while isIdcard is true; otherwise the button just
		// closes the activity.
		if (parent.activity.isIdcard) {
			Intent intent = new Intent(parent.activity, MyBankCardAddActivity.class);
			parent.activity.startActivity(intent);
		}
		parent.activity.finish();
	}

}
