/*
 * Dialog click handler for the recharge error path: on click, whichever button it is attached to,
 * it opens the user-name binding screen and then finishes the recharge activity.
 */
package com.wellarel.android.ui.activitynew;

import android.content.DialogInterface;
import android.content.Intent;

class BindNameDialogListener implements DialogInterface.OnClickListener {
	final RechargeResponseListener owner;

	BindNameDialogListener(RechargeResponseListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(owner.activity, UserNameBindingActivity.class);
		owner.activity.startActivityForResult(intent, 1);
		owner.activity.finish();
	}
}
