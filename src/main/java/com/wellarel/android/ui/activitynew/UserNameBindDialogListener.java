/*
 * Handles the real-name screen's query dialog according to the button type it was built with. Type
 * 1 submits the ID card, type 4 reloads the captcha and type 5 ends the flow. The negative button
 * closes the screen only for type 0.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Intent;

import com.wellarel.android.ui.fragment.QueryDialog;
import com.wellarel.android.ui.fragment.QueryDialogListener;

class UserNameBindDialogListener implements QueryDialogListener {
	final UserNameBindingActivity activity;
	private final int buttonType;
	private final QueryDialog dialog;

	UserNameBindDialogListener(UserNameBindingActivity activity,
			int buttonType, QueryDialog dialog) {
		this.activity = activity;
		this.buttonType = buttonType;
		this.dialog = dialog;
	}

	@Override
	public void onNageclick() {
		dialog.dismiss();
		if (buttonType == 0) {
			activity.finish();
		}
	}

	@Override
	public void onPosiclick() {
		switch (buttonType) {
		case 1:
			activity.submitIdCard();
			break;
		case 4:
			activity.loadCaptcha();
			break;
		case 5:
			// When isRegister is set, type 5 opens the local rewards page in WebActivity before
			// finishing. That page lies under www in the app's files directory, loaded through a
			// file URI.
			if (activity.isRegister) {
				Intent intent = new Intent(activity, WebActivity.class);
				String root = "file://" + activity.getFilesDir() + "/www";
				intent.putExtra("website", new StringBuilder(root).append(
						"/cashback/rewards.html").toString());
				intent.putExtra("title", "现金奖励");
				intent.putExtra("isValidate", false);
				activity.startActivity(intent);
				activity.finish();
			} else {
				activity.finish();
			}
			break;
		}
		dialog.dismiss();
	}
}
