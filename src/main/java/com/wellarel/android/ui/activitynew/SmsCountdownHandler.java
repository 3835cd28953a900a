/*
 * Drives the SMS dialog on the handler's thread. Message 1 shows the countdown and then decrements
 * it, message 2 shows 0, and message 3 puts the message's string into the input.
 */
package com.wellarel.android.ui.activitynew;

import android.os.Handler;
import android.os.Message;

class SmsCountdownHandler extends Handler {
	final UserMobileBindActivity activity;

	SmsCountdownHandler(UserMobileBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.smsDialog.setSmsBtnText(activity.countdown--);
			break;
		case 2:
			activity.smsDialog.setSmsBtnText(0);
			break;
		case 3:
			activity.smsDialog.setInputStr((String) msg.obj);
			break;
		}
	}
}
