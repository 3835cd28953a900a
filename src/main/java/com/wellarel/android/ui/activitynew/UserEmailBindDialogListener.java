/*
 * Handles both buttons of a QueryDialog shown by UserEmailBindingActivity. Either button dismisses
 * the dialog. Mode 0 also finishes the activity, and any other mode leaves it open.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.ui.fragment.QueryDialog;
import com.wellarel.android.ui.fragment.QueryDialogListener;

class UserEmailBindDialogListener implements QueryDialogListener {
	private final QueryDialog dialog;
	private final int mode;
	final UserEmailBindingActivity activity;
	UserEmailBindDialogListener(UserEmailBindingActivity activity, int mode,
			QueryDialog dialog) {
		this.activity=activity;
		this.mode = mode;
		this.dialog = dialog;
	}

	@Override
	public void onNageclick() {
		dialog.dismiss();
		switch (mode) {
		// Case 0 falls through into default, which only breaks, so this button ends up doing the
		// same as the positive button.
		case 0:// 成功
			activity.finish();
		default:
			break;
		}
	}

	@Override
	public void onPosiclick() {
		switch (mode) {
		case 0:// 成功
			activity.finish();
			break;
		default:
			break;
		}
		dialog.dismiss();
	}
}
