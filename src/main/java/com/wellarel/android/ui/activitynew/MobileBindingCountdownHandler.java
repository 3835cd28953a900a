/*
 * Updates the binding screen's countdown display. Message 2 forces it to 0.
 */
package com.wellarel.android.ui.activitynew;

import android.os.Handler;
import android.os.Message;

class MobileBindingCountdownHandler extends Handler {
	final UserMobileBindingActivity activity;

	MobileBindingCountdownHandler(UserMobileBindingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Shows the current value before lowering it: 60 is shown, then the field holds 59.
			activity.updateCountdown(activity.countdown--);
			break;
		case 2:
			activity.updateCountdown(0);
			break;
		}
	}
}
