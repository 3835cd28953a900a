/*
 * Answers the binding screen's confirm dialog. The negative button dismisses it and closes the
 * screen. The positive button starts the real-name status check before dismissing.
 */
package com.wellarel.android.ui.activitynew;

import com.wellarel.android.ui.fragment.QueryDialog;
import com.wellarel.android.ui.fragment.QueryDialogListener;

class MobileBindingConfirmListener implements QueryDialogListener {
	final UserMobileBindingActivity activity;
	private final QueryDialog dialog;

	MobileBindingConfirmListener(UserMobileBindingActivity activity,
			QueryDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onNageclick() {
		dialog.dismiss();
		activity.finish();
	}

	@Override
	public void onPosiclick() {
		activity.checkRealNameStatus();
		dialog.dismiss();
	}
}
