/*
 * Button callbacks for the query dialog on PersonChangePayPwd.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.ui.fragment.QueryDialog;
import com.wellarel.android.ui.fragment.QueryDialogListener;

class PayPwdDialogCallback implements QueryDialogListener {
	private final QueryDialog dialog;
	final PersonChangePayPwd activity;

	PayPwdDialogCallback(PersonChangePayPwd PersonChangePayPwd,
			QueryDialog queryDialog) {
		this.activity = PersonChangePayPwd;
		dialog = queryDialog;
	}

	@Override
	public void onNageclick() {
		// The negative button dismisses the dialog and leaves the screen.
		dialog.dismiss();
		activity.finish();
	}

	@Override
	public void onPosiclick() {
		// The positive button calls checkRealnameStatus before it dismisses the dialog, and the
		// activity stays open.
		activity.checkRealnameStatus();
		dialog.dismiss();
	}

}
