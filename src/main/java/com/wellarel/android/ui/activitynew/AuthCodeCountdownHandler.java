/*
 * Turns countdown messages into resend-button updates on the handler's thread. Message 1 shows the
 * remaining seconds, and message 2 re-enables the button and restores its plain label.
 */
package com.wellarel.android.ui.activitynew;

import android.os.Handler;
import android.os.Message;

class AuthCodeCountdownHandler extends Handler {
	final UserMobileBindAuthCodeActivity activity;

	AuthCodeCountdownHandler(UserMobileBindAuthCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.sendCodeButton.setText("重新发送(" + activity.countdown + ")");
			break;
		case 2:
			activity.sendCodeButton.setEnabled(true);
			activity.sendCodeButton.setText("重新发送");
			break;
		}
	}
}
