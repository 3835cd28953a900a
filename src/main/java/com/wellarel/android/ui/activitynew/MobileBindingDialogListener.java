/*
 * Handles the binding screen's query dialog, choosing the action from the position it was built
 * with. Position 0 closes the screen on either button. Position 1 requests a new security code on
 * the positive button.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.ui.fragment.QueryDialog;
import com.wellarel.android.ui.fragment.QueryDialogListener;

class MobileBindingDialogListener implements QueryDialogListener {
	final UserMobileBindingActivity activity;
	private final int position;
	private final QueryDialog dialog;

	MobileBindingDialogListener(UserMobileBindingActivity activity,
			int position, QueryDialog dialog) {
		this.activity = activity;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onNageclick() {
		dialog.dismiss();
		if (position == 0) {
			activity.finish();
		}
	}

	@Override
	public void onPosiclick() {
		// Other positions only dismiss the dialog.
		switch (position) {
		case 0:
			activity.finish();
			break;
		case 1:
			activity.requestSecurityCode();
			break;
		}
		dialog.dismiss();
	}
}
